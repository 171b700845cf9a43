/*
 * A delete-address request: merchant and product ids, the session id, and an id naming the address
 * to remove. cmd is preset to "DeleteUserAddress" with no setter.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：删除收货地址请求
 */
public class RequestDeleteUserAddressDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String id;// 地址id
	private String cmd = "DeleteUserAddress";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setId(String id) {
		this.id = id;
	}
}
