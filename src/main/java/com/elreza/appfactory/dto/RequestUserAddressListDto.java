/*
 * Request body for the session user's delivery addresses. The three ids are set through setters,
 * and cmd stays GetUserAddressList.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：收货地址列表请求
 */
public class RequestUserAddressListDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String cmd = "GetUserAddressList";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
