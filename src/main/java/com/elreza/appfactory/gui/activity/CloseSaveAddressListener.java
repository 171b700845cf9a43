/*
 * Finishes the address screen on click without saving; this listener sets no result for the
 * caller.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseSaveAddressListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.finish();
    }

	CloseSaveAddressListener(SaveAddressActivity pActivity) {
		activity=pActivity;
	}
	 final SaveAddressActivity activity;

}
