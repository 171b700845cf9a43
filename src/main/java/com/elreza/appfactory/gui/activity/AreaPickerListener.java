/*
 * Opens an AreaDialog on click, seeded with the activity's city list, the location button's
 * current text and the selected city and area ids, so the dialog starts from the current choice.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.AreaDialog;

class AreaPickerListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        AreaDialog areaDialog = new AreaDialog(activity, activity.cityList, 
        		activity.locationButton.getText().toString(), activity.cityId, activity.areaId);

        areaDialog.setAreaSelectListener(new AreaSelectedCallback(this));
        areaDialog.show();
    }

	AreaPickerListener(SubbranchActivity pactivity) {
		activity=pactivity;
	}
	 final SubbranchActivity activity;
}
