/*
 * Read-only summary of one vote in a list: id, name, description and image address.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：投票
 */
public class VoteDto {

	private String id;// 编号
	private String name;// 名称
	private String desc;// 描述
	private String img;// 图片地址

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getImg() {
		return img;
	}
}
