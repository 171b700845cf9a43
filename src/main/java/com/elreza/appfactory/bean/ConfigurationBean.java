/*
 * Holds one screen-configuration snapshot: lists of tab and member-page modules, text colours,
 * vote labels and button styles, "more" page entries, home category names and contact values. Each
 * value is read and written only through its getter and setter, with no validation and no derived
 * state, so fields never set stay at the Java defaults (null for objects, 0 for ints). The setters
 * keep the reference they are given, and the getters hand back that same reference.
 */
package com.elreza.appfactory.bean;

import java.util.ArrayList;

/**
 * 配置
 */
public class ConfigurationBean {

	/**
	 * 首页下面的tab
	 */
	private ArrayList<ModelConfigurationBean> TabBar;
	/**
	 * 会员页配置
	 */
	private ArrayList<ModelConfigurationBean> Member;

	/**
	 * 次要文字颜色
	 */
	private int secondTextColor;
	/**
	 * 默认颜色
	 */
	private int color;

	/**
	 * 投票的撑腰单位
	 */
	private String supportUnit;
	/**
	 * 投票按钮
	 */
	private ButtonStyleBean votingBtn;
	/**
	 * 投票结束的按钮
	 */
	private ButtonStyleBean overVoteBtn;

	/**
	 * 更多页面的条目列表
	 */
	private ArrayList<MoreItemBean> moreItemList;
	/**
	 * 三个首页分类名字
	 */
	private String[] homePageCategoryName = new String[3];

	/**
	 * 设置按钮
	 */
	private ButtonStyleBean configBtn;
	/**
	 * 置顶按钮
	 */
	private ButtonStyleBean topBtn;
	/**
	 * 分享按钮
	 */
	private ButtonStyleBean share;
	/**
	 * 商品列表排序条目
	 */
	private ButtonStyleBean goodsSortItem;
	/**
	 * 商品列表排序文字
	 */
	private ArrayList<ButtonStyleBean> goodsSortLabel;
	/**
	 * 电话
	 */
	private int phone;
	/**
	 * 第二个电话
	 */
	private int phone2;
	/**
	 * email
	 */
	private String email;
	/**
	 * 微信
	 */
	private ButtonStyleBean wechat;
	/**
	 * 朋友圈
	 */
	private ButtonStyleBean wechatFriend;
	/**
	 * 微博
	 */
	private ButtonStyleBean sina;
	/**
	 * qq空间
	 */
	private ButtonStyleBean qqZone;
	/**
	 * 消息
	 */
	private ButtonStyleBean message;

	/**
	 * Getters return the stored object, not a copy, so a caller that changes a returned list or
	 * array changes this bean's state too.
	 */
	public int getColor() {
		return color;
	}

	public ButtonStyleBean getConfigBtn() {
		return configBtn;
	}

	public String getEmail() {
		return email;
	}

	public ButtonStyleBean getGoodsSortItem() {
		return goodsSortItem;
	}

	public ArrayList<ButtonStyleBean> getGoodsSortLabel() {
		return goodsSortLabel;
	}

	/**
	 * Until a setter call replaces it, this is a length-3 array whose slots are all null.
	 */
	public String[] getHomePageCategoryName() {
		return homePageCategoryName;
	}

	public ArrayList<ModelConfigurationBean> getMember() {
		return Member;
	}

	public ButtonStyleBean getMessage() {
		return message;
	}

	public ArrayList<MoreItemBean> getMoreItemList() {
		return moreItemList;
	}

	public ButtonStyleBean getOverVoteBtn() {
		return overVoteBtn;
	}

	/**
	 * An int field holds only a number, so an unset phone reads as 0 and no text formatting is
	 * kept.
	 */
	public int getPhone() {
		return phone;
	}

	public int getPhone2() {
		return phone2;
	}

	public ButtonStyleBean getQqZone() {
		return qqZone;
	}

	public int getSecondTextColor() {
		return secondTextColor;
	}

	public ButtonStyleBean getShare() {
		return share;
	}

	public ButtonStyleBean getSina() {
		return sina;
	}

	public String getSupportUnit() {
		return supportUnit;
	}

	public ArrayList<ModelConfigurationBean> getTabBar() {
		return TabBar;
	}

	public ButtonStyleBean getTopBtn() {
		return topBtn;
	}

	public ButtonStyleBean getVotingBtn() {
		return votingBtn;
	}

	public ButtonStyleBean getWechat() {
		return wechat;
	}

	public ButtonStyleBean getWechatFriend() {
		return wechatFriend;
	}

	/**
	 * Setters overwrite the field unconditionally; passing null clears the value, and no null or
	 * range checks are made.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public void setConfigBtn(ButtonStyleBean configBtn) {
		this.configBtn = configBtn;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGoodsSortItem(ButtonStyleBean goodsSortItem) {
		this.goodsSortItem = goodsSortItem;
	}

	public void setGoodsSortLabel(ArrayList<ButtonStyleBean> goodsSortLabel) {
		this.goodsSortLabel = goodsSortLabel;
	}

	/**
	 * Accepts any array, of any length or null, so the three-slot default is not enforced once
	 * this is called.
	 */
	public void setHomePageCategoryName(String[] homePageCategoryName) {
		this.homePageCategoryName = homePageCategoryName;
	}

	/**
	 * The field is named Member and the parameter member; they differ only in case, so the plain
	 * assignment targets the field without needing this.
	 */
	public void setMember(ArrayList<ModelConfigurationBean> member) {
		Member = member;
	}

	public void setMessage(ButtonStyleBean message) {
		this.message = message;
	}

	public void setMoreItemList(ArrayList<MoreItemBean> moreItemList) {
		this.moreItemList = moreItemList;
	}

	public void setOverVoteBtn(ButtonStyleBean overVoteBtn) {
		this.overVoteBtn = overVoteBtn;
	}

	public void setPhone(int phone) {
		this.phone = phone;
	}

	public void setPhone2(int phone2) {
		this.phone2 = phone2;
	}

	public void setQqZone(ButtonStyleBean qqZone) {
		this.qqZone = qqZone;
	}

	public void setSecondTextColor(int secondTextColor) {
		this.secondTextColor = secondTextColor;
	}

	public void setShare(ButtonStyleBean share) {
		this.share = share;
	}

	public void setSina(ButtonStyleBean sina) {
		this.sina = sina;
	}

	public void setSupportUnit(String supportUnit) {
		this.supportUnit = supportUnit;
	}

	/**
	 * Same case-only difference as setMember: tabBar is the parameter and TabBar the field.
	 */
	public void setTabBar(ArrayList<ModelConfigurationBean> tabBar) {
		TabBar = tabBar;
	}

	public void setTopBtn(ButtonStyleBean topBtn) {
		this.topBtn = topBtn;
	}

	public void setVotingBtn(ButtonStyleBean votingBtn) {
		this.votingBtn = votingBtn;
	}

	public void setWechat(ButtonStyleBean wechat) {
		this.wechat = wechat;
	}

	public void setWechatFriend(ButtonStyleBean wechatFriend) {
		this.wechatFriend = wechatFriend;
	}

}
