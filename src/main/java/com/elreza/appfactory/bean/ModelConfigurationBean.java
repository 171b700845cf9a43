/*
 * Describes one module entry with its icon resource id, display name and the page it leads to,
 * given either as a class or as a name.
 */
package com.elreza.appfactory.bean;

/**
 * 模块配置
 */
public class ModelConfigurationBean {

	protected int icon;// 图片资源ID
	protected String name;// 模块名字

	/**
	 * Stored as given; whether a page is reached through this class or through targetName is left
	 * to the caller.
	 */
	protected Class<?> targetModel; // 目标页面类
	
	protected String targetName; // 目标页面名

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public Class<?> getTargetModel() {
		return targetModel;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTargetModel(Class<?> targetModel) {
		this.targetModel = targetModel;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
}
