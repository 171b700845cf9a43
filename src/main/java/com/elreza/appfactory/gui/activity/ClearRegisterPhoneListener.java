/*
 * Empties the registration form's account field on click. That field holds the phone number, and
 * the password is kept.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearRegisterPhoneListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.accountEdit.setText("");
    }

	ClearRegisterPhoneListener(RegisterActivity pActivity) {
		activity=pActivity;
	}
	 final  RegisterActivity activity;
}
