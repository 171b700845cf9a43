/*
 * Keeps the banner's indicator images, caption and scroll offset in step with whichever pager page
 * is selected.
 */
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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Storing the position lets BannerAutoScrollTask continue from the page the user swiped
        // to.
        activity.pageOffset = position;
        // Pages map onto banners by modulo; with 4 indicators, page 6 shows indicator 2 and banner
        // 2's name.
        activity.setImageBackground(position % activity.indicatorViews.length);
        ImageShowDto image = activity.banners.get(position % activity.indicatorViews.length);
        activity.recommendNameView.setText(image.getName());
    }
}
