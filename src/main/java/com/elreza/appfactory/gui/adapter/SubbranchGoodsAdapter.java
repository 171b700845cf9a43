/*
 * Binds SubbranchGoodsDto entries to rows with a name, a display price and an old price, recycling
 * rows through SubbranchGoodsViewHolder. When an old price is present, it is drawn struck through
 * and antialiased by setting flags on the view's paint.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.SubbranchGoodsDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class SubbranchGoodsAdapter extends BaseAdapter {

	private List<SubbranchGoodsDto> goods;
	
	private Activity activity;
	
	public SubbranchGoodsAdapter(Activity activity,List<SubbranchGoodsDto> goods) {
		this.activity = activity;
		this.goods = goods;
	}
	
	@Override
	public int getCount() {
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
		SubbranchGoodsViewHolder holder;
		// A fresh row is inflated and its three text views cached only when no recycled view is
		// given.
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.subbranchgoods_item, null);
			holder = new SubbranchGoodsViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.goods_name);
			holder.newPriceView = (TextView)convertView.findViewById(R.id.goods_newprice);
			holder.oldPriceView = (TextView)convertView.findViewById(R.id.goods_oldprice);
			convertView.setTag(holder);
		}else{
			holder = (SubbranchGoodsViewHolder)convertView.getTag();
		}
		SubbranchGoodsDto dto = goods.get(position);
		holder.nameView.setText(dto.getGoodsname());
		// Set on every bind, so recycled rows need no reset for this field.
		holder.newPriceView.setText(dto.getShowprice());
		// The old price is only written when non-empty; a recycled row with no price is cleared.
		if(dto.getPrice() != null && !dto.getPrice().equals("")){
			holder.oldPriceView.setText(dto.getPrice());
			// setFlags replaces all paint flags with these two, so any other flags on that paint
			// are dropped.
			holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		}else{
			holder.oldPriceView.setText("");
		}
		
		return convertView;
	}

}
