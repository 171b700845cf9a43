/*
 * Handles taps on the first city choice list, where position 0 is the located city and the later
 * rows map to displayedCities shifted by one. A chosen city is saved as the current choice, then
 * saved again as JSON under historyCity with its name index set to the historycity label, and the
 * main screen opens with it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * 首次选择城市：保存所选城市并进入主界面
 */
class FirstCityChoiceItemClickListener implements AdapterView.OnItemClickListener {

	final FirstCityChoiceActivity activity;

	FirstCityChoiceItemClickListener(FirstCityChoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is the located city; it can be chosen only when it matched a city in the list.
		if (position == 0) {
			// When exit is false, row 0 cannot be picked: it shows a toast while locating or
			// restarts location if no request is running, then returns; when exit is true it falls
			// through with the selectedCity already set.
			if (!activity.exit) {
				if (activity.isLocating) {
					Toast.makeText(activity,
							activity.resources.getString(R.string.noservice_pro),
							Toast.LENGTH_SHORT).show();
				} else if (!activity.location.isRequesting()) {
					// 定位失败，重新定位
					activity.progressBar.setVisibility(View.VISIBLE);
					activity.headerNameText.setText(activity.resources
							.getString(R.string.locating));
					activity.location.requestLocation();
				}
				return;
			}
		} else {
			// Row 1 maps to index 0, so a tap on row 3 selects displayedCities.get(2).
			activity.selectedCity = activity.displayedCities.get(position - 1);
		}
		AppHelper.saveChoiceCity(activity, activity.selectedCity);
		// The label is set after saveChoiceCity runs and before the history JSON is built.
		activity.selectedCity.setNameIndex(activity.resources.getString(R.string.historycity));
		AppHelper.setPreferenceString(activity, "historyCity",
				AppHelper.cityToJson(activity.selectedCity));
		activity.openMainActivity(activity.selectedCity);
	}

}
