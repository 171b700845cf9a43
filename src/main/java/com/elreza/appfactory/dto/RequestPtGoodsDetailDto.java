/*
 * A goods detail request with merchant, product, goods and city ids, each set through a setter.
 * cmd is set at construction to "GetOrderDetail" and has no setter.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：商品详情请求
 */
public class RequestPtGoodsDetailDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String goodsid;// 商品id
	private String cityid;// 城市id
	private String cmd = "GetOrderDetail";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
}
