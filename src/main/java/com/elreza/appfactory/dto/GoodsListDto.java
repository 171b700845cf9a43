/*
 * One page of goods: NormalGoodsDto groups, TagDto tags, the next page number p, and a flag a
 * caller sets to record whether the data came from the network.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * 类描述：商品列表
 */
public class GoodsListDto {

	private List<NormalGoodsDto> gbs;// 商品组
	private List<TagDto> tags;// 标签
	private String p;// 下一页页码
	private boolean isLoadFromWebSuccess;// 是否从网络加载成功

	public List<NormalGoodsDto> getGbs() {
		return gbs;
	}

	public List<TagDto> getTags() {
		return tags;
	}

	public String getP() {
		return p;
	}

	public void setLoadFromWebSuccess(boolean isLoadFromWebSuccess) {
		this.isLoadFromWebSuccess = isLoadFromWebSuccess;
	}
}
