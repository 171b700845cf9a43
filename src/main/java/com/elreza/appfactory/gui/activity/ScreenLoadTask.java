package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

/**
 * Loads one screen's data in the background: the loading view shows while it runs, and a failure
 * shows the reload view with the error as a toast. Subclasses make the request and show the
 * result.
 */
abstract class ScreenLoadTask<P, D> extends AsyncTask<P, Void, D> {

	private final Activity screen;
	private final View loadingView, reloadView;
	String errorMessage;

	ScreenLoadTask(Activity screen, View loadingView, View reloadView) {
		this.screen = screen;
		this.loadingView = loadingView;
		this.reloadView = reloadView;
	}

	/** 请求数据，失败时返回null或抛出异常 */
	abstract D load(ApiService api, P param) throws AppException;

	/** 显示数据 */
	abstract void show(D result);

	/**
	 * Without a stored session it logs in and saves the new session id globally, so later
	 * requests reuse it. Returns false when login fails.
	 */
	final boolean login(ApiService api) throws AppException {
		// Both a null and an empty id count as no session. A stored id skips the login request.
		if (AppConfig.getSessionId() == null || AppConfig.getSessionId().equals("")) {
			RequestLoginDto requestLoginDto = new RequestLoginDto();
			requestLoginDto.setCityid(AppHelper.getChoiceCity(screen.getApplicationContext()).getId());
			requestLoginDto.setImei(AppHelper.buildMerchantSignature(screen.getApplicationContext()));
			requestLoginDto.setMerchantid(screen.getString(R.string.merchantid));
			requestLoginDto.setPid(screen.getString(R.string.pid));
			LoginDto loginDto = api.login(requestLoginDto);
			if (loginDto == null) {
				return false;
			}
			// The id is stored in AppConfig, which every task reads, so one login serves all later
			// requests.
			AppConfig.setSessionId(loginDto.getSessionid());
		}
		return true;
	}

	@Override
	protected D doInBackground(P... params) {
		try {
			// Tasks started with execute() and no argument get a null param, as
			// VoteDetailsLoadTask is.
			return load(new ApiClient(), params.length == 0 ? null : params[0]);
		} catch (AppException e) {
			// The message is kept for onPostExecute, which toasts it on the UI thread. A null
			// result without an exception shows only the reload view.
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingView.setVisibility(View.VISIBLE);
		// The reload view is hidden so that a retry started from it shows only the loading view.
		reloadView.setVisibility(View.GONE);
	}

	@Override
	protected void onPostExecute(D result) {
		super.onPostExecute(result);
		loadingView.setVisibility(View.GONE);
		// Null always means failure here, so load must not return null for valid data.
		if (result == null) {
			reloadView.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				Toast.makeText(screen, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
			show(result);
		}
	}
}
