/*
 * Connects the goods list's pull gestures to GoodsActivity. Pull-to-refresh reloads the first
 * page, and load-more builds a request and runs a GoodsLoadMoreTask kept in activity.loadTask.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.gui.widget.GoodsRefreshListener;

class GoodsPullListener implements GoodsRefreshListener {
	
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsPullListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onRefresh() {
		activity.reloadFirstPage();
		
	}

	@Override
	public void onLoadMore() {
		//加载下一页的数据
		RequestGoodsListDto goodsDto = activity.buildGoodsRequest(false, false);
		// A new task is created each time, since an AsyncTask can be executed only once.
		activity.loadTask = new GoodsLoadMoreTask(activity);
		activity.loadTask.execute(goodsDto);	
	}

}
