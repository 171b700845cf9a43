/*
 * Fetches the next goods page on a worker thread. On the main thread it ends the list's load-more
 * state, adds the page to activity.goods and updates paging. The page value returned by the server
 * becomes activity.pageIndex and decides whether further load-more is allowed.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.gui.adapter.GoodsAdapter;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;

class GoodsLoadMoreTask extends AsyncTask<RequestGoodsListDto, Void, GoodsListDto>{
	/**
	 * Set when the fetch throws. A null result without it shows no toast.
	 */
	private String errorMessage;
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsLoadMoreTask(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	protected GoodsListDto fetchMoreGoods(RequestGoodsListDto... requestGoodsListDtoes) {
		ApiService service = new ApiClient();
		try {
			return service.fetchGoodsList(requestGoodsListDtoes[0], activity);
		} catch (AppException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return null;
	}

	protected void applyMoreGoods(GoodsListDto goodsListDto) {
		super.onPostExecute(goodsListDto);

		// Runs before any result check so the load-more footer resets on failure too.
		activity.goodsList.stopLoadMore();

		if(goodsListDto == null) {
			if (errorMessage != null) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
			if(activity.goodsAdapter == null) {
				activity.goodsAdapter = new GoodsAdapter(activity, activity.goods, activity.imageLoader);
				activity.goodsList.setAdapter(activity.goodsAdapter);
			} else {
				// The page is appended to the shared goods list and the adapter notified, so rows
				// from earlier pages stay.
				activity.goods.addAll(goodsListDto.getGbs());
				activity.goodsAdapter.notifyDataSetChanged();  
			}
						
			activity.pageIndex = goodsListDto.getP();
			// As on a full refresh, "0", empty or null means there is no next page.
			if (activity.pageIndex == null || activity.pageIndex.equals("0") || activity.pageIndex.equals("")) {
				activity.goodsList.setPullLoadEnable(false);
			} else {
				activity.goodsList.setPullLoadEnable(true);
			}
		}
				
	}
			
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected GoodsListDto doInBackground(RequestGoodsListDto... params) {
		return fetchMoreGoods(params);
	}
	
	@Override
	protected void onPostExecute(GoodsListDto goodsListDto) {
		applyMoreGoods(goodsListDto);
	}

}
