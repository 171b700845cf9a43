/*
 * Holds the delivery address list returned by the server, read through a single getter.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

/**
 * 类描述：收货地址列表
 */
public class UserAddressListDto {

	private ArrayList<UserAddressItemDto> useraddresslist;// 收货地址

	public ArrayList<UserAddressItemDto> getUseraddresslist() {
		return useraddresslist;
	}
}
