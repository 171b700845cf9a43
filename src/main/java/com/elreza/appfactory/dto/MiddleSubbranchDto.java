/*
 * The branch entry held in AppointMentDto's list, with name, address, distance and a list of
 * PhoneDto numbers, all read through getters only.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * 类描述：预约/外卖的分店
 */
public class MiddleSubbranchDto {

	private String name;// 名称
	private String address;// 地址
	private String distance;// 距离
	private List<PhoneDto> phone;// 电话

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public List<PhoneDto> getPhone() {
		return phone;
	}
}
