/*
 * A password-change request: merchant and product ids, the session id, and both the old and new
 * passwords, set one by one. cmd is fixed at "UserPasswd", and the setters run no checks, so empty
 * or null values pass through unchanged.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：修改密码请求
 */
public class RequestChangePWDDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String password;// 原密码
	private String newpassword;// 新密码
	private String cmd = "UserPasswd";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
}
