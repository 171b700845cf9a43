/*
 * Reloads the goods list from scratch. onPreExecute shows the loading view and doInBackground
 * fetches with the first request. onPostExecute either shows the reload layout with any error
 * text, or replaces activity.goods, refreshes the category tags and stores paging state. The
 * category id and name are saved to preferences only after a successful load.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.gui.adapter.GoodsAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

class GoodsRefreshTask extends AsyncTask<RequestGoodsListDto, Void, GoodsListDto>{
	private String errorMessage;
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsRefreshTask(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	protected GoodsListDto fetchGoods(RequestGoodsListDto... requestGoodsListDtoes) {
		ApiService service = new ApiClient();
		try {
			return service.getGoodsList(requestGoodsListDtoes[0], activity.getApplicationContext());
		} catch (AppException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return null;
	}

	protected void applyGoods(GoodsListDto goodsListDto) {
		super.onPostExecute(goodsListDto);
		
		if(goodsListDto == null) {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.VISIBLE);
			
			if (errorMessage != null) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.GONE);
			
			// The refresh time shown is the first one stored. The current time is saved only when
			// the preference is empty, and later refreshes reuse the saved value.
			String updateTime = AppHelper.getPreferenceString(activity,
					"goodsreFreshTime", "");
			
			if ("".equals(updateTime)) {
				updateTime = AppHelper.getCurrentTimeString();
				AppHelper.setPreferenceString(activity, "goodsreFreshTime",
						updateTime);
				activity.goodsList.setRefreshTime(updateTime);
			} else {
				activity.goodsList.setRefreshTime(updateTime);
			}

			// The first load takes the returned list itself as activity.goods. Later loads clear
			// and refill that same list in place, so the adapter holding it sees the change after
			// notifyDataSetChanged.
			if(activity.goodsAdapter == null) {
				activity.goods = goodsListDto.getGbs();
				activity.goodsAdapter = new GoodsAdapter(activity, activity.goods, activity.imageLoader);
				activity.goodsList.setAdapter(activity.goodsAdapter);
			} else {
				activity.goods.clear();
				activity.goods.addAll(goodsListDto.getGbs());
				activity.goodsAdapter.notifyDataSetChanged();  
			}
			
			// A missing or empty tag list leaves the previous tags and the button untouched.
			// Otherwise the tags are replaced and the button is enabled with the pull icon on its
			// right.
			if(goodsListDto.getTags() != null && goodsListDto.getTags().size() > 0) {
				if(activity.tags == null) {
					activity.tags = goodsListDto.getTags();
				} else {
					activity.tags.clear();
					activity.tags.addAll(goodsListDto.getTags());
				}
				
				if(activity.tags != null && activity.tags.size() > 0) {
					activity.tagsButton.setEnabled(true);
					Drawable drawable = activity.resources
							.getDrawable(R.drawable.pull);
					// setCompoundDrawables uses the drawable's bounds, so they are set here from
					// its minimum size.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					activity.tagsButton.setCompoundDrawables(null, null,
							drawable, null);
				}
			}
	
			AppHelper.setPreferenceString(activity, "goodsTagId", activity.tagId);
			AppHelper.setPreferenceString(activity, "goodtagname", activity.tagName);
			activity.pageIndex = goodsListDto.getP();
			
			// A page value of null, "0" or empty means there is no next page, so load-more is
			// turned off.
			if (activity.pageIndex == null
					|| activity.pageIndex.equals("0") ||
					activity.pageIndex.equals("")) {
				activity.goodsList.setPullLoadEnable(false);
			} else {
				activity.goodsList.setPullLoadEnable(true);
			}
		}
	}
			
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadLayout.setVisibility(View.GONE);
	}

	@Override
	protected GoodsListDto doInBackground(RequestGoodsListDto... params) {
		return fetchGoods(params);
	}
	
	@Override
	protected void onPostExecute(GoodsListDto goodsListDto) {
		applyGoods(goodsListDto);
	}
}
