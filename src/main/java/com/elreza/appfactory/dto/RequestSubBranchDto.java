/*
 * A branch list request with merchant, product, city and area ids, a location, a timestamp and a
 * cache flag. Only the cache flag has a getter, so it is the one value a caller can read back; cmd
 * stays "SubBranch".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：分店列表请求
 */
public class RequestSubBranchDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String cityid;// 城市id
	private String areaid;// 区域id
	private String location;// 位置信息
	private String timestamp;// 时间戳
	/**
	 * Defaults to false, so the flag reads false unless setLoadFromCache(true) is called.
	 */
	private boolean isLoadFromCache;// 是否从缓存加载
	private String cmd = "SubBranch";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isLoadFromCache() {
		return isLoadFromCache;
	}

	public void setLoadFromCache(boolean isLoadFromCache) {
		this.isLoadFromCache = isLoadFromCache;
	}
}
