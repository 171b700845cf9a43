/*
 * A takeout request with city id, location, merchant id and product id, the same fields as the
 * appointment request; cmd is fixed at "TakeOut".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：外卖请求
 */
public class RequestTakeoutDto {

	private String cityid;// 城市id
	private String location;// 位置信息
	private String merchantid;// 商户id
	private String pid;// 产品id
	private String cmd = "TakeOut";// 命令

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
