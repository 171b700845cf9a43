/*
 * An order detail request naming one order by ordernum, along with merchant and product ids and
 * the session id. cmd is fixed at "GetOrderDetail" when the object is built.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：订单详情请求
 */
public class RequestOrderDetailDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String ordernum;// 订单号
	private String cmd = "GetOrderDetail";// 命令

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
}
