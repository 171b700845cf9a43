/*
 * One page of orders as OrderItemDto entries, plus p, the next page number, kept as a string.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * 类描述：我的订单列表
 */
public class MyOrdersListDto {

	private List<OrderItemDto> orderlist;// 订单
	private String p;// 下一页页码

	public List<OrderItemDto> getOrderlist() {
		return orderlist;
	}

	public String getP() {
		return p;
	}
}
