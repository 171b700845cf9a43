/*
 * Lists the given phone numbers through PhoneAdapter. Tapping a number closes the dialog and opens
 * the dialer with "tel:" followed by that number, and the cancel button only closes the dialog.
 * The dialog acts as its own item listener and click listener.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.gui.adapter.PhoneAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 电话列表对话框，点击号码打开拨号界面
 */
public class CallDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

	private Activity activity;
	private List<PhoneDto> phones;

	public CallDialog(Activity activity, List<PhoneDto> phones) {
		super(activity);
		this.activity = activity;
		this.phones = phones;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list);
		((TextView) findViewById(R.id.dialog_title)).setText("拨打电话");
		ListView list = (ListView) findViewById(R.id.dialog_list);
		list.setAdapter(new PhoneAdapter(activity, phones));
		list.setOnItemClickListener(this);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		// ACTION_DIAL only fills in the dialer and the user still places the call, so no call
		// permission is involved.
		activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phones.get(position).getPhone())));
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
