/*
 * Pairs an app download URL with the CityDto entries, both read through getters only.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * 类描述：城市列表
 */
public class CityListDto {

	private String appurl;// 应用下载地址
	private List<CityDto> citys;// 城市

	public String getAppurl() {
		return appurl;
	}

	public List<CityDto> getCitys() {
		return citys;
	}
}
