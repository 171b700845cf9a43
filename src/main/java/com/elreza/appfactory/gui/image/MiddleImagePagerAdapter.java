/*
 * Gives each page a MiddleImageFragment built from the same list and that page's index. A null
 * list yields no pages.
 */
package com.elreza.appfactory.gui.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreza.appfactory.dto.ImageDto;

import java.util.ArrayList;

/**
 * Pages through a fixed list of images, one MiddleImageFragment per image.
 */
public class MiddleImagePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ImageDto> images;

    public MiddleImagePagerAdapter(FragmentManager fm, ArrayList<ImageDto> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment gets the whole list, not just its own image, so tapping it can open the
        // full gallery at this position.
        return MiddleImageFragment.newInstance(images, position);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }
}
