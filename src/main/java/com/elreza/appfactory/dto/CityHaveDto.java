/*
 * A city that has branches, with its id, name, count and AreaDto list. getAreas hands back the
 * stored list, not a copy.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * 类描述：有分店的城市
 */
public class CityHaveDto {

	private String id;// 编号
	private String name;// 名称
	private String count;// 数量
	private List<AreaDto> areas;// 区域

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}

	public List<AreaDto> getAreas() {
		return areas;
	}
}
