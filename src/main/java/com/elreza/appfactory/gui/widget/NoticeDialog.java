/*
 * Shows a title and a message with a single button that closes the dialog. It reuses the
 * two-button message layout and hides the cancel button.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 服务说明对话框：标题、说明和“确定”
 */
public class NoticeDialog extends Dialog implements View.OnClickListener {

	private String title;
	private String desc;

	public NoticeDialog(Activity activity, String title, String desc) {
		super(activity);
		this.title = title;
		this.desc = desc;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_message);
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		((TextView) findViewById(R.id.dialog_message)).setText(desc);
		findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
		// Only the confirm button gets this listener, so onClick just dismisses.
		findViewById(R.id.dialog_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
