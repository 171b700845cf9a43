/*
 * Builds share content from the activity details held by WXEntryActivity and opens a ShareDialog
 * with it, passing along the activity's wxApi and weiboApi objects.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.view.View;

import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.util.AppHelper;

class WXEntryShareListener implements View.OnClickListener {
    final WXEntryActivity activity;

    WXEntryShareListener(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ShareContentBean shareContentBean = new ShareContentBean();
        shareContentBean.setGoodsOrActivity("活动");
        shareContentBean.setShopname(AppHelper.getPreferenceString(activity, "shopname", "\ufffd\u01b6\ufffd\ufffd\ufffd\ufffd\ufffd"));
        // Requires activityDetails to be loaded first; a click before PtDetailsLoadTask stores it
        // would throw a NullPointerException here.
        shareContentBean.setTitle(this.activity.activityDetails.getName());
        // Only the first image becomes the picture; with a null or empty list the picture path is
        // left unset.
        if (this.activity.activityDetails.getImgs() != null && this.activity.activityDetails.getImgs().size() > 0) {
            shareContentBean.setPicPath(this.activity.activityDetails.getImgs().get(0).getImg());
        }
        shareContentBean.setUrl(this.activity.getDownloadUrl());
        // A new dialog replaces the activity's shareDialog reference on every click.
        this.activity.shareDialog = new ShareDialog(this.activity, shareContentBean, this.activity.wxApi, this.activity.weiboApi);
        this.activity.shareDialog.setCanceledOnTouchOutside(true);
        this.activity.shareDialog.show();
    }
}
