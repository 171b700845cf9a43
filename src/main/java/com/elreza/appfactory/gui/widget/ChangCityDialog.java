/*
 * Asks whether to switch from the current city to the located one and names both cities in the
 * message. Either button closes the dialog. onConfirm fires only for the confirm button, and only
 * when a ConfirmListener has been set.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 定位到的城市与当前城市不同时，询问是否切换
 */
public class ChangCityDialog extends Dialog implements View.OnClickListener {

	private String currentCity;
	private String locatedCity;
	private ConfirmListener confirmListener;

	public ChangCityDialog(Context context, String currentCity, String locatedCity) {
		super(context);
		this.currentCity = currentCity;
		this.locatedCity = locatedCity;
	}

	public void setConfirmListener(ConfirmListener l) {
		confirmListener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_message);
		((TextView) findViewById(R.id.dialog_title)).setText("切换城市");
		((TextView) findViewById(R.id.dialog_message)).setText("当前城市是" + currentCity
				+ "，定位到您在" + locatedCity + "，是否切换到" + locatedCity + "？");
		// Both buttons share onClick, which tells them apart by view id.
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
		findViewById(R.id.dialog_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissing first means the dialog is already gone whatever the listener does next.
		dismiss();
		if (v.getId() == R.id.dialog_confirm && confirmListener != null) {
			confirmListener.onConfirm();
		}
	}
}
