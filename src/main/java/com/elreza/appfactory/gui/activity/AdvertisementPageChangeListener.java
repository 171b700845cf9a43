/*
 * Keeps the activity's currentIndex on the selected advertisement page;
 * AdvertisementGestureListener compares that index with the last image index. The two scroll
 * callbacks do nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

/**
 * 记录当前查看的广告图片索引
 */
class AdvertisementPageChangeListener implements ViewPager.OnPageChangeListener {

	final AdvertisementActivity activity;

	AdvertisementPageChangeListener(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
