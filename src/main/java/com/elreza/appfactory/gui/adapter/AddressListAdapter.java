/*
 * Shows user addresses one row per entry, with name, contact and street, and marks the row whose
 * id equals the contents of the shared selectedId buffer. The buffer is held by reference, so a
 * caller that changes its contents and refreshes the list moves the mark. Each row's choice button
 * gets a new AddressChoiceClickListener built from this adapter and the row position.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 类描述：地址列表适配器
 * 
 */
public class AddressListAdapter extends BaseAdapter {
	private Activity activity;

	private List<UserAddressItemDto> addresses;

	/**
	 * Mutable buffer shared with the caller. getView compares its current string content with each
	 * address id.
	 */
	private StringBuffer selectedId;
	
	private String source;

	/** 事件监听器 */
	OnSelectListener listener;

	public AddressListAdapter(Activity activity,
			List<UserAddressItemDto> addresses, StringBuffer selectedId,String source) {
		super();
		this.activity = activity;
		this.addresses = addresses;
		this.selectedId = selectedId;
		this.source = source;
	}

	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so getView is not called for it.
		if (addresses == null || addresses.size() == 0) {
			return 0;
		} else {
			return addresses.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Rows are found by position only: getItem always returns null and getItemId always 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		AddressViewHolder holder;
		// Views are inflated and looked up once per new row and cached in the tag; a recycled row
		// reuses its holder.
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.address_item, null);
			holder = new AddressViewHolder();
			holder.name = (TextView) view.findViewById(R.id.address_name);
			holder.choice = (ImageButton) view.findViewById(R.id.address_choice);
			holder.phone = (TextView) view.findViewById(R.id.address_phone);
			holder.description = (TextView) view
					.findViewById(R.id.address_description);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AddressViewHolder) convertView.getTag();
		}
		UserAddressItemDto address = addresses.get(position);
		holder.name.setText(address.getName());
		holder.phone.setText(address.getContact());
		holder.description.setText(address.getStreetaddress());
		// An address whose id is null never matches, because equals with null returns false.
		if (selectedId.toString().equals(address.getId())) {
			holder.choice.setImageResource(R.drawable.going_yes);
		} else {
			holder.choice.setImageResource(R.drawable.going_no);
		}

		// A new listener is made on each bind so a recycled row reports the position it now shows.
		holder.choice.setOnClickListener(new AddressChoiceClickListener(this,
				position));
		
		// 个人中心中不显示选择按钮
		if (source.equals("usercenter")) {
			holder.choice.setVisibility(View.GONE);
		}
		return view;
	}

}
