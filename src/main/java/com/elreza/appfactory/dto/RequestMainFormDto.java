/*
 * A home page request with city, merchant and product ids, a timestamp, and isLoadFromCatch for
 * choosing cached data. Only that flag can be read back; it defaults to false until set. cmd is
 * fixed at "MainForm".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：首页请求
 */
public class RequestMainFormDto {

	private String cityid;// 城市id
	private String merchantid;// 商户id
	private String pid;// 产品id
	private String timestamp;// 时间戳
	private boolean isLoadFromCatch;// 是否从缓存加载
	private String cmd = "MainForm";// 命令

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isLoadFromCatch() {
		return isLoadFromCatch;
	}

	public void setLoadFromCatch(boolean isLoadFromCatch) {
		this.isLoadFromCatch = isLoadFromCatch;
	}
}
