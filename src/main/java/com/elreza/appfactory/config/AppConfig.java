/*
 * Holds app-wide state in static fields: a configuration bean that callers assign directly, and a
 * session id kept through its setter and getter.
 */
package com.elreza.appfactory.config;

import com.elreza.appfactory.bean.ConfigurationBean;

/**
* 类描述：App配置类
*/
public class AppConfig {
	
	// 配置bean
	public static ConfigurationBean configuration;
	private static String sessionId;

	/**
	 * 设置值
	 * @param sessionId 
	 */
	public static void setSessionId(String sessionId) {
		AppConfig.sessionId = sessionId;
	}
	
	/**
	 * 获取值
	 * @return 
	 */
	public static String getSessionId() {
		return sessionId;
	}
}
