package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

import com.elreza.appfactory.dto.ImageShowDto;

/**
 * 顶部推荐banner切换监听器，左右滑动时变化图片状态
 *
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePageActivity activity;

    BannerPageChangeListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // The raw pager position keeps growing, so both the indicator and the banner are picked by
        // position modulo the indicator count, e.g. position 7 with 3 indicators gives 1.
        activity.pageOffset = arg0;
        activity.setImageBackground(arg0 % activity.indicatorViews.length);
        ImageShowDto image = activity.banners.get(arg0 % activity.indicatorViews.length);
        activity.recommendNameView.setText(image.getName());
    }
}
