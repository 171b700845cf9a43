package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.OnSelectListener;

/**
 * Keeps the chosen pay type in the shared payTypeKey buffer and redraws the choices.
 */
class GoodsPayTypeChangeListener implements OnSelectListener {

	final PayOrderFormActivity activity;

	GoodsPayTypeChangeListener(PayOrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
	}

	@Override
	public void onValueSelected(String value) {
		// The buffer is emptied and refilled in place, so everyone holding this same buffer sees
		// the new value.
		activity.payTypeKey.delete(0, activity.payTypeKey.length());
		activity.payTypeKey.append(value);
		activity.payTypeAdapter.notifyDataSetChanged();
	}
}
