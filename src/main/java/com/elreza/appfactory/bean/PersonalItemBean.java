/*
 * Bundles display values with an Android Intent, so each entry carries its own tap target
 * alongside its image, name and count.
 */
package com.elreza.appfactory.bean;

import android.content.Intent;

/**
 * 类描述：个人中心的条目
 */
public class PersonalItemBean {

	private int imageId;// 图片资源ID
	private String name;// 名字
	/**
	 * Held as a String rather than an int, so no numeric parsing happens in this class.
	 */
	private String number;// 数量
	private Intent intent;// 点击后打开的页面

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}
}
