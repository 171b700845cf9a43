/*
 * Hosts the app's tabs, one per entry in the configured tab bar, each running its own target
 * activity. When no configuration is loaded, setupTabs first rebuilds it from the JSON cached
 * under the "configs" preference. A location broadcast receiver is registered in onStart and
 * unregistered in onStop, so it is active only while the tabs are visible. Back must be pressed
 * twice within one second to leave.
 */
package com.elreza.appfactory.gui.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/***
 * 主页面
 */
public class MainActivity extends TabActivity {
    private TabHost tabHost;
    private LayoutInflater inflater;
    Resources resources;
    /**
     * Time of the last Back press that showed the exit prompt. Starting at 0 makes the first press
     * always show the prompt.
     */
    private long lastBackPressTime = 0;
    private BroadcastReceiver locationReceiver = new MainLocationReceiver(this);

    /*
     * 获取Tab View
     */
    private View createTabView(String text, int icon) {
        // A new view is inflated on each call, so every tab has its own icon and label.
        View view = inflater.inflate(R.layout.tab_item_view, null);
        ((ImageView) view.findViewById(R.id.imageview)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.textview)).setText(text);
        return view;
    }

    /*
     * 将Tab放进Tabhost里
     */
    private void setupTabs() {
	// 如果没有配置好，则从缓存中获取配置数据
	if (AppConfig.configuration == null) {
	    String configString = AppHelper.getPreferenceString(this,
		    "configs", "");
	    // An empty string is the default when nothing is cached, and in that case no configuration
	    // is built here.
	    if (!configString.equals("")) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		ConfigDto configDto = gson.fromJson(configString,
			ConfigDto.class);
		AppConfig.configuration = AppHelper.buildConfiguration(
			resources, configDto);
	    }
	}
	tabHost = getTabHost();
	for (int i = 0; i < AppConfig.configuration.getTabBar().size(); i++) {
	    // 设置每个tab
	    ModelConfigurationBean configurationBean = AppConfig.configuration
		    .getTabBar().get(i);
	    // The tab tag is the entry's target name, and the tab content is an intent for the entry's
	    // target class.
	    TabHost.TabSpec tSpec = tabHost.newTabSpec(configurationBean.getTargetName())
		    .setIndicator(
			    createTabView(configurationBean.getName(),
				    configurationBean.getIcon()));
	    Intent intent = new Intent(this,
		    configurationBean.getTargetModel());
	    tSpec.setContent(intent);
	    tabHost.addTab(tSpec);
	    // 结果tab的高度
	    int tabHeight = AppHelper.dpToPx(this, 50.0F);

	    // Each indicator is fetched by index i right after its addTab, so i must match the tab
	    // order.
	    tabHost.getTabWidget().getChildAt(i)
		    .setBackgroundResource(R.drawable.selector_tab_background);
	    tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = tabHeight;

	}
    }

    public void registerLocationReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elreza.appfactory.broadcast.location");
        registerReceiver(locationReceiver, intentFilter);
    }

    /***
     * 两个回合退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
	if (event.getAction() == KeyEvent.ACTION_DOWN
		&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	    // For example, a first press shows the prompt and records the time; a second press 600 ms
	    // later finishes, while one 1500 ms later shows the prompt again.
	    if (System.currentTimeMillis() - lastBackPressTime > 1000) {
		Toast.makeText(this, R.string.exitprompt, Toast.LENGTH_SHORT)
			.show();
		lastBackPressTime = System.currentTimeMillis();
	    } else {
		this.finish();
	    }

	}

	// Back stays here, so a tab's own Back handling cannot finish the tabs; every other key goes on
	// to the views and the tab activities.
	return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main);
	inflater = LayoutInflater.from(this);
	resources = getResources();
	// Tabs are built from whatever configuration is available now; the config request is sent only
	// afterwards.
	setupTabs();
	// 开启百度推送服务
	com.baidu.a.a.c.a(getApplicationContext(),
		0, getResources().getString(R.string.pushKey));
	// 获取配置信息
	RequestConfigDto reqDto = new RequestConfigDto();
	reqDto.setMerchantid(getResources().getString(R.string.merchantid));
	reqDto.setPid(getResources().getString(R.string.pid));
	// The request carries the merchant and pid resource strings.
	new MainConfigTask(this, reqDto).execute();
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start and unregistered on every stop, so the two calls always come
        // in pairs.
        registerLocationReceiver();
    }

    @Override
    protected void onStop() {
	super.onStop();
    unregisterReceiver(locationReceiver);
    }

}
