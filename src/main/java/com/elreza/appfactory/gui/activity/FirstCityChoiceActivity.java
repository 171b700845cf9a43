/*
 * The first-visit city picker. It has the same searchable, letter-indexed list and overlay window
 * as the later-visit picker, but it loads the city list and the app configuration together through
 * one task. Picking a city goes through openMainActivity, which starts the main screen and closes
 * this one. Back must be pressed twice within one second to leave. The location receiver is
 * registered in onStart; onStop stops location updates and unregisters it.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.gui.widget.LetterListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择界面，首次进入
 * 
 * @ClassName FirstCityChoiceActivity
 */
public class FirstCityChoiceActivity extends Activity {
	EditText searchEdit;
	ListView cityListView;
	private LetterListView letterListView;
	CityListAdapter adapter;
	TextView overlayText;
	HashMap<String, Integer> letterPositions;
	Handler handler;
	HideLetterOverlayRunnable letterHandler;
	ProgressBar progressBar;
	TextView headerNameText;
	List<CityDto> cities;
	List<CityDto> displayedCities;
	// 选中的城市
	CityDto selectedCity;
	LinearLayout reloadLayout;
	LinearLayout dialogLayout;
	Resources resources;
	private RelativeLayout topLayout;
	LocationHelper location = LocationHelper.getInstance();
	boolean isLocating = false, exit = false;
	/**
	 * Time of the last back press that showed the exit prompt. At 0, the first press always shows
	 * the prompt.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Starts MainActivity with no extras and finishes this screen, so back from the main screen
	 * does not return here.
	 */
	void openMainActivity(CityDto city) {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	private BroadcastReceiver locationReceiver = new CityOrTakeoutLocationReceiver(this);

	/**
	 * Both requests carry the same merchantid and pid read from resources, so resources must be
	 * set first.
	 */
	final void requestCityList() {
		RequestCityListDto citiesDto = new RequestCityListDto();
		citiesDto.setMerchantid(resources.getString(R.string.merchantid));
		citiesDto.setPid(resources.getString(R.string.pid));
		RequestConfigDto configDto=new RequestConfigDto();
		configDto.setMerchantid(resources.getString(R.string.merchantid));
		configDto.setPid(resources.getString(R.string.pid));
		new CityListLoadTask(this,citiesDto,configDto).execute();
	}

	final void initViews() {
		searchEdit = (EditText) findViewById(R.id.firstcitychoice_search);
		searchEdit.addTextChangedListener(new FirstCityChoiceSearchWatcher(this));
		topLayout=(RelativeLayout) findViewById(R.id.citychoice_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());

		letterListView = (LetterListView) findViewById(R.id.firstcitychoice_letter);
		letterListView
				.setOnTouchingLetterChangedListener(new CitySearchTextListener(
						this));
		cityListView = (ListView) findViewById(R.id.firstcitychoice_lv);
		View cityHeader = getLayoutInflater().inflate(R.layout.defineedittext,
				null);
		progressBar = (ProgressBar) cityHeader.findViewById(R.id.progressbar);
		headerNameText = (TextView) cityHeader
				.findViewById(R.id.citychoice_name);
		// The header is added before setAdapter and takes position 0. Its name text and progress
		// bar are left as laid out here.
		cityListView.addHeaderView(cityHeader);
		cityListView.setOnItemClickListener(new FirstCityChoiceItemClickListener(this));
		// displayedCities is the same list object as cities until filterCities replaces it.
		displayedCities = cities;
		adapter = new CityListAdapter(this, this, displayedCities);
		cityListView.setAdapter(adapter);
		letterPositions = adapter.getLetterIndex();
		handler = new Handler();
		letterHandler = new HideLetterOverlayRunnable(this);
	}

	private void showOverlay() {
		overlayText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.addView(overlayText, lp);
	}

	public void registerLocationReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elreza.appfactory.broadcast.location");
		registerReceiver(locationReceiver, filter);
	}

	/**
	 * Unions per-character matches in the same way as the later-visit picker, but does not exclude
	 * any index group. An empty filterText gives an empty list. Nothing happens until initViews
	 * has created the adapter.
	 */
	public void filterCities(String filterText) {
		if (adapter != null) {
			displayedCities = new ArrayList<CityDto>();
			for (int i = 0; i < filterText.length(); i++) {
				String searchText = String.valueOf(filterText.charAt(i));
				for (int j = 0; j < cities.size(); j++) {
					CityDto city = cities.get(j);
					if ((city.getNameIndex().equalsIgnoreCase(searchText) || city
							.getName().contains(searchText))
							&& !displayedCities.contains(city)) {
						displayedCities.add(city);
					}
				}
			}
			adapter = new CityListAdapter(this, this, displayedCities);
			cityListView.setAdapter(adapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstcitychoice);
		resources = getResources();
		reloadLayout = (LinearLayout) findViewById(R.id.firstcitychoice_reload);
		dialogLayout = (LinearLayout) findViewById(R.id.firstcitychoice_ll_dialog);
		// Adds the overlay window now; onDestroy removes it.
		showOverlay();
		requestCityList();
		reloadLayout
				.setOnClickListener(new FirstCityChoiceReloadListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.removeView(overlayText);
	}

	/**
	 * Returning true for back stops the default action, which would close the screen on the first
	 * press. With last=0, a press at 5000 shows the prompt and stores 5000. A press at 5600 (600
	 * ms later) finishes the activity, while a press at 6200 (1200 ms later) prompts again and
	 * stores 6200.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断距离第一次点击的时间间隔
			if (System.currentTimeMillis() - lastBackPressTime > 1000) {
				Toast.makeText(FirstCityChoiceActivity.this,
						R.string.exitprompt, Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerLocationReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Location updates are stopped before the receiver is removed, so updates do not keep
		// running while the screen is stopped.
		location.stop();
		// 取消注册广播接收器
		unregisterReceiver(locationReceiver);
	}

}
