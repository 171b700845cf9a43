/*
 * Empties the password field on the login screen when clicked, leaving the account field
 * untouched.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ClearPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordInput.setText("");
    }
}
