/*
 * Groups a title and description with a list of MiddleSubbranchDto branches. getBranchs returns
 * the stored list itself, not a copy.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * 类描述：预约
 */
public class AppointMentDto {

	private String title;// 标题
	private String desc;// 描述
	private List<MiddleSubbranchDto> branchs;// 分店

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public List<MiddleSubbranchDto> getBranchs() {
		return branchs;
	}
}
