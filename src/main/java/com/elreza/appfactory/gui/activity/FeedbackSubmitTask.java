/*
 * Posts one feedback request on a background thread and reacts on the UI thread: success closes
 * FeedBackActivity, and a failure that carries a message shows that message as a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;

/**
 * 提交意见反馈，成功后关闭界面
 */
class FeedbackSubmitTask extends AsyncTask<RequestUserFeedBackDto, Void, Boolean> {

	final FeedBackActivity activity;
	private String errorMessage;

	FeedbackSubmitTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(RequestUserFeedBackDto... params) {
		ApiService api = new ApiClient();
		try {
			// Only params[0] is sent and the call's return value is ignored, so reaching the next
			// line counts as success.
			api.submitUserFeedBack(params[0]);
			return true;
		} catch (AppException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			activity.finish();
		} else if (errorMessage != null) {
			Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
