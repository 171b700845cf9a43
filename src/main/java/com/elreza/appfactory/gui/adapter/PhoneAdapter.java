/*
 * Lists PhoneDto entries as rows that each show one phone number, with a phone icon drawn to the
 * right of the text. Rows are recycled through PhoneViewHolder. The icon is set up once for each
 * inflated row, while the number and its color are set on every bind.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class PhoneAdapter extends BaseAdapter {

	private Activity activity;
	
	private List<PhoneDto> phones;
	
	public PhoneAdapter(Activity activity,List<PhoneDto> phones) {
		this.activity = activity;
		this.phones = phones;
	}
	
	@Override
	public int getCount() {
		if(phones != null && phones.size() != 0){
			return phones.size();
		}
		return 0;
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
		PhoneViewHolder holder;
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.call_item, null);
			holder = new PhoneViewHolder();
			holder.phoneView = (TextView)convertView.findViewById(R.id.phone_number);
			// The icon comes from the drawable id returned by AppConfig's getPhone2.
			Drawable drawableRight = activity.getResources().getDrawable(
					AppConfig.configuration.getPhone2());
			// setCompoundDrawables draws nothing until bounds are set, so the bounds are fixed
			// here to the drawable's minimum size.
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
					drawableRight.getMinimumHeight());

			holder.phoneView.setCompoundDrawables(null, null, drawableRight, null);
			
			convertView.setTag(holder);
		}else{
			holder = (PhoneViewHolder)convertView.getTag();
		}
		PhoneDto dto = phones.get(position);
		// The color is applied on every bind, so it does not depend on when the row was first
		// inflated.
		holder.phoneView.setTextColor(AppConfig.configuration.getSecondTextColor());
		holder.phoneView.setText(dto.getPhone());
		return convertView;
	}

}
