/*
 * Extends ModelConfigurationBean with one int group number, which defaults to 0 until setGroupId
 * is called.
 */
package com.elreza.appfactory.bean;

/**
 * 类描述：更多页面的条目
 */
public class MoreItemBean extends ModelConfigurationBean {

	private int groupId;// 分组

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
