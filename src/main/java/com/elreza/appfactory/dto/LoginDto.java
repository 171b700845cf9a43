/*
 * Wraps one session id string, exposed through a getter only.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：登录
 */
public class LoginDto {

	private String sessionid;// 会话id

	public String getSessionid() {
		return sessionid;
	}
}
