/*
 * Fetches one page of votes for VoteListActivity's current flag and page through ApiClient, then
 * merges it into voteList and refreshes the list. activity.page is the page to request: selectTab
 * sets it to "1", and after each success it becomes the server's p. That same value decides
 * whether load-more stays enabled. When the load fails, page is not changed, so the same page is
 * requested again.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestVoteListDto;
import com.elreza.appfactory.dto.VoteDto;
import com.elreza.appfactory.dto.VoteListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;

import java.util.ArrayList;

/**
 * Loads activity.page of the current tab. The first page replaces the list and later pages are
 * appended, always into the same list object the adapter holds.
 */
class VoteListLoadTask extends AsyncTask<Void, Void, VoteListDto> {

	final VoteListActivity activity;
	private String errorMessage;

	VoteListLoadTask(VoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected VoteListDto doInBackground(Void... params) {
		RequestVoteListDto request = new RequestVoteListDto();
		request.setFlag(activity.flag);
		request.setP(activity.page);
		request.setMerchantid(activity.resources.getString(R.string.merchantid));
		request.setPid(activity.resources.getString(R.string.pid));
		ApiService api = new ApiClient();
		try {
			return api.getVoteList(request);
		} catch (AppException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only the first page covers the screen; later pages keep the list visible while they
		// load.
		if (activity.page.equals("1")) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.reloadView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPostExecute(VoteListDto result) {
		super.onPostExecute(result);
		// Load-more is stopped for every outcome, so the footer never stays in its loading state.
		activity.listView.stopLoadMore();
		activity.loadingView.setVisibility(View.GONE);
		if (result == null) {
			// A failed first page offers a reload; a failed later page can be pulled again.
			if (activity.page.equals("1")) {
				activity.reloadView.setVisibility(View.VISIBLE);
			}
			if (errorMessage != null) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (activity.voteList == null) {
			// Created on the first successful result; later pages reuse this object, which the
			// list shows through refreshList.
			activity.voteList = new ArrayList<VoteDto>();
		} else if (activity.page.equals("1")) {
			activity.voteList.clear();
		}
		activity.voteList.addAll(result.getVotes());
		activity.page = result.getP();
		// For example, p "3" keeps load-more on and the next load asks for page 3, while p null,
		// "0" or "" turns it off.
		activity.listView.setPullLoadEnable(activity.page != null && !activity.page.equals("0")
				&& !activity.page.equals(""));
		// Checked after merging, so an empty later page does not show the empty text while earlier
		// votes remain.
		activity.emptyText.setVisibility(activity.voteList.size() == 0 ? View.VISIBLE : View.GONE);
		activity.refreshList();
	}
}
