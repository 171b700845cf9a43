/*
 * Lets a leftward fling on the last advertisement page open city choice. currentIndex is kept up
 * to date by AdvertisementPageChangeListener.
 */
package com.elreza.appfactory.gui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 在最后一张广告图片上向左滑动时进入城市选择
 */
class AdvertisementGestureListener extends GestureDetector.SimpleOnGestureListener {

	final AdvertisementActivity activity;

	AdvertisementGestureListener(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// e1 is checked for null before getX is called. A positive start-minus-end x means the
		// finger moved left.
		if (activity.currentIndex == activity.imageResIds.length - 1
				&& e1 != null && e1.getX() - e2.getX() > 0) {
			activity.goToCityChoice();
			return true;
		}
		return false;
	}
}
