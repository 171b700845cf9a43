/*
 * One vote record: id, name, image path, key and vote time, each a string with a getter, so the
 * vote time is not parsed here.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：我的投票条目
 */
public class MyVoteItemDto {

	private String id;// 编号
	private String name;// 名称
	private String img;// 图片地址
	private String key;// 键
	private String votetime;// 投票时间

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getKey() {
		return key;
	}

	public String getVotetime() {
		return votetime;
	}
}
