/*
 * Binds NormalGoodsDto entries to rows with a goods name and a display price, recycling rows
 * through a NormalGoodsViewHolder kept in each view's tag. The price text takes AppConfig's second
 * text color, which is applied again on every bind.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class NormalGoodsAdapter extends BaseAdapter {

	public NormalGoodsAdapter(Activity activity,List<NormalGoodsDto> goods) {
		this.activity = activity;
		this.goods = goods;
	}

	private Activity activity;
	
	private List<NormalGoodsDto> goods;
	
	@Override
	public int getCount() {
		// A null list is treated as empty rather than failing.
		if(goods != null && goods.size() != 0){
			return goods.size();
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
		NormalGoodsViewHolder holder;
		if(convertView== null){
			// The layout is inflated without a parent, so its root layout parameters are not
			// resolved against the list.
			convertView = activity.getLayoutInflater().inflate(R.layout.vistingservicegoods_item, null);
			holder = new NormalGoodsViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.goods_name);
			holder.newPriceView = (TextView)convertView.findViewById(R.id.goods_newprice);
			holder.oldPriceView = (TextView)convertView.findViewById(R.id.goods_oldprice);
			convertView.setTag(holder);
		}else{
			holder = (NormalGoodsViewHolder)convertView.getTag();
		}
		NormalGoodsDto dto = goods.get(position);
		holder.nameView.setText(dto.getGoodsname());
		// Read from the shared configuration on every bind rather than once at inflation.
		holder.newPriceView.setTextColor(AppConfig.configuration.getSecondTextColor());
		holder.newPriceView.setText(dto.getShowprice());
		return convertView;
	}

}
