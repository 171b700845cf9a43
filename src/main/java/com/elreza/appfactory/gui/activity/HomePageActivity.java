/*
 * Builds the home screen: a list whose header holds a banner pager with dot indicators, and whose
 * rows are special goods. onCreate binds the views. It then starts a cached main-form load and a
 * city-list request, both carrying the merchant and pid resource strings. renderContent reads
 * banners and specialGoods, so it must run only after both are set; it rebuilds the dots, starts
 * banner auto-scrolling and creates or notifies the adapters. Choosing a different city stores it
 * and reloads the main form uncached for that city. One single-thread scheduler drives
 * auto-scrolling: it is shut down on pause and before each render, and a new one starts on resume
 * or render when there are at least two banners.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.ImageShowDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.gui.adapter.SpecialGoodsAdapter;
import com.elreza.appfactory.gui.image.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/***
 * 首页
 */
public class HomePageActivity extends FragmentActivity{
    private View headerView, dividerView;
    PullLoadListView listView;
    com.image.loader.ImageLoader imageLoader;
    private TextView shopNameView;
    LinearLayout reloadView;
    View loadingView;
    TextView recommendNameView;

    private RelativeLayout titleBar;

    private ScheduledExecutorService scheduler;
    private SpecialGoodsAdapter listAdapter;
    private ImagePagerAdapter bannerAdapter;
    ViewPager bannerPager;
    private LinearLayout indicatorLayout;
    ImageView[] indicatorViews;
    Resources resources;
    // 城市选择
    Button cityButton;
    CityDto city, lastCity;
    List<CityDto> cityList;
    private LayoutInflater inflater;
    /**
     * Pager item index applied only once, when the banner adapter is first created.
     */
    int pageOffset = 3000;
    ArrayList<ImageShowDto> banners;
    List<SpecialGoodsDto> specialGoods;

    LocationHelper locationHelper = LocationHelper.getInstance();
    /**
     * The handler is built with this activity, so it is tied to this instance for the activity's
     * life.
     */
    Handler handler = new BannerHandler(this);
    private BroadcastReceiver locationReceiver = new LocationReceiver(this);

    /**
     * Highlights the dot at index selected and clears the rest, e.g. with 3 dots and selected 1,
     * dot 1 gets the selected drawable and dots 0 and 2 the plain one. An index outside the array
     * highlights none. With no dots or a single dot nothing changes.
     */
    void setImageBackground(int selected) {
	if (indicatorViews == null || indicatorViews.length == 1)
	    return;
	for (int i = 0; i < indicatorViews.length; i++) {
	    if (i == selected) {
		indicatorViews[i]
			.setBackgroundResource(R.drawable.home_indicator_sel);
	    } else {
		indicatorViews[i]
			.setBackgroundResource(R.drawable.home_indicator);
	    }
	}
    }

    /**
     * The chosen city's id, when one was saved, becomes the request's city id; the same request
     * also carries the merchant and pid strings. Cached and refresh loads differ only in the cache
     * flag.
     */
    private RequestMainFormDto buildMainFormRequest(boolean cached) {
	RequestMainFormDto req = new RequestMainFormDto();
	if (city != null)
	    req.setCityid(city.getId());
	req.setMerchantid(resources.getString(R.string.merchantid));
	req.setPid(resources.getString(R.string.pid));
	req.setLoadFromCatch(cached);
	return req;
    }

    final void loadCachedMainForm() {
	RequestMainFormDto req = buildMainFormRequest(true);
	// Used once at start-up from onCreate. After a city change, refreshMainForm is used instead.
	new MainFormLoadTask(this).execute(req);
    }

    final void refreshMainForm() {
	RequestMainFormDto req = buildMainFormRequest(false);
	new MainFormRefreshTask(this).execute(req);
    }

