/*
 * Login request that sends the user name and password along with merchant, product and session
 * ids. cmd is preset to UserLogin and has no setter, so every instance sends that command.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：用户登录请求
 */
public class RequestUserLoginDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String username;// 用户名
	private String password;// 密码
	private String cmd = "UserLogin";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
