/*
 * One module configuration entry given by key, name, icon name and flag, all strings readable only
 * through getters.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：模块配置
 */
public class ModelConfigurationDto {

	private String key;// 键
	private String name;// 名称
	private String icon;// 图标名
	private String flag;// 标识

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getFlag() {
		return flag;
	}
}
