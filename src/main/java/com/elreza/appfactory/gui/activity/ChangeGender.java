/*
 * Lets the user pick a gender from two rows, each with a check image. The incoming "gender" extra
 * is compared with "女" and "男" to decide which check stays visible; any other value hides both.
 * Row taps and the return and save buttons are handled by separate listener classes that receive
 * this activity.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 修改性别类
 * 
 */
public class ChangeGender extends Activity {

	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private ImageButton configButton;

	private RelativeLayout manLayout;
	private RelativeLayout womanLayout;

	ImageView manSelected;
	ImageView womanSelected;

	/**
	 * Starts as the Intent extra; it is package-private, like the check images, so the listeners
	 * in this package can reach it.
	 */
	String gender;

	Resources resources;

	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		manLayout = (RelativeLayout) findViewById(R.id.gender_man);
		womanLayout = (RelativeLayout) findViewById(R.id.gender_woman);
		manSelected = (ImageView) findViewById(R.id.gender_man_selected);
		womanSelected = (ImageView) findViewById(R.id.gender_woman_selected);

		// Only the matching check stays visible; a null or unknown value reaches the last branch.
		if ("女".equals(gender)) {
			manSelected.setVisibility(View.INVISIBLE);
		} else if ("男".equals(gender)) {
			womanSelected.setVisibility(View.INVISIBLE);
		} else {
			womanSelected.setVisibility(View.INVISIBLE);
			manSelected.setVisibility(View.INVISIBLE);
		}
		manLayout.setOnClickListener(new MaleClickListener(this));
		womanLayout.setOnClickListener(new FemaleClickListener(this));
		topLayout = (RelativeLayout) this.findViewById(R.id.changegender_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		returnButton = (ImageButton) this.findViewById(R.id.changegender_return);
		// Both top buttons use the top-button background from AppConfig, so resources must be set
		// before initViews.
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CancelGenderClickListener(this));
		configButton = (ImageButton) this.findViewById(R.id.changegender_config);
		configButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		configButton.setOnClickListener(new SaveGenderClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changegender);

		resources = this.getResources();
		this.gender = this.getIntent().getStringExtra("gender");
		this.initViews();
	}
}
