package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

/**
 * Toggles the agreement checkbox. The image and the passwordVisible flag must change together,
 * because submit checks the flag.
 */
class AgreementToggleListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		if (activity.passwordVisible) {
			activity.switchButton.setImageDrawable(activity.resources.getDrawable(R.drawable.unselected));
			activity.passwordVisible = false;
		} else {
			activity.switchButton.setImageDrawable(activity.resources.getDrawable(R.drawable.selected));
			activity.passwordVisible = true;
		}
	}

	AgreementToggleListener(RegisterActivity pActivity) {
		activity=pActivity;
	}
	 final RegisterActivity activity;
}
