/*
 * Pairs a CityListDto with a ConfigurationBean so both can be returned as a single object. Each
 * field has a plain getter and setter and starts out null.
 */
package com.elreza.appfactory.dto;

import com.elreza.appfactory.bean.ConfigurationBean;

/**
 * 类描述：城市列表与配置，加载任务的结果（非接口数据）
 */
public class BaseInformation {

	private CityListDto cityListDto;// 城市列表
	private ConfigurationBean configurationBean;// 配置

	public CityListDto getCityListDto() {
		return cityListDto;
	}

	public void setCityListDto(CityListDto cityListDto) {
		this.cityListDto = cityListDto;
	}

	public ConfigurationBean getConfigurationBean() {
		return configurationBean;
	}

	public void setConfigurationBean(ConfigurationBean configurationBean) {
		this.configurationBean = configurationBean;
	}
}
