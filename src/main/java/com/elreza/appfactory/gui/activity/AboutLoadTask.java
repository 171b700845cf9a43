/*
 * Loads the about data off the UI thread and drives the loading and reload views of its
 * AboutActivity. onPreExecute shows the loading view, doInBackground calls the API with the first
 * request, and onPostExecute either hands the returned AboutDto to the activity for binding or
 * shows the reload view with any error message kept in errorMessage.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.exception.AppException;

class AboutLoadTask extends AsyncTask<RequestAboutDto, Integer, AboutDto> {

	final AboutActivity activity;

	private String errorMessage;

	AboutLoadTask(AboutActivity aboutActivity) {
		super();
		this.activity = aboutActivity;
	}

	@Override
	protected AboutDto doInBackground(RequestAboutDto... params) {
		return requestAbout(params);
	}

	/**
	 * Only params[0] is read, so execute must be given at least one request; an AppException
	 * becomes a null result, with its message kept for showResult.
	 */
	protected AboutDto requestAbout(RequestAboutDto... params) {
		AboutDto about = null;
		ApiService api = new ApiClient();
		try {
			about = api.getAbout(params[0], activity);
		} catch (AppException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return about;
	}

	protected void showResult(AboutDto about) {
		super.onPostExecute(about);
		if (about == null) {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.GONE);
			activity.aboutDto = about;
			activity.bindViews();
		}
	}

	@Override
	protected void onPostExecute(AboutDto result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadLayout.setVisibility(View.GONE);
	}

}
