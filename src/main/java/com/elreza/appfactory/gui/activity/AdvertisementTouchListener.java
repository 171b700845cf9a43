/*
 * Hands each touch on the advertisement pager to the activity's gestureDetector and returns its
 * answer, so a handled fling consumes the event.
 */
package com.elreza.appfactory.gui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 把广告翻页的触摸事件交给手势检测器
 */
class AdvertisementTouchListener implements View.OnTouchListener {

	final AdvertisementActivity activity;

	AdvertisementTouchListener(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
