/*
 * Applies an area chosen in the dialog. It stores both ids on the activity, shows the title on the
 * location button, saves the title and ids to preferences, then reloads the branches.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.AreaSelectListener;
import com.elreza.appfactory.util.AppHelper;

class AreaSelectedCallback implements AreaSelectListener {

    @Override
    public void onAreaSelected(String cityAreaId,String areaId, String title) {
        parent.activity.cityId = cityAreaId;
        parent.activity.areaId = areaId;
        parent.activity.locationButton.setText(title);

        AppHelper.setPreferenceString(parent.activity, "subbranchTitle", title);
        AppHelper.setPreferenceString(parent.activity, "city_id", cityAreaId);
        AppHelper.setPreferenceString(parent.activity, "area_id", areaId);
        // Called last, so the reload sees the new ids already set on the activity.
        parent.activity.reloadBranches();
    }

	AreaSelectedCallback(AreaPickerListener  listener) {
		parent=listener;
	}
	  final  AreaPickerListener parent;
}
