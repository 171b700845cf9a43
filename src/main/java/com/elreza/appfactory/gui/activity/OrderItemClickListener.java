/*
 * Maps a tapped row of MyOrderListActivity's order list to an order and opens
 * PayOrderDetailActivity with that order's ordernum.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * MyOrderListActivity 使用的辅助类
 * 
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderListActivity activity;
	OrderItemClickListener(MyOrderListActivity activity){
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int index;
		// 根据列表头部数量换算订单下标
		if(!activity.firstLoad){
		    if(position <= 1 || position > activity.orders.size()+1){
		        return;
		    }
		    // With two leading rows, position 2 maps to index 0. For 5 orders, positions 2 to 6
		    // are valid and 0, 1 or 7 are ignored.
		    index =  position - 2;
		}else{
		    if(position == 0 || position > activity.orders.size()){
                return;
            }
		    // With one leading row, position 1 maps to index 0. For 5 orders, positions 1 to 5 are
		    // valid.
		    index =  position - 1;
		}
		
		Intent intent = new Intent(activity, PayOrderDetailActivity.class);
		intent.putExtra("ordernum", activity.orders.get(index).getOrdernum());
		activity.startActivity(intent);
	}
}
