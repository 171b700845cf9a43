/*
 * Describes one button's look as Android resource IDs plus a text label, each written through a
 * setter and the resource IDs read back through getters.
 */
package com.elreza.appfactory.bean;

/**
 * 类描述：按钮样式
 */
public class ButtonStyleBean {

	private int background;// 背景资源ID
	private int leftDrawable;// 左侧图标资源ID
	/**
	 * Like the other int fields, this defaults to 0 until its setter runs.
	 */
	private int selectedBackground;// 选中背景资源ID
	private String text;// 文字

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public int getLeftDrawable() {
		return leftDrawable;
	}

	public void setLeftDrawable(int leftDrawable) {
		this.leftDrawable = leftDrawable;
	}

	public int getSelectedBackground() {
		return selectedBackground;
	}

	public void setSelectedBackground(int selectedBackground) {
		this.selectedBackground = selectedBackground;
	}

	public void setText(String text) {
		this.text = text;
	}
}
