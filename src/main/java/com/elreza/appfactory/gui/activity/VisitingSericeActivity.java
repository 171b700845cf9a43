/*
 * Shows a takeout ordering screen: a goods list, a choosable branch with its name and distance,
 * and a call button. onCreate sets the title from the "title" extra, reads the chosen city and
 * shows the loading view. onStart registers locationReceiver and starts a location request unless
 * one is running, and onStop unregisters the receiver. requestTakeout sends the city id, merchant,
 * pid and location field to TakeoutRequestTask. initViews reads the takeout field, so that field
 * must be set first; it fills the lists, selects the first branch and may show a notice once.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.gui.adapter.NormalGoodsAdapter;
import com.elreza.appfactory.gui.adapter.SubbranchChoiceAdapter;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.NoticeDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.LocationHelper;

/**
 * 外卖订餐
 */
public class VisitingSericeActivity extends Activity implements View.OnClickListener {

    /**
     * Read by initViews and onClick; it must be non-null before either uses it.
     */
    TakeoutDto               takeout;
    View                     loadingView;
    private Button           callButton;
    private ImageButton      returnButton, infoButton;
    private TextView         shopNameText;
    TextView                 distanceText;
    TextView                 nameText;
    LinearLayout             reloadLayout;
    /**
     * Tracks whether the branch panel is open; only the address-row click toggles it.
     */
    boolean                  expanded = false;
    private ListView         goodsList, branchList;
    private LinearLayout     addressLayout;
    RelativeLayout           branchPanel;
    private Resources        resources;
    private RelativeLayout   topLayout;
    /**
     * Starts empty and is sent as-is in each takeout request.
     */
    String                   location = "";
    /**
     * Read once in onCreate; a null city means the request carries no city id.
     */
    private CityDto          city;
    private LocationHelper   locationHelper = LocationHelper.getInstance();
    /**
     * Built with this activity; it is registered in onStart and unregistered in onStop.
     */
    private BroadcastReceiver locationReceiver = new CityOrTakeoutLocationReceiver(this);
    /**
     * Index into takeout's branch list, used by the call button to pick the phone.
     */
    int                      selectedIndex = 0;

    /**
     * 请求外卖数据
     */
    final void requestTakeout() {
        RequestTakeoutDto request = new RequestTakeoutDto();
        // Without a chosen city, cityid stays unset on the request.
        if (city != null) {
            request.setCityid(city.getId());
        }
        request.setMerchantid(resources.getString(R.string.merchantid));
        request.setPid(resources.getString(R.string.pid));
        request.setLocation(location);
        // The request runs asynchronously in a task that receives this activity.
        new TakeoutRequestTask(this).execute(request);
    }

