/*
 * Loads one page of the user's votes for MyVoteListActivity off the UI thread, either the first
 * page or a following one. fetchVotes logs in when the app-wide session id held by AppConfig is
 * missing and stores the new id there, then requests the page held in activity.page. showVotes
 * then updates votes, page, the load-more switch and the empty view on the UI thread. Unlike the
 * order tasks, the session lives in AppConfig rather than in a request object, so a later run of
 * this task skips the login once an id is stored.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

class LoadVotesTask extends AsyncTask<Void, Integer, MyVotesDto> {
    final MyVoteListActivity activity;
    /**
     * Set only when an AppException is caught. When it is null on failure, showVotes falls back to
     * a fixed retry message.
     */
    String errorMessage;
    LoadVotesTask(MyVoteListActivity activity){
        this.activity = activity;
    }
    protected MyVotesDto fetchVotes(Void... params) {
        MyVotesDto myVotesDto = null;
        ApiService api = new ApiClient();
        try {
            
            // A missing or empty global session id triggers a login. The result is saved through
            // AppConfig.setSessionId before the vote request reads it back.
            if (AppConfig.getSessionId() == null || AppConfig.getSessionId().equals("")) {
                RequestLoginDto requestLoginDto = new RequestLoginDto();
                requestLoginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestLoginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestLoginDto.setPid(activity.resources.getString(R.string.pid));
                LoginDto loginDto = api.login(requestLoginDto);
                if (loginDto == null) {
                    return null;
                }
                AppConfig.setSessionId(loginDto.getSessionid());
            }
            RequestMyVotesDto requestMyVotesDto = new RequestMyVotesDto();
            // activity.page is sent unchanged, so it must hold the page to fetch. showVotes
            // overwrites it with the server's next page value.
            requestMyVotesDto.setP(activity.page);
            requestMyVotesDto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestMyVotesDto.setPid(activity.resources.getString(R.string.pid));
            requestMyVotesDto.setSessionid(AppConfig.getSessionId());
            myVotesDto = api.getMyVotes(requestMyVotesDto);
        } catch (AppException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
        return myVotesDto;
    }

    protected void showVotes(MyVotesDto myVotesDto) {
        super.onPostExecute(myVotesDto);
        // The loading view is hidden before the result is checked, so it also disappears on
        // failure.
        activity.loadingView.setVisibility(View.GONE);
        if (myVotesDto == null) {
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                Toast.makeText(activity, this.errorMessage,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Used when the task returned null without an exception message, such as after a
                // null login result.
                Toast.makeText(activity, "获取信息失败，请重试", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The first page fills activity.votes; a load-more page is added to the votes already shown.
        if (activity.votes == null) {
            activity.votes = myVotesDto.getVotes();
        } else {
            activity.votes.addAll(myVotesDto.getVotes());
        }
        activity.page = myVotesDto.getP();
        // For example, a next page of "2" keeps load-more on, while null, "0" or an empty string
        // turns it off.
        if (activity.page != null && !activity.page.equals("0")
                && !activity.page.equals("")) {
            activity.voteList.setPullLoadEnable(true);
        } else {
            activity.voteList.setPullLoadEnable(false);
        }
        // Only this page's votes decide the empty view, and showVoteList runs only when this page
        // brought votes.
        if (myVotesDto.getVotes() == null
                || myVotesDto.getVotes().size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.voteList.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.voteList.setVisibility(View.VISIBLE);
            activity.showVoteList();
        }
    }

    @Override
    protected MyVotesDto doInBackground(Void... params) {
        return this.fetchVotes(params);
    }

    @Override
    protected void onPostExecute(MyVotesDto result) {
        showVotes(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadLayout.setVisibility(View.GONE);
    }

}
