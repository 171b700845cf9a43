/*
 * Turns the app's location broadcast into work for one of two screens, picked by which constructor
 * built the receiver, since exactly one of the two activity fields is non-null. For the takeout
 * screen it stores the location and asks for takeout data. For the first city choice screen a
 * non-empty location starts a CityLocationTask, while an empty one hides the progress bar and
 * shows the locatinerror text in the header.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 定位广播监听器，供首次城市选择界面和外卖界面使用（各用一个构造方法）
 */
class CityOrTakeoutLocationReceiver extends BroadcastReceiver {

	final FirstCityChoiceActivity activity;
	final VisitingSericeActivity visitingActivity;

	CityOrTakeoutLocationReceiver(FirstCityChoiceActivity activity) {
		this.activity = activity;
		this.visitingActivity = null;
	}

	CityOrTakeoutLocationReceiver(VisitingSericeActivity visitingActivity) {
		this.activity = null;
		this.visitingActivity = visitingActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"com.elreza.appfactory.broadcast.location".equals(intent.getAction())) {
			return;
		}
		String location = intent.getStringExtra("location");
		if (visitingActivity != null) {
			// 外卖：用定位结果（失败时为空）请求外卖数据
			visitingActivity.location = location;
			visitingActivity.requestTakeout();
		} else if (!location.equals("")) {
			RequestCityLocationDto locDto = new RequestCityLocationDto();
			locDto.setPid(activity.resources.getString(R.string.pid));
			locDto.setLocation(location);
			// 城市列表多于一个时才查询所在城市
			if (activity.cities != null && activity.cities.size() > 1) {
				new CityLocationTask(activity).execute(locDto);
			}
		} else {
			activity.progressBar.setVisibility(View.GONE);
			activity.headerNameText.setText(activity.resources
					.getString(R.string.locatinerror));
		}
	}
}
