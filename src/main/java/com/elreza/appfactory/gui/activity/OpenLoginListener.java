/*
 * Passes a click on to RegisterActivity.goToLogin, which decides how the login screen is reached.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class OpenLoginListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.goToLogin();
    }

	OpenLoginListener(RegisterActivity pActivity) {
		activity=pActivity;
	}
	  final RegisterActivity activity;
}
