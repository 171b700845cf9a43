/*
 * A city list request with merchant and product ids; cmd is always "GetCitysList", since nothing
 * reassigns it.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：城市列表请求
 */
public class RequestCityListDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String cmd = "GetCitysList";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
