/*
 * Closes the CityChoiceActivity when its back button is clicked, without setting a result.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 点击返回按钮的监听器
 */
class CityChoiceBackListener implements View.OnClickListener {

	final CityChoiceActivity cityActivity;

	CityChoiceBackListener(CityChoiceActivity cityActivity) {
		super();
		this.cityActivity = cityActivity;
	}

	@Override
	public void onClick(View v) {
		cityActivity.finish();
	}
}
