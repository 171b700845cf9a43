/*
 * Shows each AreaDto as a row with its name and its count in parentheses. The row whose id matches
 * the selected area is highlighted, but only when this adapter's tab type equals the selected tab
 * type. Rows are recycled through an AreaViewHolder kept in the view tag. Highlighted text takes
 * the configured color from AppConfig, and other rows take fixed colors.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.AreaDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

	private List<AreaDto> areas;
	
	private LayoutInflater inflater;
	
	/**
	 * Id matched against each area's id; it is dereferenced only when the tab types match.
	 */
	private String selectedAreaId;
	
	private String tabType;
	
	/**
	 * Must not be null once getView runs, since equals is called on it for every row.
	 */
	private String selectedTabType;
	
	private Resources resources;
	
	public AreaAdapter(Resources resources,LayoutInflater inflater,List<AreaDto> areas,String selectedAreaId,String tabType,String selectedTabType) {
		this.inflater = inflater;
		this.areas = areas;
		this.selectedAreaId = selectedAreaId;
		this.tabType = tabType;
		this.selectedTabType = selectedTabType;
		this.resources = resources;
	}
	
	@Override
	public int getCount() {
		if(areas == null || areas.size() == 0){
			return 0;
		}
		return areas.size();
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
		AreaViewHolder  holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.subbranch_country_item, null);
			holder = new AreaViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.subbranch_city_name);
			holder.countView = (TextView)convertView.findViewById(R.id.subbranch_city_shop_num);
			convertView.setTag(holder);
		}else{
			holder = (AreaViewHolder)convertView.getTag();
		}
		AreaDto dto = areas.get(position);
		
		holder.nameView.setText(dto.getName());
		// For a count of 12 the text reads "( 12 )".
		holder.countView.setText("( " + dto.getCount() + " )");
		
		// Both text colors are set in each branch so that a recycled row does not keep the
		// highlight of the area it showed before.
		if(selectedTabType.equals(this.tabType) && selectedAreaId.equals(dto.getId())){
			holder.nameView.setTextColor(AppConfig.configuration.getColor());
			holder.countView.setTextColor(AppConfig.configuration.getColor());
		}else{
			holder.nameView.setTextColor(Color.parseColor("#585858"));
			holder.countView.setTextColor(Color.parseColor("#a7a7a7"));
		}
		
		return convertView;
	}

}