    /**
     * 初始化视图
     */
    final void initViews() {
        branchList = (ListView) findViewById(R.id.visitingservice_subchoice);
        branchList.setOnItemClickListener(new TakeoutBranchClickListener(this));
        goodsList = (ListView) findViewById(R.id.visitingservie_goods);
        // The adapter gets takeout's goods list directly, so takeout must be loaded before this
        // runs.
        NormalGoodsAdapter goodsAdapter = new NormalGoodsAdapter(this,
                takeout.getGbs());
        goodsList.setAdapter(goodsAdapter);
        addressLayout = (LinearLayout) findViewById(R.id.visitingservice_ll_address);
        addressLayout.setOnClickListener(this);
        // With no branches, the address row (and the call button inside it) is hidden and the
        // branch list gets no adapter.
        if (takeout.getBranchs() != null && takeout.getBranchs().size() != 0) {
            branchList.setAdapter(new SubbranchChoiceAdapter(this, takeout
                    .getBranchs()));
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        branchPanel = (RelativeLayout) findViewById(R.id.visitingservice_rl_subchoice);
        // Touches on the panel go to SubchoiceTouchListener, which receives this activity.
        branchPanel.setOnTouchListener(new SubchoiceTouchListener(this));
        infoButton = (ImageButton) findViewById(R.id.visitingservice_info);
        infoButton.setOnClickListener(this);
        infoButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
        callButton = (Button) findViewById(R.id.visitingservice_call);
        callButton.setOnClickListener(this);
        callButton.setTextColor(AppConfig.configuration.getSecondTextColor());
        // The phone icon is sized from its minimum bounds before use, because setCompoundDrawables
        // uses the drawable's bounds.
        Drawable drawable = resources.getDrawable(AppConfig.configuration.getPhone());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        callButton.setCompoundDrawables(drawable, null, null, null);
        distanceText = (TextView) findViewById(R.id.visitingservice_distance);
        nameText = (TextView) findViewById(R.id.visitingservice_name);
        if (takeout.getBranchs() != null && takeout.getBranchs().size() > 0) {
            // The first branch is shown, also after a reload, so the selection goes back to it and
            // the call reaches the branch shown.
            selectedIndex = 0;
            nameText.setText(takeout.getBranchs().get(0).getName());
            distanceText.setText(takeout.getBranchs().get(0).getDistance());
        }
        // The info button appears only when both title and description are non-empty.
        if (takeout.getTitle() != null && !takeout.getTitle().equals("")
                && takeout.getDesc() != null && !takeout.getDesc().equals("")) {
            infoButton.setVisibility(View.VISIBLE);
            // The "isEnterVising" preference defaults to true, so the notice shows on the first
            // load. The flag is cleared before the dialog opens, so later loads skip it. A
            // finishing activity neither shows the dialog nor clears the flag.
            if (AppHelper.getPreferenceBoolean(this, "isEnterVising", true)) {
                if (!isFinishing()) {
                    AppHelper.setPreferenceBoolean(this, "isEnterVising", false);
                    NoticeDialog dialog = new NoticeDialog(this, takeout
                            .getTitle(), takeout.getDesc());
                    dialog.show();
                }
            }
        }
    }

    public void registerLocationReceiver() {
        // Each call registers the receiver again; the matching unregister happens in onStop.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.elreza.appfactory.broadcast.location");
        registerReceiver(locationReceiver, myIntentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.visitingservice_return:
                finish();
                break;
            case R.id.visitingservice_info:
                NoticeDialog dialog = new NoticeDialog(this,
                        takeout.getTitle(), takeout.getDesc());
                dialog.show();
                break;
            case R.id.visitingservice_ll_address:
                // Toggles the panel and swaps the arrow icon. Open shows moreicon2 and sets
                // expanded true; close shows moreicon and sets it false.
                if (expanded) {
                    branchPanel.setVisibility(View.GONE);
                    expanded = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.moreicon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    distanceText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    branchPanel.setVisibility(View.VISIBLE);
                    expanded = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.moreicon2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    distanceText.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.visitingservice_call:
                 // Uses the selected branch's phone; the button sits in the address row, which
                 // initViews shows only when there are branches.
                 new CallDialog(this,takeout.getBranchs().get(selectedIndex).getPhone()).show();
                break;
            case R.id.visitingservice_reload:
                // Reloading sends a new request with the current city and location.
                requestTakeout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitingservice);
        resources = getResources();
        topLayout = (RelativeLayout) findViewById(R.id.visitingservice_top);
        topLayout.setBackgroundColor(AppConfig.configuration.getColor());
        returnButton = (ImageButton) findViewById(R.id.visitingservice_return);
        shopNameText = (TextView) findViewById(R.id.visitingservice_shopname);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            shopNameText.setText(title);
        }
        returnButton.setOnClickListener(this);
        returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
        reloadLayout = (LinearLayout) findViewById(R.id.visitingservice_reload);
        reloadLayout.setOnClickListener(this);
        loadingView = findViewById(R.id.visitingservice_loading);
        // The chosen city is read only here, so a city changed while this screen is open is not
        // picked up.
        this.city = AppHelper.getChoiceCity(this);
        // The screen starts in the loading state with reload hidden. The loading view's id has no
        // case in onClick, so taps on it are absorbed without action.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setOnClickListener(this);
        reloadLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop keeps the two calls paired across each
        // start/stop cycle.
        registerLocationReceiver();
        // Skips starting a location request when the shared helper already has one running.
        if (!locationHelper.isRequesting()) {
            locationHelper.requestLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must match the registration in onStart, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(locationReceiver);
    }
}
