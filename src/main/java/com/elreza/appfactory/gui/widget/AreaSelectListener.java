/*
 * Receives the chosen city id, area id and area name.
 */
package com.elreza.appfactory.gui.widget;

/**
 * AreaDialog选中城市和区域的回调
 */
public interface AreaSelectListener {

	void onAreaSelected(String cityId, String areaId, String title);
}
