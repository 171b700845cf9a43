/*
 * Loads the home page content in the background, showing the loading view meanwhile and the reload
 * view if the request fails. On success it shows the refresh time and builds the banner list and a
 * fresh special-goods list from four groups in order. It then saves the shop name and asks the
 * activity to render. Errors from the request are shown as a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.MainFormDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

import java.util.ArrayList;

class MainFormLoadTask extends AsyncTask<RequestMainFormDto, Void, MainFormDto> {

    final HomePageActivity activity;
    /**
     * Filled from the AppException message on the background thread; it stays null if no exception
     * was thrown.
     */
    private String errorMessage;

    MainFormLoadTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected MainFormDto doInBackground(RequestMainFormDto... params) {
        ApiService apiService = new ApiClient();
        MainFormDto mainForm = null;
        try {
            mainForm = apiService.getMainForm(params[0], activity.getApplicationContext());
        } catch (AppException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
        return mainForm;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadView.setVisibility(View.GONE);
    }

    @Override
    protected void onPostExecute(MainFormDto result) {
        super.onPostExecute(result);
        if (result == null) {
            activity.loadingView.setVisibility(View.GONE);
            activity.reloadView.setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.reloadView.setVisibility(View.GONE);
            // 设置刷新时间
            String mainformRefreshTime = AppHelper.getPreferenceString(activity,
                    "mainformRefreshTime", "");
            // An empty saved time means there was no earlier refresh, so the current time is saved
            // and shown; otherwise the saved time is shown unchanged.
            if ("".equals(mainformRefreshTime)) {
                mainformRefreshTime = AppHelper.getCurrentTimeString();
                AppHelper.setPreferenceString(activity, "mainformRefreshTime",
                        mainformRefreshTime);
                activity.listView.setRefreshTime(mainformRefreshTime);
            } else {
                activity.listView.setRefreshTime(mainformRefreshTime);
            }
            // 加载数据
            activity.banners = result.getBc();
            // A new list replaces specialGoods on each load, and the order pt, tp, cx, jx fixes
            // the indices that HomePageItemClickListener maps taps to.
            activity.specialGoods = new ArrayList<SpecialGoodsDto>();
            activity.specialGoods.addAll(result.getPt());
            activity.specialGoods.addAll(result.getTp());
            activity.specialGoods.addAll(result.getCx());
            activity.specialGoods.addAll(result.getJx());
            AppHelper.setPreferenceString(activity, "shopname", result.getName());
            activity.renderContent();
        }
    }

}
