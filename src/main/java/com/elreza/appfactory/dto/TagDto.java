/*
 * Read-only goods tag holding an id and a name.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：商品标签
 */
public class TagDto {

	private String id;// 编号
	private String name;// 名称

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
