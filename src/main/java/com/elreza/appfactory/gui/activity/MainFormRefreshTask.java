/*
 * Refreshes the home page content in the background. It stops the refresh state and saves and
 * shows the current time. When the reply's timestamp is not "-1", it refills the existing banner
 * and special-goods lists in place and re-renders. Failures show the error message as a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.dto.MainFormDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

/**
 * 刷新首页内容
 *
 */
class MainFormRefreshTask extends AsyncTask<RequestMainFormDto, Void, MainFormDto> {

    final HomePageActivity activity;

    private String errorMessage;

    MainFormRefreshTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected MainFormDto doInBackground(RequestMainFormDto... params) {
        ApiService apiService = new ApiClient();
        MainFormDto mainForm = null;
        try {
            mainForm = apiService
                    .getMainForm(params[0], activity.getApplicationContext());
        } catch (AppException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
        return mainForm;
    }

    @Override
    protected void onPostExecute(MainFormDto result) {
        super.onPostExecute(result);

        // Stopped before the result is checked, so the list leaves its refreshing state on failure
        // too.
        activity.listView.stopRefresh();
        if (result == null) {
            if (errorMessage != null) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // 保存刷新时间
            String mainformRefreshTime = AppHelper.getCurrentTimeString();
            // The time is saved and shown even when the timestamp is "-1" and no content is
            // replaced.
            AppHelper.setPreferenceString(activity, "mainformRefreshTime",
                    mainformRefreshTime);
            // 设置刷新时间
            activity.listView.setRefreshTime(mainformRefreshTime);

            if (!result.getTimestamp().equals("-1")) {

                // The lists are cleared and refilled rather than replaced, so banners and
                // specialGoods must already exist, as they do after MainFormLoadTask has
                // succeeded.
                activity.banners.clear();
                activity.banners.addAll(result.getBc());
                activity.specialGoods.clear();
                activity.specialGoods.addAll(result.getPt());
                activity.specialGoods.addAll(result.getTp());
                activity.specialGoods.addAll(result.getCx());
                activity.specialGoods.addAll(result.getJx());
                AppHelper.setPreferenceString(activity, "shopname",
                        result.getName());
                activity.renderContent();
            }
        }
    }

}
