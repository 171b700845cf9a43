/*
 * Callback for a selection, reported either as a string value or as an index.
 */
package com.elreza.appfactory.gui.adapter;

public interface OnSelectListener {
	
	abstract public void onValueSelected(String value);
	abstract public void onIndexSelected(int index);

}
