/*
 * Reload handler that asks FirstCityChoiceActivity to request the city list again on each tap.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 点击重新加载城市列表的监听器。
 */
class FirstCityChoiceReloadListener implements View.OnClickListener {

	final FirstCityChoiceActivity activity;

	FirstCityChoiceReloadListener(FirstCityChoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestCityList();
	}
}
