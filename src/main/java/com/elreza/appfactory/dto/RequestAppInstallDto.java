/*
 * An app-install request carrying a device id, OS type, merchant id and product id, each set
 * through its own setter. cmd starts as "About"-style fixed text "AppInstall" and cannot be
 * changed.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：应用安装请求
 */
public class RequestAppInstallDto {

	private String imei;// 设备标识
	private String mobileostype;// 系统版本
	private String merchantid;// 商户id
	private String pid;// 产品id
	private String cmd = "AppInstall";// 命令

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMobileostype(String mobileostype) {
		this.mobileostype = mobileostype;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
