/*
 * Wraps a session id from push registration, with a getter only.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：推送注册
 */
public class PushDto {

	private String sessionid;// 会话id

	public String getSessionid() {
		return sessionid;
	}
}
