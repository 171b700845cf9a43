/*
 * A city lookup request carrying a product id and a location string; cmd stays "GetCitysLocation".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：城市定位请求
 */
public class RequestCityLocationDto {

	private String pid;// 产品id
	private String location;// 位置信息
	private String cmd = "GetCitysLocation";// 命令

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
