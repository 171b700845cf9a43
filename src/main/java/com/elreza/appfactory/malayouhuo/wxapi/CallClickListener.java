/*
 * Opens a SubbranchCallDialog listing the branches of the goods shown in the activity when the
 * call button is tapped.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.view.View;

import com.elreza.appfactory.gui.widget.SubbranchCallDialog;

// 拨号

class CallClickListener implements View.OnClickListener {
	final WXEntryActivity activity;

	CallClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SubbranchCallDialog subbranchCallDialog = new SubbranchCallDialog(
				activity, activity.goodsDetails.getBranchs());
		subbranchCallDialog.show();
	}
}
