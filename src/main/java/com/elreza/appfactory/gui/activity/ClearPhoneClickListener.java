/*
 * Empties the account field on the login screen when clicked, leaving the password field
 * untouched.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ClearPhoneClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountInput.setText("");
    }
}
