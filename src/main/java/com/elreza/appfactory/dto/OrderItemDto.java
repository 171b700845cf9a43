/*
 * A summary row for one order: order number, goods name, picture, type, amount, quantity, delivery
 * type and a flag, all strings with getters.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：订单条目
 */
public class OrderItemDto {

	private String ordernum;// 订单号
	private String goodname;// 商品名
	private String goodpic;// 商品图片
	private String goodtype;// 商品类型
	/**
	 * The amount and quantity are strings here, so this class does no arithmetic on them.
	 */
	private String orderprice;// 订单金额
	private String quantity;// 数量
	private String delivertype;// 配送方式
	private String flag;// 标识

	public String getOrdernum() {
		return ordernum;
	}

	public String getGoodname() {
		return goodname;
	}

	public String getGoodpic() {
		return goodpic;
	}

	public String getGoodtype() {
		return goodtype;
	}

	public String getOrderprice() {
		return orderprice;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getDelivertype() {
		return delivertype;
	}

	public String getFlag() {
		return flag;
	}
}
