/*
 * Empties the registration form's password field on click, leaving the phone field and agreement
 * flag as they are.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearPasswordListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.passwordEdit.setText("");
    }

	ClearPasswordListener(RegisterActivity pActivity) {
		activity=pActivity;
	}
	final  RegisterActivity activity;

}
