/*
 * One city with its id, name, index letter and pinyin. It implements Serializable so instances can
 * be written through Java serialization, for example as an Intent extra.
 */
package com.elreza.appfactory.dto;

import java.io.Serializable;

/**
 * 类描述：城市
 */
public class CityDto implements Serializable {

	private String id;// 编号
	private String name;// 名称
	private String nameIndex;// 索引字母
	private String py;// 拼音

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameIndex() {
		return nameIndex;
	}

	public void setNameIndex(String nameIndex) {
		this.nameIndex = nameIndex;
	}

	public String getPy() {
		return py;
	}
}
