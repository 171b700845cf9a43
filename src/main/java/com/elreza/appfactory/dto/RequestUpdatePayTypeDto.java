/*
 * A payment-type update for one order: merchant and product ids, a session id, the order number
 * and the new payment type. cmd is set to "UpdatePayType" at construction, and no setter changes
 * it.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：更新支付方式请求
 */
public class RequestUpdatePayTypeDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String ordernum;// 订单号
	private String paytype;// 支付方式
	private String cmd = "UpdatePayType";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
