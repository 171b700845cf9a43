/*
 * The full detail of one order: goods id and name, quantity, unit and total goods price, order
 * amount, contact phone, receiver, address, and delivery and payment types. Every field is a
 * string with a getter only.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：订单详情
 */
public class OrderDetailDto {

	private String goodsid;// 商品ID
	private String goodname;// 商品名
	private String quantity;// 数量
	private String goodprice;// 单价
	private String goodproprice;// 商品总价
	/**
	 * Not computed from goodproprice or quantity in this class; each amount is only passed through
	 * as a string.
	 */
	private String orderprice;// 订单金额
	private String addressContactPhone;// 联系电话
	private String receiveuser;// 收货人
	private String addresses;// 收货地址
	private String delivertype;// 配送方式
	private String paytype;// 支付方式

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodname() {
		return goodname;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getGoodprice() {
		return goodprice;
	}

	public String getGoodproprice() {
		return goodproprice;
	}

	public String getOrderprice() {
		return orderprice;
	}

	public String getAddressContactPhone() {
		return addressContactPhone;
	}

	public String getReceiveuser() {
		return receiveuser;
	}

	public String getAddresses() {
		return addresses;
	}

	public String getDelivertype() {
		return delivertype;
	}

	public String getPaytype() {
		return paytype;
	}
}
