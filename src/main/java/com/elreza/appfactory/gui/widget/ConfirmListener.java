/*
 * Called when the user confirms a city switch, after the dialog has closed.
 */
package com.elreza.appfactory.gui.widget;

/**
 * ChangCityDialog确认切换城市的回调
 */
public interface ConfirmListener {

	void onConfirm();
}
