/*
 * Runs the branch request through ApiClient off the UI thread and applies the answer to
 * SubbranchActivity's shared fields. doInBackground returns null on an AppException and keeps its
 * message for a toast. onPostExecute hides the loading view, handles a failure, ignores a "-1"
 * timestamp, and otherwise sets a new adapter and enables area choice when cities came back. Any
 * result that was not loaded from the web is followed by loadBranches, so a cached first screen is
 * then refreshed from the server.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.gui.adapter.SubbranchAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

/**
 * 查询分店列表任务。下拉刷新时只收起刷新头，否则显示加载或重新加载界面。
 */
class SubbranchLoadTask extends AsyncTask<RequestSubBranchDto, Void, SubBranchDto> {

	final SubbranchActivity activity;
	// 是否下拉刷新
	final boolean refreshing;
	/**
	 * Set in doInBackground and read in onPostExecute; it stays null when the call returned null
	 * without throwing, and then no toast appears.
	 */
	private String errorMessage;

	SubbranchLoadTask(SubbranchActivity activity, boolean refreshing) {
		this.activity = activity;
		this.refreshing = refreshing;
	}

	@Override
	protected SubBranchDto doInBackground(RequestSubBranchDto... params) {
		ApiService apiService = new ApiClient();
		try {
			return apiService.getSubBranch(params[0], activity.getApplicationContext());
		} catch (AppException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!refreshing) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.reloadLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPostExecute(SubBranchDto result) {
		super.onPostExecute(result);
		if (refreshing) {
			// The pull header is closed before the null check, so it also closes when the refresh
			// fails.
			activity.listView.stopRefresh();
		}
		activity.loadingView.setVisibility(View.GONE);
		if (result == null) {
			if (!refreshing) {
				// A failed pull keeps the current list and shows no reload layout.
				activity.reloadLayout.setVisibility(View.VISIBLE);
			}
			if (errorMessage != null) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// The refresh time is set even for a "-1" answer, since the server did answer.
		activity.listView.setRefreshTime(AppHelper.getCurrentTimeString());
		// A timestamp of "-1" means no new content, so the list on screen is left unchanged.
		if (result.getTimestamp().equals("-1")) {
			return;
		}
		activity.branchDto = result;
		activity.cityList = result.getCitys();
		activity.listView.setAdapter(new SubbranchAdapter(activity, result.getBranchs(),
				activity.imageLoader));
		// 有城市时才能选择区域
		if (activity.cityList != null && activity.cityList.size() > 0) {
			activity.locationButton.setEnabled(true);
			Drawable drawable = activity.resources.getDrawable(R.drawable.pull);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			activity.locationButton.setCompoundDrawables(null, null, drawable, null);
		}
		// A cached list may be another city's, so the server is asked with its timestamp, as a pull does.
		if (!result.isLoadFromWebSuccess()) {
			// loadBranches uses refreshing=true, so this second request does not cover the cached
			// list with the loading view.
			activity.loadBranches();
		}
	}
}
