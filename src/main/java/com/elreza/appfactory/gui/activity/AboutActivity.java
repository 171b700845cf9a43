/*
 * Shows the merchant's about page. onCreate colours the header from AppConfig, wires the return
 * and reload buttons, and calls loadAbout, which sends the merchant and product ids from string
 * resources to AboutLoadTask. bindViews fills the logo, name, slogan, contact email and
 * support-unit text from aboutDto, so aboutDto must already be set when it runs. Clicks close the
 * screen, open a mail chooser or repeat the load. Pausing stops image loading, and destroying the
 * screen clears the logo drawable.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * About page Activity
 * 
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	private RelativeLayout topLayout;
	private TextView titleView;
	
	private ImageButton returnButton;
	/**
	 * Package-private, like loadingView and aboutDto, so other classes in this package can reach
	 * it.
	 */
	LinearLayout reloadLayout;
	View loadingView;

	private ImageView aboutImage;
	private ImageLoader imageLoader;

	private TextView shopNameView;
	private TextView sloganView;
	private Button linkButton;
	private TextView promotionView;
	AboutDto aboutDto;
	private Resources resources;

	/**
	 * Builds a fresh request on each call, so a tap on the reload area sends the same query again.
	 */
	private void loadAbout() {
		RequestAboutDto requestDto = new RequestAboutDto();
		requestDto.setMerchantid(resources.getString(R.string.merchantid));
		requestDto.setPid(resources.getString(R.string.pid));
		new AboutLoadTask(this).execute(requestDto);
	}

	/**
	 * The logo is requested at 320 by 206 dp, converted to pixels, with the loading and fail
	 * drawables as placeholders; imageLoader must already exist from onCreate.
	 */
	final void bindViews() {
		aboutImage = (ImageView) this.findViewById(R.id.about_image);
		imageLoader.displayImage(aboutDto.getLogo(), aboutImage,
				R.drawable.loading, R.drawable.loadfail,
				AppHelper.dpToPx(this.getApplicationContext(), 320f),
				AppHelper.dpToPx(this.getApplicationContext(), 206f));
		shopNameView = (TextView) this.findViewById(R.id.about_shopname);
		sloganView = (TextView) this.findViewById(R.id.about_slogan);
		// A null name or slogan leaves the layout's default text in place.
		if (aboutDto.getName() != null) {
			shopNameView.setText(aboutDto.getName());
		}
		if (aboutDto.getSlogan() != null) {
			sloganView.setText(aboutDto.getSlogan());
		}
		linkButton = (Button) findViewById(R.id.about_link);
		linkButton.setTextColor(AppConfig.configuration.getSecondTextColor());
		promotionView = (TextView) this.findViewById(R.id.about_promotion);
		//判断有无联系我们的显示
		if (AppConfig.configuration.getEmail()!=null&&!"".equals(AppConfig.configuration.getEmail())) {
			linkButton.setText(AppConfig.configuration.getEmail());
			linkButton.setOnClickListener(this);
		}else{
			linkButton.setVisibility(View.GONE);
		}
		//判断有无制作单位的显示
		if (AppConfig.configuration.getSupportUnit()!=null&&!"".equals(AppConfig.configuration.getSupportUnit())) {
			promotionView.setText(AppConfig.configuration.getSupportUnit());
		}else{
			promotionView.setVisibility(View.GONE);
		}


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_return:
			finish();
			break;
		case R.id.about_link:
			//跳转邮件应用
			try {
				// The button text is the configured email, so the URI becomes "mailto:" followed
				// by that address, and the chooser lets the user pick a mail app.
				Uri uri = Uri.parse("mailto:" + linkButton.getText().toString());   
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);  
				startActivity(Intent.createChooser(it, "请选择"));
			} catch (ActivityNotFoundException e) {
				// When no app can handle SENDTO, the error is only logged and the screen stays
				// open.
				e.printStackTrace();
			}
			break;
		case R.id.about_reload:
			loadAbout();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		resources = this.getResources();
		topLayout = (RelativeLayout) findViewById(R.id.about_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());

		titleView = (TextView) findViewById(R.id.about_title);
		// The title comes from the launching Intent's "title" extra; without it, the layout's
		// title stays.
		String title = this.getIntent().getStringExtra("title");
		if (title != null) {
			titleView.setText(title);
		}

		returnButton = (ImageButton) findViewById(R.id.about_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(this);
		
		reloadLayout = (LinearLayout) findViewById(R.id.about_reload);
		loadingView = findViewById(R.id.about_loading);
		reloadLayout.setOnClickListener(this);

		// This must be created before loadAbout, because bindViews uses it.
		imageLoader = ImageLoader.getInstance(this.getApplicationContext());

		loadAbout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// aboutImage is only assigned in bindViews, so it is null here if bindViews never ran;
		// clearing the drawable drops the reference to the logo.
		if (aboutImage != null) {
			aboutImage.setImageDrawable(null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops pending image loads while the screen is not in front.
		imageLoader.stopLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
