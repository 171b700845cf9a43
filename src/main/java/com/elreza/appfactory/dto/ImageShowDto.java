package com.elreza.appfactory.dto;

import java.io.Serializable;

/**
 * 类描述：首页广告图
 */
public class ImageShowDto implements Serializable {

	private String id;// 编号
	private String name;// 名称
	private String img;// 图片地址
	/**
	 * Compared as a String, so the type is "1", not the int 1.
	 */
	private String type;// 类型：1 活动，2 商品，3 商户，4 投票

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getType() {
		return type;
	}
}
