package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Shows a date picker starting at today; the chosen date goes to the activity's dateSetListener.
 */
class BirthdayClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;

	BirthdayClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, as the dialog expects, so it goes in unchanged. The date
		// listener adds one when formatting.
		new DatePickerDialog(activity, activity.dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
