/*
 * Read-only technical support contact holding a name and an email address.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：技术支持
 */
public class SupportDto {

	private String name;// 名称
	private String email;// 邮箱

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}
}
