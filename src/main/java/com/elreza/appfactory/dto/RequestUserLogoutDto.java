/*
 * Logout request carrying merchant, product and session ids. cmd is preset to UserLoginOut, and no
 * setter changes it.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：用户退出登录请求
 */
public class RequestUserLogoutDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String cmd = "UserLoginOut";// 命令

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
