/*
 * Keeps the big-image viewer's page counter in step with the ViewPager. When a page is selected it
 * writes that page's number into the activity's text view, and the scroll callbacks do nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener  implements ViewPager.OnPageChangeListener {

    final BigImageShowActivity activity;

    PageChangeListener(BigImageShowActivity activity)
    {
       this.activity=activity;
    }
   
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	// 选中页面时更新当前页码
	@Override
	public void onPageSelected(int index) {
		    // index is zero-based, so the first page (index 0) shows as "1".
		    activity.currentText.setText(String.valueOf(index+1));
		
		
	}

}
