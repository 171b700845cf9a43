/*
 * Builds a ShareContentBean from the activity's goods details and opens a ShareDialog with the
 * activity's WeChat and Weibo handles. The bean takes the name, first image, shown price, stored
 * shop name and download URL. The dialog is kept in activity.shareDialog so that onActivityResult
 * can forward results to it.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.view.View;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.util.AppHelper;

class ShareClickListener implements View.OnClickListener {

	final WXEntryActivity activity;

	ShareClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		ShareContentBean shareContentBean = new ShareContentBean();
		shareContentBean.setGoodsOrActivity("商品");
		// The shop name is read from the "shopname" preference, falling back to a fixed literal
		// when none is stored.
		shareContentBean.setShopname(AppHelper.getPreferenceString(activity,
				"shopname", "\ufffd\u01b6\ufffd\ufffd\ufffd\ufffd\ufffd"));
		shareContentBean.setTitle(activity.goodsDetails.getGoodsname());
		// The picture path is set only when at least one image exists; otherwise the bean gets no
		// picture.
		if (activity.goodsDetails.getImgs() != null
				&& activity.goodsDetails.getImgs().size() > 0) {
			shareContentBean.setPicPath(activity.goodsDetails
					.getImgs().get(0).getImg());
		}

		shareContentBean.setCurrentprice(activity.goodsDetails
				.getShowprice());

		// The URL is the "downloadAppURL" preference, so it is empty when that preference was
		// never stored.
		shareContentBean.setUrl(activity.getDownloadUrl());

		activity.shareDialog = new ShareDialog(activity,
				shareContentBean, activity.wxApi, activity.weiboApi);
		activity.shareDialog.setCanceledOnTouchOutside(true);

		activity.shareDialog.show();

	}

}
