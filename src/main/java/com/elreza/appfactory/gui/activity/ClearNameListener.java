/*
 * Empties the address form's name field on click, leaving the other fields as they are.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearNameListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.nameEdit.setText("");
    }

	ClearNameListener(SaveAddressActivity pActivity) {
		activity=pActivity;
	}
	 final SaveAddressActivity activity;

}
