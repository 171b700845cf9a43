/*
 * A request for one page of orders, with merchant and product ids, a session id, page p and a
 * payment type. The session id is the only field with a getter, and cmd is fixed at
 * "GetOrderList".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：我的订单列表请求
 */
public class RequestMyOrdersListDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String p;// 页码
	private String paytype;// 支付方式
	private String cmd = "GetOrderList";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setP(String p) {
		this.p = p;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
