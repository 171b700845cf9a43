/*
 * Pages through an array of drawable resource ids and builds a new AdvertisementFragment for each
 * position when the pager asks for it.
 */
package com.elreza.appfactory.gui.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 广告图片（本地资源）翻页适配器
 */
public class AdvertisementPagerAdapter extends FragmentStatePagerAdapter {

    private int[] imageResIds;

    public AdvertisementPagerAdapter(FragmentManager fm, int[] imageResIds) {
        super(fm);
        this.imageResIds = imageResIds;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions from 0 to getCount() - 1.
        return AdvertisementFragment.newInstance(imageResIds[position]);
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages.
        return imageResIds == null ? 0 : imageResIds.length;
    }
}
