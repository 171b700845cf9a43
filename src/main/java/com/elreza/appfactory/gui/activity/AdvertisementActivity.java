/*
 * Shows the startup advertisement images in a ViewPager with a dot indicator. goToCityChoice
 * replaces this screen with FirstCityChoiceActivity. Image names come from a string-array resource
 * and are resolved through reflection to int fields of ImageResources. A name with no matching
 * field shows a toast and leaves 0 in that slot. Page changes, gestures and touches are handled by
 * separate listener classes that receive this activity.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.gui.image.AdvertisementPagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.ImageResources;
import com.elreza.appfactory.malayouhuo.R;

import java.lang.reflect.Field;

/**
 * 广告活动页面
 * 
 */
public class AdvertisementActivity extends FragmentActivity {

	private AdvertisementPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	/**
	 * Holds one drawable id for each configured name, in array order; a failed lookup stays 0.
	 */
	int[] imageResIds;
	private Resources resources;
	// 手势滑动
	GestureDetector gestureDetector = null;
	// 查看广告模式下当前图片的索引
	int currentIndex = -1;

	/**
	 * 跳转到选择城市页面
	 */
	final void goToCityChoice() {
		Intent intent = new Intent();
		intent.setClass(this, FirstCityChoiceActivity.class);
		startActivity(intent);
		// Plays the custom enter and exit animations, then finishes so that Back does not return
		// to the ads.
		overridePendingTransition(R.anim.already_enter_translate,
				R.anim.already_exit_translate);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertisement);

		resources = this.getResources();
		String imageNames[] = resources.getStringArray(R.array.advertisementimagenames);
		if (imageNames == null || imageNames.length == 0) {
			this.goToCityChoice();
		}
		imageResIds = new int[imageNames.length];
		for (int i = 0; i < imageNames.length; i++) {
			Field field;
			try {
				// Looks up a public field of ImageResources whose name matches the array entry
				// exactly, then reads its int value.
				field = ImageResources.class.getField(imageNames[i]);
				imageResIds[i] = field.getInt(field.getName());
			} catch (Exception e) {
				Log.e("ERROR", "PICTURE NOT　FOUND！");
				Toast.makeText(this,
						resources.getString(R.string.nosuchadimage) + "  "
								+ imageNames[i], Toast.LENGTH_SHORT).show();
			}

		}
		pagerAdapter = new AdvertisementPagerAdapter(this.getSupportFragmentManager(),
				this.imageResIds);
		viewPager = (ViewPager) this.findViewById(R.id.pager);

		viewPager.setAdapter(pagerAdapter);

		indicator = (CirclePageIndicator) this.findViewById(R.id.indicator);

		// With a single image, the indicator is hidden and currentIndex starts at 0 instead of -1.
		if (imageResIds.length == 1) {
			indicator.setVisibility(View.GONE);
			currentIndex = 0;
		}

		// The page-change listener is set on the indicator, which is bound to the pager.
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new AdvertisementPageChangeListener(this));

		// Kept in a package-private field, so the listener classes in this package can reach it.
		gestureDetector = new GestureDetector(this, new AdvertisementGestureListener(this));
		viewPager.setOnTouchListener(new AdvertisementTouchListener(this));

	}
}
