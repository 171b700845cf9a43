/*
 * A save-order request carrying everything for one order: merchant and product ids, session id,
 * order number, goods id and name, quantity, phone, address id, delivery and payment types, and
 * comments. Quantity is a string, so no numeric check happens here; cmd is fixed at "SaveOrder".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：保存订单请求
 */
public class RequestSaveOrderDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String ordernum;// 订单号
	private String goodid;// 商品id
	private String goodname;// 商品名
	private String quantity;// 数量
	private String phone;// 电话
	/**
	 * Refers to a saved address by id rather than holding the address text, unlike
	 * RequestSaveUserAddressDto, which carries the full address fields.
	 */
	private String addressid;// 收货地址id
	private String delivertype;// 配送方式
	private String paytype;// 支付方式
	private String comments;// 备注
	private String cmd = "SaveOrder";// 命令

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

	public void setGoodid(String goodid) {
		this.goodid = goodid;
	}

	public void setGoodname(String goodname) {
		this.goodname = goodname;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}

	public void setDelivertype(String delivertype) {
		this.delivertype = delivertype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
