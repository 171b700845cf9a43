/*
 * Loads item details off the main thread and shows them in WXEntryActivity. onPreExecute shows the
 * loading layout, doInBackground calls ApiClient.getPtDetails with the first request, and
 * onPostExecute either stores the result in activityDetails and calls bindActivityView, or shows
 * the reload layout with an error toast when a message was recorded.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;

class PtDetailsLoadTask extends AsyncTask<RequestPtDetailsDto, Void, PtDetailsDto> {
    private String errorMessage;
    final WXEntryActivity activity;

    PtDetailsLoadTask(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    protected PtDetailsDto doInBackground(RequestPtDetailsDto... params) {
        return fetchDetails(params);
    }

    /**
     * Only the first request object is used; an AppException becomes a null result with its
     * message kept in errorMessage for the main thread to show, while other exceptions are not
     * caught here.
     */
    protected PtDetailsDto fetchDetails(RequestPtDetailsDto... params) {
        ApiService service = new ApiClient();
        try {
            return service.getPtDetails(params[0]);
        } catch (AppException e) {
            this.errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(PtDetailsDto result) {
        showDetails(result);
    }

    protected void showDetails(PtDetailsDto details) {
        super.onPostExecute(details);
        if (details == null) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.reloadLayout.setVisibility(View.VISIBLE);
            if (this.errorMessage != null) {
                Toast.makeText(activity, this.errorMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.reloadLayout.setVisibility(View.GONE);
        // Stored before bindActivityView runs; WXEntryShareListener later reads the name and
        // images from this field.
        this.activity.activityDetails = details;
        this.activity.bindActivityView();
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.reloadLayout.setVisibility(View.GONE);
    }
}
