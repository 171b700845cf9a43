/*
 * Opens the screen for a tapped row of the More list. The item is found by tapping position in the
 * configured more-item list, and its name goes to the new screen as the "title" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.bean.MoreItemBean;
import com.elreza.appfactory.config.AppConfig;

/**
 * 更多列表项点击：打开该项对应的界面，并以项名作为标题
 */
class MoreItemClickListener implements AdapterView.OnItemClickListener {

	final MoreActivity activity;

	MoreItemClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as the index, so list rows must match getMoreItemList()
		// one to one; a position past its end throws.
		MoreItemBean item = AppConfig.configuration.getMoreItemList().get(position);
		Intent intent = new Intent(activity, item.getTargetModel());
		intent.putExtra("title", item.getName());
		activity.startActivity(intent);
	}
}
