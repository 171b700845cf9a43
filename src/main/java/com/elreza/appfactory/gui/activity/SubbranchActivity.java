/*
 * Shows a merchant's branches for one city and area. onCreate connects the views to small listener
 * classes, reads the saved city, area and title from preferences, disables the area button and
 * starts a load that may use the cache. Every load builds a RequestSubBranchDto from the current
 * cityId, areaId, the saved location and the merchant resource strings, then runs a
 * SubbranchLoadTask. That task writes its result back into the package-visible fields (branchDto,
 * cityList, the list adapter and the area button), so those fields are shared state between the
 * two classes. A pull-down calls loadBranches, a first or retried load calls loadFromCache, and an
 * area change calls reloadBranches.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityHaveDto;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 功能：分店列表
 */
public class SubbranchActivity extends Activity {
	private RelativeLayout titleLayout;
	// 区域选择
	Button locationButton;
	// 分店
	PullLoadListView listView;
	/**
	 * SubbranchLoadTask shows this after a non-pull load fails; tapping it runs
	 * RefreshBranchListener.
	 */
	LinearLayout reloadLayout;
	/**
	 * SubbranchLoadTask shows this only while a non-pull load runs and hides it when any load
	 * ends.
	 */
	View loadingView;
	Resources resources;
	// 图片加载工具
	ImageLoader imageLoader;
	/**
	 * Replaced only by a result whose timestamp is not "-1", so it always holds the last list that
	 * had new content.
	 */
	SubBranchDto branchDto;
	// 有分店的城市
	List<CityHaveDto> cityList;
	/**
	 * Read from preferences in onCreate, with areaId "0" when none is saved; buildRequest reads
	 * them at each call, so a change made before a load is sent with it.
	 */
	String cityId, areaId;

	// 构建分店请求
	private RequestSubBranchDto buildRequest(boolean fromCache) {
		RequestSubBranchDto reqDto = new RequestSubBranchDto();
		reqDto.setCityid(cityId);
		reqDto.setAreaid(areaId);
		reqDto.setLocation(AppHelper.getPreferenceString(this, "location", ""));
		reqDto.setMerchantid(resources.getString(R.string.merchantid));
		reqDto.setPid(resources.getString(R.string.pid));
		reqDto.setLoadFromCache(fromCache);
		return reqDto;
	}

	// 下拉刷新
	final void loadBranches() {
		// refreshing=true makes the task only close the pull header, and the request never allows
		// the cache.
		new SubbranchLoadTask(this, true).execute(buildRequest(false));
	}

	// 加载分店
	final void loadFromCache(boolean fromCache) {
		// refreshing=false makes the task cover the list with the loading view and offer the
		// reload layout on failure.
		new SubbranchLoadTask(this, false).execute(buildRequest(fromCache));
	}

	// 区域改变后重新加载
	final void reloadBranches() {
		// The saved timestamp belongs to the old area, so it is reset to get the new area's list.
		AppHelper.setPreferenceString(this, "subbranchTimestamp", "0");
		loadFromCache(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subbranch);
		resources = getResources();
		LayoutInflater inflater = getLayoutInflater();
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		titleLayout = (RelativeLayout) findViewById(R.id.subbranch_top);
		titleLayout.setBackgroundColor(AppConfig.configuration.getColor());
		reloadLayout = (LinearLayout) findViewById(R.id.subbranch_reload);
		reloadLayout.setOnClickListener(new RefreshBranchListener(this));
		loadingView = findViewById(R.id.subbranch_loading);
		loadingView.setOnClickListener(new NoOpClickListener(this));
		listView = (PullLoadListView) findViewById(R.id.subbranch_list);
		// Load-more is off, so only the pull-down refresh fetches the list again.
		listView.setPullLoadEnable(false);
		// The header divider counts as list position 0, so item positions are one ahead of the
		// adapter's branches.
		listView.addHeaderView(inflater.inflate(R.layout.sortdivider, null));
		listView.addFooterView(inflater.inflate(R.layout.sortdivider, null));
		listView.setXListViewListener(new BranchRefreshCallback(this));
		listView.setOnItemClickListener(new BranchItemClickListener(this));
		listView.setOnScrollListener(new BranchScrollListener(this));
		// The last chosen area is read back from preferences; with none saved, all areas of the
		// chosen city are listed.
		CityDto city = AppHelper.getChoiceCity(this);
		// Without a saved city_id, the city chosen elsewhere in the app is used.
		cityId = AppHelper.getPreferenceString(this, "city_id", city.getId());
		areaId = AppHelper.getPreferenceString(this, "area_id", "0");
		locationButton = (Button) findViewById(R.id.subbranch_area);
		locationButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		locationButton.setText(AppHelper.getPreferenceString(this, "subbranchTitle", city.getName()));
		// Enabled once the cities arrive.
		locationButton.setEnabled(false);
		locationButton.setOnClickListener(new AreaPickerListener(this));
		// A cached answer is allowed here; SubbranchLoadTask follows any result not loaded from
		// the web with a server request.
		loadFromCache(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pending image loads are stopped once the screen is hidden.
		imageLoader.stopLoading();
	}
}
