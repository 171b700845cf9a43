/*
 * Keeps countText equal to the current length of the feedback text after every edit.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the feedback text has.
 */
class FeedbackTextWatcher implements TextWatcher {

	final FeedBackActivity activity;

	FeedbackTextWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Editable.length counts UTF-16 chars, so a character outside the Basic Multilingual Plane
		// adds two to the count.
		activity.countText.setText(String.valueOf(s.length()));
	}
}
