/*
 * Opens UserAgreementActivity on top of the registration screen on click; this listener leaves the
 * agreementAccepted flag unchanged.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class OpenAgreementListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }

	OpenAgreementListener(RegisterActivity pActivity) {
		activity=pActivity;
	}
	final RegisterActivity activity;
}
