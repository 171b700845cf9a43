/*
 * An about-us request holding merchant and product ids set by setters; cmd is fixed at "About" and
 * has no setter.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：关于我们请求
 */
public class RequestAboutDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String cmd = "About";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
