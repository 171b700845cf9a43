/*
 * Receives each newly touched index label, then null once the touch ends.
 */
package com.elreza.appfactory.gui.widget;

/**
 * LetterListView的触摸回调：按下或滑到的字母，手指抬起时为null
 */
public interface CityTextChangeListener {

	void onTextChanged(String letter);
}
