/*
 * A merchant introduction request with merchant and product ids; its cmd is the lowercase
 * "merchant", fixed at construction.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：商户介绍请求
 */
public class RequestMerchantDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String cmd = "merchant";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
