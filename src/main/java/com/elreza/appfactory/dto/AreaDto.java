/*
 * Describes an area by id, name and count, all kept as strings with getters only.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：区域
 */
public class AreaDto {

	private String id;// 编号
	private String name;// 名称
	private String count;// 数量

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}
}