    /***
     * 显示主页面
     */
    @SuppressWarnings("unchecked")
    final void renderContent() {

	// Stops any running auto-scroll first, so a re-render never leaves two schedulers advancing
	// the pager.
	if (scheduler != null)
	    scheduler.shutdown();

	// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<pager
	indicatorViews = new ImageView[banners.size()];
	indicatorLayout.removeAllViews();

	if (indicatorViews == null || indicatorViews.length < 2) {
	    indicatorLayout.setVisibility(View.VISIBLE);
	} else {
	    for (int i = 0; i < indicatorViews.length; i++) {
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT ));
		indicatorViews[i] = imageView;
		// Dot 0 starts selected, matching the first page shown.
		if (i == 0) {
		    indicatorViews[i]
			    .setBackgroundResource(R.drawable.home_indicator_sel);
		} else {
		    indicatorViews[i]
			    .setBackgroundResource(R.drawable.home_indicator);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		// Layout margins are in pixels, so neighbouring dots sit 6 px apart, 3 px from each side.
		params.leftMargin=3;
		params.rightMargin=3;
		indicatorLayout.addView(imageView,params);
	    }
	    // The first tick comes after 3 s, then one every 5 s: with the render at time 0, scroll
	    // tasks run at 3, 8, 13 s and so on.
	    scheduler = Executors.newSingleThreadScheduledExecutor();
	    scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this), 3, 5,
		    TimeUnit.SECONDS);
	}

	// The adapter and starting item are set only on the first render. Later renders call refresh
	// on the existing adapter without touching the current item.
	if (bannerAdapter == null) {
	    bannerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), banners);
	    bannerPager.setAdapter(bannerAdapter);
	    // 设置一个足够大的值
	    bannerPager.setCurrentItem(pageOffset);
	    bannerPager.setOffscreenPageLimit(3);
	} else {
	    bannerAdapter.refresh();
	}
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>pager
	shopNameView.setText(AppHelper.getPreferenceString(this,
		"shopname", getResources().getString(
			R.string.yidongdianpu)));
	// Created once around specialGoods with the shared image loader. Later renders only notify it,
	// so changed goods must reach the same adapter.
	if (listAdapter == null) {
	    listAdapter = new SpecialGoodsAdapter(this, specialGoods,
		    imageLoader);
	    // 加载数据
	    listView.setAdapter(listAdapter);
	} else {
	    // 加载数据
	    listAdapter.notifyDataSetChanged();
	}

    }

    public void registerLocationReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elreza.appfactory.broadcast.location");
        registerReceiver(locationReceiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// A null result intent leaves the current city and page as they are.
	if (data != null) {
	    CityDto cityDto = (CityDto) data.getSerializableExtra("choiceCity");
	    // The city and button text change, and the page reloads for that city, only when a
	    // different city id comes back, or the first one when none was chosen yet. Choosing the
	    // same city again changes nothing.
	    if (city == null || !cityDto.getId().equals(city.getId())) {
		cityButton.setText(cityDto.getName());
		city = cityDto;
		refreshMainForm();
	    }
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.hom_page);
	resources = getResources();
	titleBar = (RelativeLayout) findViewById(R.id.home_title);
	titleBar.setBackgroundColor(AppConfig.configuration.getColor());
	imageLoader = com.image.loader.ImageLoader.getInstance(getApplicationContext());
	reloadView = (LinearLayout) findViewById(R.id.homepage_reload);
	reloadView.setOnClickListener(new HomePageReloadClickListener(this));
	loadingView = findViewById(R.id.homepage_loading);
	// The previously chosen city, or null. When it is null, the button keeps its layout text and
	// main-form requests carry no city id.
	city = AppHelper.getChoiceCity(this);
	cityButton = (Button) findViewById(R.id.homepage_city);
	if (city != null) {
	    cityButton.setText(city.getName());
	}
	// With isSingle true, which is also the default when unset, the city button stays disabled.
	// Otherwise it gets the pull arrow on its right and the themed top-button background.
	if (AppHelper.getPreferenceBoolean(this, "isSingle", true))
	    cityButton.setEnabled(false);
	else {
	    cityButton.setEnabled(true);
	    Drawable drawable = getResources().getDrawable(R.drawable.pull);
	    // setCompoundDrawables draws nothing without bounds, so the arrow is sized to its minimum
	    // width and height first.
	    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
		    drawable.getMinimumHeight());
	    cityButton.setCompoundDrawables(null, null, drawable, null);
	    cityButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
	}
	cityButton.setOnClickListener(new CityChoiceClickListener(this));
	inflater = this.getLayoutInflater();
	// Header and divider are inflated without a parent; the list attaches them below.
	headerView = inflater.inflate(R.layout.homepagehead, null);
	dividerView = inflater.inflate(R.layout.sortdivider, null);
	shopNameView = (TextView) findViewById(R.id.homepage_shopname);
	shopNameView.setText(AppHelper.getPreferenceString(this,
		"shopname", getResources().getString(
			R.string.yidongdianpu)));
	recommendNameView = (TextView) headerView
		.findViewById(R.id.homepage_reconame);
	bannerPager = (ViewPager) headerView.findViewById(R.id.homepage_pager);
	bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator);
	listView = (PullLoadListView) findViewById(R.id.homepage_lv);
	listView.setPullLoadEnable(false);
	// Header and footer are attached here, before renderContent sets the list adapter.
	listView.addHeaderView(headerView);
	listView.addFooterView(dividerView);
	listView.setOnScrollListener(new HomePageScrollListener(this));
	listView.setOnItemClickListener(new HomePageItemClickListener(this));
	listView.setXListViewListener(new HomePageLoadListener(this));
	// The cached main form is requested first, then the city list.
	loadCachedMainForm();
	RequestCityListDto req = new RequestCityListDto();
	req.setMerchantid(resources.getString(R.string.merchantid));
	req.setPid(resources.getString(R.string.pid));
	new CityListTask(this).execute(req);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// The location receiver unregisters itself on its first fix; one still waiting goes here.
	try {
	    // unregisterReceiver throws IllegalArgumentException for a receiver that is not
	    // registered, so that case is ignored.
	    unregisterReceiver(locationReceiver);
	} catch (IllegalArgumentException e) {
	}
    }

    @Override
    protected void onPause() {
	super.onPause();
	// Stops auto-scroll while the page is not in front; onResume starts a new scheduler.
	if (scheduler != null)
	    scheduler.shutdown();
    }

    @Override
    protected void onResume() {
	super.onResume();

	// Restarts auto-scroll only with two or more banners, the same rule renderContent uses. With
	// null banners nothing has been rendered, so nothing scrolls.
	if (banners != null && banners.size() > 1) {
	    scheduler = Executors.newSingleThreadScheduledExecutor();
	    scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this), 3, 5,
		    TimeUnit.SECONDS);
	}
    }

    @Override
    protected void onStop() {
	super.onStop();
	// Pending image loads stop once the page is no longer visible.
	imageLoader.stopLoading();
    }

}
