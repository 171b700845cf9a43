/*
 * Receives the chosen category's id and display name.
 */
package com.elreza.appfactory.gui.widget;

/**
 * SortDialog选中商品分类的回调
 */
public interface GoodsFilterListener {

	void onFilterSelected(String id, String name);
}
