/*
 * Loads and shows the merchant's join information. onCreate sets the header from the "title" extra
 * and the AppConfig colours, wires the back and reload controls, and calls loadMerchantJoin. That
 * method sends a RequestMerchantJoinDto with the merchantid and pid resources through a
 * MerchantJoinLoadTask. bindViews fills the description, its league title, the call button and an
 * image pager from the merchantJoin field, which must be set before bindViews runs.
 */
package com.elreza.appfactory.gui.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.image.MiddleImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 商家入驻
 */
public class MerchantJoinActivity extends FragmentActivity implements
		View.OnClickListener {

	
	private ImageButton backButton;

	private TextView titleView;
	
	/**
	 * Nothing in this class assigns it; bindViews and the call click both read it without a null
	 * check.
	 */
	MerchantJoinDto merchantJoin;

	private TextView descView;
	private ViewPager imagePager;
	private CirclePageIndicator imageIndicator;
	private Button callButton;
	
	private TextView brandTitleView;

	LinearLayout reloadLayout;
	
	View loadingView;
	
	private Resources resources;
	private RelativeLayout topLayout;

	private void loadMerchantJoin() {
		RequestMerchantJoinDto request = new RequestMerchantJoinDto();
		// This reads resources, which onCreate assigns just before calling this method.
		request.setMerchantid(resources.getString(R.string.merchantid));
		request.setPid(resources.getString(R.string.pid));
		new MerchantJoinLoadTask(
				MerchantJoinActivity.this).execute(request);
	}

	final void bindViews() {
		brandTitleView=(TextView) findViewById(R.id.merchantjoin_mtitle);
		brandTitleView.setBackgroundColor(AppConfig.configuration.getColor());
		descView = (TextView) findViewById(R.id.merchantjoin_des);
		
		// A null or empty description hides both the description and the league title. The title
		// appears only when a description exists and leaguetitle is non-empty.
		if (merchantJoin.getDesc() != null && merchantJoin.getDesc().length() > 0) {
			// 把转义符转成正常符号
			descView.setText(merchantJoin.getDesc().replace("\\r\\n", "\n"));
			if(merchantJoin.getLeaguetitle()!=null&&!"".equals(merchantJoin.getLeaguetitle())){
				brandTitleView.setText(merchantJoin.getLeaguetitle());
			}else{
				brandTitleView.setVisibility(View.GONE);
			}
			
		} else {
			brandTitleView.setVisibility(View.GONE);
			descView.setVisibility(View.GONE);
		}

		callButton = (Button) findViewById(R.id.merchant_join_call);
		// The listener is attached only here, so a call click can only come after merchantJoin is
		// bound.
		callButton.setOnClickListener(this);
		callButton.setTextColor(AppConfig.configuration.getSecondTextColor());
		Drawable call = resources.getDrawable(AppConfig.configuration
				.getPhone());
		// setCompoundDrawables ignores a drawable without bounds, so they are set to its minimum
		// size first.
		call.setBounds(0, 0, call.getMinimumWidth(), call.getMinimumHeight());
		callButton.setCompoundDrawables(call, null, null, null);
		imagePager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to three neighbouring pages on each side alive while swiping.
		imagePager.setOffscreenPageLimit(3);
		imageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		if (merchantJoin.getImgs() != null
				&& merchantJoin.getImgs().size() != 0) {
			// Bind the viewpager
			imagePager.setAdapter(new MiddleImagePagerAdapter(getSupportFragmentManager(),
					merchantJoin.getImgs()));
			// With a single image, the dots are hidden but still bound to the pager.
			if (merchantJoin.getImgs().size() == 1) {
				imageIndicator.setVisibility(View.GONE);
			}
			imageIndicator.setViewPager(imagePager);
		} else {
			imagePager.setVisibility(View.GONE);
			imageIndicator.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mechantjoin_return:
			finish();
			break;
		case R.id.merchant_join_call:
			new CallDialog(MerchantJoinActivity.this, merchantJoin.getPhones())
					.show();
			break;
		case R.id.merchantjoin_reload:
			// Starts a fresh task on each click; a task already running is not cancelled first.
			loadMerchantJoin();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_join);
		resources = getResources();
		// Unlike the introduce page, this title stays as the "title" extra, because bindViews
		// never writes to it.
		titleView = (TextView) findViewById(R.id.mechantjoin_shopname);
		String topTitle = getIntent().getStringExtra("title");
		if (topTitle != null) {
			titleView.setText(topTitle);
		}
		reloadLayout = (LinearLayout) findViewById(R.id.merchantjoin_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.merchantjoin_loading);
		
		topLayout=(RelativeLayout) findViewById(R.id.merchantjoin_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		backButton = (ImageButton) findViewById(R.id.mechantjoin_return);
		backButton
				.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		backButton.setOnClickListener(this);
		loadMerchantJoin();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
