/*
 * Read-only profile data from login: nickname, sex, birthday and avatar address, all strings.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：用户登录
 */
public class UserLoginDto {

	private String nickname;// 昵称
	private String sex;// 性别
	private String birthday;// 生日
	private String headportraiturl;// 头像地址

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getHeadportraiturl() {
		return headportraiturl;
	}
}
