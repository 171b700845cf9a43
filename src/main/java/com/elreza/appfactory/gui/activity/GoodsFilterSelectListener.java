/*
 * When a goods category is picked, stores its id and name on GoodsActivity and shows the name on
 * the category button. It then resets paging to page 1 and reloads the goods.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.GoodsFilterListener;

class GoodsFilterSelectListener implements GoodsFilterListener {
	
	// with GoodsActivity.this
	final GoodsActivity activity;

	GoodsFilterSelectListener(GoodsActivity goodsActivity) {
		activity = goodsActivity;
	}

	@Override
	public void onFilterSelected(String id, String name) {
		///1.记录当前的分类id
		activity.tagId = id;
		
		///2.记录分类按钮的名字
		activity.tagsButton.setText(name);
		
		///3.记录分类的名字
		activity.tagName = name;
		
		///4.记录分页
		activity.pageIndex = "1";
		
		///5.调用分页显示的方法
		activity.loadGoods(false, true);		
	}

}
