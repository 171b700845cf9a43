/*
 * Read-only home-page goods item with id, name, description, image address, original and current
 * price kept as strings, and an int type. There are no setters, so values arrive only through the
 * fields.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：首页商品
 */
public class SpecialGoodsDto {

	private String id;// 编号
	private String name;// 名称
	private String desc;// 描述
	private String img;// 图片地址
	private String price;// 原价
	private String showprice;// 现价
	private int type;// 类型

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getImg() {
		return img;
	}

	public String getPrice() {
		return price;
	}

	public String getShowprice() {
		return showprice;
	}

	public int getType() {
		return type;
	}
}
