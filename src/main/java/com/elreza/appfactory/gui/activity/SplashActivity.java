/*
 * Shows the splash layout and immediately runs a SplashConfigTask with a new RequestConfigDto. The
 * task is kept in a field so the Back key can cancel it before the activity finishes.
 */
package com.elreza.appfactory.gui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 闪屏页面
 * 
 */
@SuppressLint("HandlerLeak")
public class SplashActivity extends Activity {

	public final String TAG = SplashActivity.class.getSimpleName();
	CityDto city;
	private SplashConfigTask loadConfigTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		RequestConfigDto param = new RequestConfigDto();
		loadConfigTask = new SplashConfigTask(SplashActivity.this);
		loadConfigTask.execute(param);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press, with a repeat count of 0, is consumed. All other keys, Home
		// included, return false and so are left unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(loadConfigTask != null)
			loadConfigTask.cancel(true);
			finish();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}
		return false;
	}

}
