/*
 * A read-only view of three strings: there are getters, but no setter or constructor assigns them.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：关于我们
 */
public class AboutDto {

	private String logo;
	private String name;// 名称
	private String slogan;

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getSlogan() {
		return slogan;
	}
}
