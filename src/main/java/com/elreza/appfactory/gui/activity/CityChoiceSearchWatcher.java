/*
 * Filters the city list as the search text changes; only onTextChanged does any work.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 编辑框内容变化监听器
 */
class CityChoiceSearchWatcher implements TextWatcher {

	final CityChoiceActivity cityActivity;

	CityChoiceSearchWatcher(CityChoiceActivity cityActivity) {
		super();
		this.cityActivity = cityActivity;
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
		// The key is read from searchEdit rather than s; an empty key restores a new CityAdapter
		// over allCities, and any other key goes to filterCities.
		String key = cityActivity.searchEdit.getText().toString();
		if (key.equals("")) {
			cityActivity.adapter = new CityAdapter(
					cityActivity,
					cityActivity,
					cityActivity.allCities);
			cityActivity.cityListView.setAdapter(cityActivity.adapter);
		} else {
			cityActivity.filterCities(key);
		}
	}

}
