package com.elreza.appfactory.gui.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * Shows and stores the picked birthday ("yyyy-MM-dd") and uploads it with the stored nickname and
 * gender, as the nickname and gender screens do. Made before onCreate, so the constructor touches
 * no views.
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

	final PersonalDataActivity activity;

	BirthdaySetListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// month arrives zero-based. 5 March 2001 comes in as (2001, 2, 5) and becomes
		// "2001-03-05".
		String birth = String.format("%d-%02d-%02d", year, month + 1, day);
		// The screen and the "birth" preference update before the upload, so they show the new
		// date even if the upload then fails.
		activity.birthdayEmptyText.setVisibility(View.GONE);
		activity.birthdayText.setVisibility(View.VISIBLE);
		activity.birthdayText.setText(birth);
		AppHelper.setPreferenceString(activity.getApplicationContext(), "birth", birth);
		RequestChangeUserInfoDto dto = new RequestChangeUserInfoDto();
		dto.setPid(activity.resources.getString(R.string.pid));
		dto.setMerchantid(activity.resources.getString(R.string.merchantid));
		// Every update sends nickname, gender and birthday together, so the two unchanged values
		// are read back from preferences.
		dto.setNickname(AppHelper.getPreferenceString(activity.getApplicationContext(), "nickname", ""));
		dto.setSex(AppHelper.getPreferenceString(activity.getApplicationContext(), "gender", ""));
		dto.setBirthday(birth);
		new UpdateBirthdayTask(activity).execute(dto);
	}
}
