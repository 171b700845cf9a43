/*
 * Franchise info: a title, a description, an ArrayList of Parcelable ImageDto and a list of
 * Parcelable PhoneDto, read through getters that return the stored lists.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：商户加盟
 */
public class MerchantJoinDto {

	private String leaguetitle;// 加盟标题
	private String desc;// 描述
	private ArrayList<ImageDto> imgs;// 图片信息
	private List<PhoneDto> phones;// 电话信息

	public String getLeaguetitle() {
		return leaguetitle;
	}

	public String getDesc() {
		return desc;
	}

	public ArrayList<ImageDto> getImgs() {
		return imgs;
	}

	public List<PhoneDto> getPhones() {
		return phones;
	}
}
