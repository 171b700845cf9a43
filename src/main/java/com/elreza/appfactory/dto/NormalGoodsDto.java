/*
 * One goods item with its id, name, description, image path, list price and shown price. Both
 * prices are strings, so any comparison or arithmetic needs parsing by the caller.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：商品
 */
public class NormalGoodsDto {

	private String goodsid;// 商品id
	private String goodsname;// 商品名
	private String goodsdesc;// 商品描述
	private String img;// 图片地址
	private String price;// 原价
	private String showprice;// 现价

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsdesc() {
		return goodsdesc;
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
}
