/*
 * Lists CityHaveDto entries as rows with a name and a count, and marks one row as selected by its
 * position. The selected row gets a white background and the configured AppConfig color, while
 * other rows get fixed background and text colors. setSelectedIndex only stores the new index, so
 * callers must refresh the list, for example with notifyDataSetChanged, before rows are redrawn.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityHaveDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List<CityHaveDto> citys;
	private LayoutInflater inflater;
	/**
	 * Position of the highlighted row; a value outside 0 to size minus one highlights no row.
	 */
	private int selectedIndex;
	private Resources resources;
	
	public CityAdapter(Resources resources,LayoutInflater inflater,List<CityHaveDto> citys,int selectedIndex) {
		this.inflater = inflater;
		this.citys = citys;
		this.selectedIndex = selectedIndex;
		this.resources = resources;
	}
	
	public void setSelectedIndex(int index){
		selectedIndex = index;
	}
	
	@Override
	public int getCount() {
		if(citys != null && citys.size() != 0){
			return citys.size();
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
		CityViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.subbranch_city_item, null);
			holder = new CityViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.subbranch_city_name);
			holder.countView = (TextView)convertView.findViewById(R.id.subbranch_city_shop_num);
			convertView.setTag(holder);
		}else{
			holder = (CityViewHolder)convertView.getTag();
		}
		CityHaveDto city = citys.get(position);
		holder.nameView.setText(city.getName());
		// A count of 3 is shown as "( 3 )".
		holder.countView.setText("( " + city.getCount() + " )");
		// The background and both text colors are reset in each branch because rows are reused for
		// other positions.
		if(position == selectedIndex){
			convertView.setBackgroundColor(resources.getColor(R.color.white));
			holder.nameView.setTextColor(AppConfig.configuration.getColor());
			holder.countView.setTextColor(AppConfig.configuration.getColor());
		}else{
			convertView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			holder.nameView.setTextColor(Color.parseColor("#585858"));
			holder.countView.setTextColor(Color.parseColor("#a7a7a7"));
		}
		
		return convertView;
	}

}
