/*
 * Fetches goods details in the background and hands them to WXEntryActivity. onPreExecute hides
 * the reload layout and shows loading, doInBackground asks ApiClient.getPtGoodsDetails with the
 * first request, and onPostExecute stores a result in goodsDetails and calls bindGoodsView, or on
 * null shows the reload layout with a toast if an error message was saved.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;

class PtGoodsDetailsLoadTask extends AsyncTask<RequestPtGoodsDetailDto, Void, PtGoodsDetailsDto> {
    private String errorMessage;
    final WXEntryActivity activity;

    PtGoodsDetailsLoadTask(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    protected PtGoodsDetailsDto doInBackground(RequestPtGoodsDetailDto... params) {
        return fetchGoodsDetails(params);
    }

    /**
     * An AppException is turned into a null return and its message saved; errorMessage is written
     * here on the background thread and read in showGoodsDetails, which AsyncTask runs after this
     * finishes.
     */
    protected PtGoodsDetailsDto fetchGoodsDetails(RequestPtGoodsDetailDto... params) {
        ApiService service = new ApiClient();
        try {
            return service.getPtGoodsDetails(params[0]);
        } catch (AppException e) {
            this.errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(PtGoodsDetailsDto result) {
        showGoodsDetails(result);
    }

    protected void showGoodsDetails(PtGoodsDetailsDto goodsDetails) {
        super.onPostExecute(goodsDetails);
        // Null covers both an AppException and any null returned by the service; only the first
        // case has a message, so the second just hides loading and shows the reload layout without
        // a toast.
        if (goodsDetails == null) {
            this.activity.reloadLayout.setVisibility(View.VISIBLE);
            this.activity.loadingLayout.setVisibility(View.GONE);
            if (this.errorMessage != null) {
                Toast.makeText(activity, this.errorMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        this.activity.reloadLayout.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.goodsDetails = goodsDetails;
        this.activity.bindGoodsView();
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.reloadLayout.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
