/*
 * One branch in a list, given by id, name, address, image path and distance. All are strings with
 * getters only, so distance gets no numeric handling here.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：分店列表的分店
 */
public class DetailedSubBranchDto {

	private String id;// 编号
	private String name;// 名称
	private String address;// 地址
	private String img;// 图片地址
	private String distance;// 距离

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getImg() {
		return img;
	}

	public String getDistance() {
		return distance;
	}
}
