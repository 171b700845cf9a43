/*
 * Wraps a single color name string for Android, exposed by one getter.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：颜色
 */
public class ColorDto {

	private String android;// 安卓颜色名

	public String getAndroid() {
		return android;
	}
}
