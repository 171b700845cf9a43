/*
 * Loads goods details in the background and switches the activity between its loading and reload
 * layouts around the request. onPreExecute shows the loading view. doInBackground calls the API
 * with the first request and keeps any AppException message. onPostExecute then either shows the
 * reload view, with that message as a toast, or stores the result on the activity and binds it.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.exception.AppException;

class GoodsDetailLoadTask extends AsyncTask<RequestPtGoodsDetailDto, Void, PtGoodsDetailsDto> {
	final WXEntryActivity activity;
	GoodsDetailLoadTask(WXEntryActivity activity){
		this.activity = activity;
	}

	/**
	 * Written on the background thread and read afterwards in onPostExecute. If it is still null
	 * when the result is null, the reload view appears with no toast.
	 */
	private String errorMessage;
	protected PtGoodsDetailsDto doInBackground(RequestPtGoodsDetailDto... params) {

		//构建api服务
		ApiService apiService = new ApiClient();

		PtGoodsDetailsDto info = null;
		try{
			// Only the first request parameter is sent; any extra parameters are ignored.
			info = apiService.getPtGoodsDetails(params[0]);
		}catch(AppException e){
			this.errorMessage = e.getMessage();
			e.printStackTrace();
		}

		return info;
	}

	protected void onPostExecute(PtGoodsDetailsDto result) {
		super.onPostExecute(result);

		//显示数据
		if(result==null){
			activity.reloadLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			if(this.errorMessage != null){
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		}else{
			activity.reloadLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			// Must be assigned before bindGoodsView, which reads goodsDetails from the activity.
			activity.goodsDetails = result;
			activity.bindGoodsView();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.reloadLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
