/*
 * An activity detail request: merchant and product ids and the id of the item to fetch; cmd is
 * fixed at "PtDetail".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：活动详情请求
 */
public class RequestPtDetailsDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String id;// 编号
	private String cmd = "PtDetail";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setId(String id) {
		this.id = id;
	}
}
