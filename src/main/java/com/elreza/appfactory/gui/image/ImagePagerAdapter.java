/*
 * Feeds ImageFragment pages to a ViewPager from a list of images. With two or more images,
 * positions wrap around so the pages scroll without end.
 */
package com.elreza.appfactory.gui.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreza.appfactory.dto.ImageShowDto;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ImageShowDto> images;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<ImageShowDto> images) {
        super(fm);
        this.images=images;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is reduced modulo the list size. For example, with 3 images position 7
        // shows the image at index 1 (7 % 3 = 1).
        return ImageFragment.newInstance(images.get(position % images.size()));
    }

    // 多于一张图片时返回极大值，实现循环翻页
    @Override
    public int getCount() {
      // A null or empty list gives no pages. A single image gives exactly one page, so it never
      // loops.
      if(images==null||images.size()==0)
      {
    	  return 0;
      }else {
		     if(images.size()==1)
		     {
		    	 return 1;
		     }else {
		    	 return Integer.MAX_VALUE;
				}
	 }
    }

    // 图片列表已更新，刷新翻页
    public void refresh() {
        // Call after the images list has changed so the ViewPager asks for its count and pages
        // again.
        notifyDataSetChanged();
    }
}
