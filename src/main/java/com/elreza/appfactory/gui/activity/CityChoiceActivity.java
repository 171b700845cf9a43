/*
 * Shows a searchable city list with a letter index bar, for picking a city on later visits.
 * onCreate adds a floating overlay window, starts an async city-list request and wires the reload
 * and back buttons. initViews builds the list from allCities, so allCities must already be filled
 * when it runs. The list header shows either the GPS city passed in the intent or a "locating"
 * label while a location request runs. filterCities swaps in a new adapter over a filtered copy.
 * The location broadcast receiver is registered only between onStart and onStop.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.widget.LetterListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择界面，非首次进入
 *
 * @ClassName CityChoiceActivity
 */
public class CityChoiceActivity extends Activity {
    EditText searchEdit;
    ListView cityListView;
    private LetterListView letterListView;
    CityAdapter adapter;
    TextView overlayText;
    /**
     * Letter-to-list-position map, read once in initViews from the adapter built over the full
     * list; filterCities does not refresh it.
     */
    HashMap<String, Integer> letterPositions;
    Handler handler;
    HideCityChoiceOverlayRunnable letterHandler;
    ProgressBar progressBar;
    TextView headerNameText;
    private ImageButton returnButton;
    List<CityDto> cities;
    List<CityDto> allCities;
    /**
     * List the adapter currently shows: the same list object as allCities after initViews, then a
     * new filtered list after each filterCities call.
     */
    List<CityDto> displayedCities;
    // 选中的城市
    CityDto selectedCity;
    LinearLayout reloadLayout;
    LinearLayout dialogLayout;
    /**
     * City from the "GPScity" intent extra; when it is null, initViews starts a location request
     * instead.
     */
    CityDto gpsCity;
    Resources resources;
    private RelativeLayout topLayout;
     LocationHelper location = LocationHelper
            .getInstance();
     boolean isLocating = false;

    /**
     * Registered in onStart and unregistered in onStop, so the two calls always come in pairs.
     */
    private BroadcastReceiver locationReceiver = new CityLocationReceiver(this);

    /**
     * Loads the city list in the background; the result is handled by CityChoiceListTask, not here.
     */
    final void requestCityList() {
        RequestCityListDto citiesDto = new RequestCityListDto();
        // Reads resources, so onCreate must assign resources before it calls this method.
        citiesDto.setMerchantid(resources.getString(R.string.merchantid));
        citiesDto.setPid(resources.getString(R.string.pid));
        new CityChoiceListTask(this).execute(citiesDto);
    }

    final void initViews() {
        searchEdit = (EditText) findViewById(R.id.citychoice_search);
        searchEdit.addTextChangedListener(new CityChoiceSearchWatcher(this));
        letterListView = (LetterListView) findViewById(R.id.citychoice_letter);
        letterListView
                .setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        cityListView = (ListView) findViewById(R.id.citychoice_lv);
        // The header becomes list position 0, so adapter items sit one position higher in click
        // callbacks.
        View cityHeader = getLayoutInflater().inflate(R.layout.defineedittext,
                null);
        progressBar = (ProgressBar) cityHeader.findViewById(R.id.progressbar);
        headerNameText = (TextView) cityHeader.findViewById(R.id.citychoice_name);
        gpsCity = (CityDto) getIntent().getSerializableExtra("GPScity");
        if (gpsCity == null) {
            headerNameText.setText(getResources().getString(R.string.locating));
            // Starts a location request only when none is in progress, so re-entering this screen
            // does not stack requests.
            if(!location.isRequesting()){
            	location.requestLocation();
            }
        } else {
            // 已经获得gps城市，无需进行定位
            progressBar.setVisibility(View.GONE);
            headerNameText.setText(gpsCity.getName());
        }
        // The header is added before setAdapter is called, because older ListView versions reject
        // headers added after an adapter is set.
        cityListView.addHeaderView(cityHeader);
        cityListView.setOnItemClickListener(new CityChoiceItemClickListener(
                this));
        displayedCities = allCities;
        adapter = new CityAdapter(this, this, displayedCities);
        cityListView.setAdapter(adapter);
        // Taken from this full-list adapter, so the positions match the unfiltered list.
        letterPositions = adapter.getLetterIndex();
        handler = new Handler();
        letterHandler = new HideCityChoiceOverlayRunnable(this);
    }

    /**
     * The overlay is a separate window above the activity. FLAG_NOT_TOUCHABLE and
     * FLAG_NOT_FOCUSABLE let touches and key input pass through to the list. It starts invisible,
     * and onDestroy must remove it.
     */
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
     * Matches each character of filterText on its own and joins the results. For "sh", a city
     * indexed "S" is added on the 's' pass and one indexed "H" on the 'h' pass. Cities already
     * added are skipped, and the 历史城市 group is left out. An empty filterText gives an empty list.
     * Nothing happens before initViews has created the adapter.
     */
    public void filterCities(String filterText) {
        if (adapter != null) {
            displayedCities = new ArrayList<CityDto>();
            for (int i = 0; i < filterText.length(); i++) {
                String searchText = String.valueOf(filterText.charAt(i));
                for (int j = 0; j < allCities.size(); j++) {
                    CityDto city = allCities.get(j);
                    if ((city.getNameIndex().equalsIgnoreCase(searchText) || city
                            .getName().contains(searchText))
                            && !displayedCities.contains(city)
                            && !city.getNameIndex().equals("历史城市")) {
                        displayedCities.add(city);
                    }
                }
            }
            // A new adapter is bound instead of changing the old one, so the letter map stays tied
            // to the full list.
            adapter = new CityAdapter(this, this, displayedCities);
            cityListView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citychoice);
        returnButton = (ImageButton) findViewById(R.id.citychoice_return);
        reloadLayout = (LinearLayout) findViewById(R.id.citychoice_reload);
        dialogLayout = (LinearLayout) findViewById(R.id.citychoice_ll_dialog);
        // resources must be set before requestCityList runs below.
        resources= getResources();
        topLayout=(RelativeLayout) findViewById(R.id.citychoice_top);
    	topLayout.setBackgroundColor(AppConfig.configuration.getColor());

        // Adds the overlay window now; onDestroy removes it, and that removal expects this call to
        // have run.
        showOverlay();
        requestCityList();

        reloadLayout
                .setOnClickListener(new CityChoiceRefreshListener(this));
        returnButton.setOnClickListener(new CityChoiceBackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .removeView(overlayText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerLocationReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(locationReceiver);
    }
}
