package com.elreza.appfactory.dto;

/**
 * 类描述：分店商品，与商品列表的商品同一数据
 */
public class SubbranchGoodsDto extends NormalGoodsDto {

}
