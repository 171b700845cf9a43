/*
 * Wraps one located city name, which can be read only through its getter.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：定位城市
 */
public class CityLocationDto {

	private String cityname;// 城市名

	public String getCityname() {
		return cityname;
	}
}
