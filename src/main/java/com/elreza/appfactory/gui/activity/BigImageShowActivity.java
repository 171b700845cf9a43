/*
 * Shows a full-screen pager over the ImageDto list passed in the Intent's "list" extra, starting
 * at the "position" extra, which defaults to 0. BigImagePagerAdapter builds the pages with the
 * shared ImageLoader. PageChangeListener receives this activity, and currentText is
 * package-private so that listener can reach it. onStop halts image loading, and onDestroy drops
 * the references.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.gui.adapter.BigImagePagerAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 大图显示界面
 * 
 */
public class BigImageShowActivity extends Activity {

	private RelativeLayout titleLayout;
	private ViewPager viewPager;
	private ArrayList<ImageDto> images;
	private BigImagePagerAdapter imageAdapter;
	private int position;
	private ImageButton returnButton;
	TextView currentText;
	private TextView totalText;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bigimageshow);
		titleLayout = (RelativeLayout) this.findViewById(R.id.bigimageshow_title);
		titleLayout.setBackgroundColor(AppConfig.configuration.getColor());
		
		this.imageLoader = ImageLoader.getInstance(this.getApplicationContext());

		// 位置
		this.position = this.getIntent().getIntExtra("position", 0);

		// 返回按钮
		returnButton = (ImageButton) this.findViewById(R.id.bigimageshow_return);
		returnButton.setOnClickListener(new ReturnClickListener(this));

		// 当前页数
		currentText = (TextView) this.findViewById(R.id.bigshowcru);
		// Positions start at 0, so position 0 is shown as page 1.
		currentText.setText(String.valueOf(this.position + 1));

		// 图片列表
		this.images = this.getIntent().getParcelableArrayListExtra("list");

		// 总页数
		this.totalText = (TextView) this.findViewById(R.id.bigshowtotal);
		// The total shown is the number of images in the list.
		totalText.setText(String.valueOf(this.images.size()));

		this.imageAdapter = new BigImagePagerAdapter(
				this.imageLoader,
				this.images, this.getLayoutInflater());

		this.viewPager = (ViewPager) this.findViewById(R.id.pager);
		// Keeps three pages on each side of the current one in memory, so swiping nearby does not
		// reload them.
		this.viewPager.setOffscreenPageLimit(3);
		this.viewPager.setAdapter(this.imageAdapter);
		// Opens on the image at the requested position rather than the first one.
		this.viewPager.setCurrentItem(this.position);
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is removed before the other references are cleared.
		viewPager.setOnPageChangeListener(null);
		imageAdapter=null;
		images=null;
		currentText=null;
		viewPager=null;
		imageAdapter=null;
		imageLoader=null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops queued image loads whenever the screen is hidden.
		imageLoader.stopLoading();
	}

}
