/*
 * A push registration request combining merchant and product ids, the push app, channel and user
 * ids, a city id, a device id and the OS type. Each field has its own setter and stays null until
 * set; cmd is preset to "Push".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：推送注册请求
 */
public class RequestPushDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String appid;// 推送应用id
	private String channelid;// 推送通道id
	private String userid;// 推送用户id
	private String cityid;// 城市id
	private String imei;// 设备标识
	private String mobileostype;// 系统版本
	private String cmd = "Push";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMobileostype(String mobileostype) {
		this.mobileostype = mobileostype;
	}
}
