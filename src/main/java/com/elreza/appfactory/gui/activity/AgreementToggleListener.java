package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

/**
 * Toggles the agreement checkbox. The image and the agreementAccepted flag must change together,
 * because submit checks the flag.
 */
class AgreementToggleListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		if (activity.agreementAccepted) {
			activity.switchButton.setImageDrawable(activity.resources.getDrawable(R.drawable.unselected));
			activity.agreementAccepted = false;
		} else {
			activity.switchButton.setImageDrawable(activity.resources.getDrawable(R.drawable.selected));
			activity.agreementAccepted = true;
		}
	}

	AgreementToggleListener(RegisterActivity pActivity) {
		activity=pActivity;
	}
	 final RegisterActivity activity;
}
