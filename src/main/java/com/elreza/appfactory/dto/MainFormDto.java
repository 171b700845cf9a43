/*
 * Home page data: the shop name, a timestamp, an ArrayList of banner images, and four
 * SpecialGoodsDto lists, plus a flag recording whether the data came from the network. The
 * timestamp and that flag are the only fields with setters.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页
 */
public class MainFormDto {

	private String name;// 店名
	private String timestamp;// 时间戳
	/**
	 * Typed as ArrayList, unlike the other lists, so callers of getBc receive the concrete list
	 * type.
	 */
	private ArrayList<ImageShowDto> bc;// 广告图
	private List<SpecialGoodsDto> pt;// 拼团
	private List<SpecialGoodsDto> tp;// 投票
	private List<SpecialGoodsDto> cx;// 促销
	private List<SpecialGoodsDto> jx;// 精选
	private boolean isLoadFromWebSuccess;// 是否从网络加载成功

	public String getName() {
		return name;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public ArrayList<ImageShowDto> getBc() {
		return bc;
	}

	public List<SpecialGoodsDto> getPt() {
		return pt;
	}

	public List<SpecialGoodsDto> getTp() {
		return tp;
	}

	public List<SpecialGoodsDto> getCx() {
		return cx;
	}

	public List<SpecialGoodsDto> getJx() {
		return jx;
	}

	public void setLoadFromWebSuccess(boolean isLoadFromWebSuccess) {
		this.isLoadFromWebSuccess = isLoadFromWebSuccess;
	}
}
