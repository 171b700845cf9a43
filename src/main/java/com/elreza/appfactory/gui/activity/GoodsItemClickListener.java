/*
 * Opens a detail screen for a tapped goods row, using the activity class named in a string
 * resource and passing the goods id with type 2. A missing class or resource shows an error toast
 * instead.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsItemClickListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 查看团购单条信息
		int goodsPosition;

		// List positions count leading rows before the goods: two when not refreshing, one while
		// refreshing. For example, when not refreshing, position 2 maps to goods 0. Positions
		// outside the goods range are ignored.
		if(!activity.refreshing) {
			if(position <= 1 || position > activity.goods.size() + 1
					) {
				return;
			}
			goodsPosition = position - 2;
		} else {
			if(position == 0 || position > activity.goods.size()) {
				return;
			}
			goodsPosition = position - 1;
		}

		Intent intent;
		try {
			intent = new Intent(activity, Class.forName(activity.resources
					.getString(R.string.wxpackagename)));
			intent.putExtra("goodsOrActivityId",
					activity.goods.get(goodsPosition).getGoodsid());
			intent.putExtra("type", 2);
			activity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			Toast.makeText(activity, R.string.wxerror, Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			Toast.makeText(activity, R.string.wxerror, Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}

}
