/*
 * Closes the registration screen on click by finishing its activity, without sending anything
 * entered.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseRegisterListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.finish();
    }

	CloseRegisterListener(RegisterActivity pActivity) {
		activity=pActivity;
	}
	 final  RegisterActivity activity;

}
