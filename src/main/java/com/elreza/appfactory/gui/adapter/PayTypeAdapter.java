/*
 * Lists payment types from key/value pairs. Each row shows the value as a label, an icon chosen by
 * key, and a checkbox marked when the key equals the contents of the shared selectedKey buffer.
 * Tapping a checkbox sends the row's key to the listener through PayTypeClickListener. The adapter
 * never changes selectedKey itself, so the caller must update the buffer and refresh the list to
 * move the mark.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
	private Activity activity;

	private List<KeyValueDto> items;

	/**
	 * Shared by reference with the caller and read on each bind.
	 */
	private StringBuffer selectedKey;

	/**
	 * Package-visible so PayTypeClickListener can read it at click time; it may be null.
	 */
	OnSelectListener listener;

	public PayTypeAdapter(Activity activity, List<KeyValueDto> items,
			StringBuffer selectedKey) {
		super();
		this.activity = activity;
		this.items = items;
		this.selectedKey = selectedKey;
	}
	
	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		if (items == null || items.size() == 0) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		PayTypeViewHolder holder = null;
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.deliverystyle_item, null);
			holder = new PayTypeViewHolder();
			holder.label = (TextView) view
					.findViewById(R.id.orderform_delivery_item);
			holder.checkbox = (ImageButton) view
					.findViewById(R.id.orderform_checkbox);
			holder.icon = (ImageView) view.findViewById(R.id.itemicon);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PayTypeViewHolder) convertView.getTag();
		}
		KeyValueDto item = items.get(position);
		holder.label.setText(item.getValue());
		// The key must parse as an integer, or this throws NumberFormatException. Keys 1, 2 and 4
		// pick an icon, and other keys get the layout's plain one.
		switch (Integer.parseInt(item.getKey())) {
		case 1:
			holder.icon.setImageResource(R.drawable.order_pay_zhifubao);
			break;
		case 2:
			holder.icon.setImageResource(R.drawable.order_pay_good_arrive);
			break;
		case 4:
			holder.icon.setImageResource(R.drawable.order_pay_to_shop);
			break;
		default:
			holder.icon.setImageResource(R.drawable.deliverystyle_icon);
			break;
		}
		// A key of "1" is marked only when the buffer holds exactly "1"; the comparison is on
		// strings, not numbers.
		if (selectedKey.toString().equals(item.getKey())) {
			holder.checkbox.setImageResource(R.drawable.going_yes);
		} else {
			holder.checkbox.setImageResource(R.drawable.going_no);
		}

		// A new listener is made on each bind so a recycled row reports the item it now shows.
		holder.checkbox.setOnClickListener(new PayTypeClickListener(this,
				item));
		return view;
	}

}
