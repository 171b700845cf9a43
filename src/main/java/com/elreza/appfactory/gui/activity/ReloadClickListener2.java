package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 点击重新加载城市列表的监听器。
 */
class ReloadClickListener2 implements View.OnClickListener {

	final FirstCityChoiceActivity activity;

	ReloadClickListener2(FirstCityChoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestCityList();
	}
}
