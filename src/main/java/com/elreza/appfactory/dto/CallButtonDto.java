package com.elreza.appfactory.dto;

/**
 * 类描述：拨号按钮
 */
public class CallButtonDto {

}
