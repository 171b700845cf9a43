/*
 * Shows a member-service page: the shop name from the launching intent, condition and application
 * texts with their titles, and an image carousel. onCreate binds the top bar and the reload and
 * loading views. It then calls loadService, which sends the merchant and pid strings to
 * MemberServiceLoadTask. showServiceDetails reads the service field, so it may run only after that
 * field is set; it fills each section, or hides it when its text is empty.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.gui.image.MiddleImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;

public class MemberServiceActivity extends FragmentActivity {
    private TextView shopNameText, conditionTitleText, applyTitleText,
	    applyDescText, conditionDescText;
    private ViewPager pager;
    private CirclePageIndicator pageIndicator;
    private RelativeLayout topBar;
    private ImageButton returnButton;
    LinearLayout reloadLayout;
    View loadingView;
    private Resources resources;
    /**
     * Set outside this class before showServiceDetails runs; null here makes that method fail.
     */
    MemberServiceDto service;

    /**
     * 加载会员服务
     */
    final void loadService() {
	// A new request is built on each call, so repeated loads never share one.
	RequestMemberServiceDto req = new RequestMemberServiceDto();
	req.setMerchantid(resources.getString(R.string.merchantid));
	req.setPid(resources.getString(R.string.pid));
	// 获取服务和商家信息
	new MemberServiceLoadTask(this).execute(req);
    }

    final void showServiceDetails() {
	// These views are looked up on each call rather than in onCreate.
	applyDescText = (TextView) findViewById(R.id.memberservice_right);
	applyTitleText = (TextView) findViewById(R.id.memberservicep_right);
	applyTitleText.setBackgroundColor(AppConfig.configuration.getColor());
	conditionTitleText = (TextView) findViewById(R.id.memberservicep_condition);
	conditionTitleText
		.setBackgroundColor(AppConfig.configuration.getColor());
	conditionDescText = (TextView) findViewById(R.id.memberservice_condition);

	// A null or empty description hides both description and title. A description without a title
	// hides only the title.
	if (service.getServicedesc() == null
		|| service.getServicedesc().length() <= 0) {
	    conditionDescText.setVisibility(View.GONE);
	    conditionTitleText.setVisibility(View.GONE);
	} else {
	    String desc = service.getServicedesc();
	    // Replaces the literal two-character escapes backslash-r backslash-n, not real line
	    // breaks, with newlines: the text a\r\nb becomes the two lines a and b.
	    desc = desc.replace("\\r\\n", "\n");
	    conditionDescText.setText(desc);
	    if (service.getServicetitle() != null
		    && !"".equals(service.getServicetitle())) {
		conditionTitleText.setText(service.getServicetitle());
	    } else {
		conditionTitleText.setVisibility(View.GONE);
	    }
	}

	// Same rule as the condition section: no text hides text and title, and no title hides only
	// the title.
	if (service.getApplydesc() == null
		|| service.getApplydesc().length() <= 0) {
	    applyDescText.setVisibility(View.GONE);
	    applyTitleText.setVisibility(View.GONE);
	} else {
	    applyDescText.setText(service.getApplydesc().replace("\\r\\n", "\n"));
	    if (service.getApplytitle() != null
		    && !"".equals(service.getApplytitle())) {
		applyTitleText.setText(service.getApplytitle());
	    } else {
		applyTitleText.setVisibility(View.GONE);
	    }
	}

	// //////////////////////////////////////////////////////////////////
	// 轮播器
	// //////////////////////////////////////////////////////////////////
	pager = (ViewPager) findViewById(R.id.pager);
	pager.setOffscreenPageLimit(3);
	pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	// With exactly one image the indicator hides but the pager shows. With none, or a null list,
	// both hide. With two or more, both show.
	if (service.getImgs() != null && service.getImgs().size() == 1) {
	    pageIndicator.setVisibility(View.GONE);
	}
	if (service.getImgs() == null || service.getImgs().size() == 0) {

	    pager.setVisibility(View.GONE);
	    pageIndicator.setVisibility(View.GONE);

	} else {

	    // The adapter is set before the pager is handed to the indicator.
	    pager.setAdapter(new MiddleImagePagerAdapter(getSupportFragmentManager(),
		    service.getImgs()));

	    // 设置轮播器和轮播指示器
	    pageIndicator.setViewPager(pager);
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// resources is set before any view uses it for the themed return button.
	resources = getResources();
	setContentView(R.layout.memberservice);

	shopNameText = (TextView) findViewById(R.id.memberservice_shopname);
	Intent intent = getIntent();
	String shopname = intent.getStringExtra("title");
	// A missing title extra keeps the shop name text from the layout.
	if (shopname != null) {
	    shopNameText.setText(shopname);
	}
	topBar = (RelativeLayout) findViewById(R.id.memberservice_top);
	topBar.setBackgroundColor(AppConfig.configuration.getColor());
	reloadLayout = (LinearLayout) findViewById(R.id.memberservice_reload);
	reloadLayout.setOnClickListener(new ServiceReloadClickListener(this));
	loadingView = findViewById(R.id.memberservice_loading);
	returnButton = (ImageButton) findViewById(R.id.memberservice_return);
	returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
	returnButton.setOnClickListener(new ReturnClickListener(this));
	loadService();
    }

    @Override
    protected void onStop() {
	super.onStop();
    }

}
