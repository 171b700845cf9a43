/*
 * A request for one goods page, with merchant and product ids, page p, sort, tag, an isSend value
 * and a cache flag. Only p and the cache flag have getters, so those are the only values a caller
 * can read back. cmd is fixed at "GoodsList".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：商品列表请求
 */
public class RequestGoodsListDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String p;// 页码
	private String sort;// 排序
	private String tag;// 标签
	private int isSend;// 是否发送
	private boolean isLoadFromCache;// 是否从缓存加载
	private String cmd = "GoodsList";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}

	public boolean isLoadFromCache() {
		return isLoadFromCache;
	}

	public void setLoadFromCache(boolean isLoadFromCache) {
		this.isLoadFromCache = isLoadFromCache;
	}
}
