/*
 * Forwards each click on its view to CityChoiceActivity.requestCityList; the listener keeps no
 * state of its own.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 点击刷新城市列表视图的监听器。
 */
class CityChoiceRefreshListener implements View.OnClickListener {

	final CityChoiceActivity cityActivity;

	CityChoiceRefreshListener(CityChoiceActivity cityActivity) {
		super();
		this.cityActivity = cityActivity;
	}

	@Override
	public void onClick(View v) {
		cityActivity.requestCityList();
	}
}
