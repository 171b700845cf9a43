/*
 * Filters the first city choice list as the search text changes; only onTextChanged does any work.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 编辑框内容变化监听器
 */
class FirstCityChoiceSearchWatcher implements TextWatcher {

	final FirstCityChoiceActivity activity;

	FirstCityChoiceSearchWatcher(FirstCityChoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field rather than s, so the full current text is the key.
		String key = activity.searchEdit.getText().toString();
		if (key.equals("")) {
			// Empty text restores the full list with a new adapter and keeps displayedCities in
			// step with the rows shown, so item clicks pick the right city.
			activity.displayedCities = activity.cities;
			activity.adapter = new CityListAdapter(activity, activity,
					activity.cities);
			activity.cityListView.setAdapter(activity.adapter);
		} else {
			activity.filterCities(key);
		}
	}

}
