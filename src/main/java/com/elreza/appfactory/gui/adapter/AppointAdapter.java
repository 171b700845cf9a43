/*
 * Binds a list of MiddleSubbranchDto entries to rows that show a shop name, an address and a call
 * button. Inflated rows are reused by keeping an AppointViewHolder in each view's tag. The call
 * button is shown only when the entry has at least one phone. Its click handler, a
 * CallClickListener, reads this adapter's activity field to open a CallDialog with that entry's
 * phones.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class AppointAdapter extends BaseAdapter {

	private List<MiddleSubbranchDto> phones;
	
	/**
	 * Package-private so that CallClickListener can read it when it builds the dialog.
	 */
	Activity activity;
	
	public AppointAdapter(Activity activity,List<MiddleSubbranchDto> phones) {
		this.activity = activity;
		this.phones = phones;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty instead of failing, so no rows are requested.
		if(phones == null || phones.size() == 0){
			return 0;
		}
		
		return phones.size();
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
		AppointViewHolder holder;
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.appoint_item, null);
			holder = new AppointViewHolder();
			holder.shopNameView = (TextView)convertView.findViewById(R.id.appoint_shopname);
			holder.addressView = (TextView)convertView.findViewById(R.id.appoint_add);
			holder.phoneButton = (ImageButton)convertView.findViewById(R.id.appoint_tel);
			convertView.setTag(holder);
		}else{
			holder = (AppointViewHolder)convertView.getTag();
		}
		MiddleSubbranchDto dto = phones.get(position);
		holder.shopNameView.setText(dto.getName());
		
		if(dto.getPhone() != null && dto.getPhone().size() >= 1){
			holder.phoneButton.setVisibility(View.VISIBLE);
			holder.phoneButton.setImageDrawable(activity.getResources().getDrawable(AppConfig.configuration.getPhone2()));
			// A new listener is attached each time a row is bound, so a recycled button calls for
			// the entry it now shows.
			holder.phoneButton.setOnClickListener(new CallClickListener(this,dto));
		}else{
			holder.phoneButton.setVisibility(View.GONE);
		}
		
		holder.addressView.setText(dto.getAddress());
		
		return convertView;
	}
}
