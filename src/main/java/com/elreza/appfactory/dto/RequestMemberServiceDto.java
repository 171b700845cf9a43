/*
 * A member-service request carrying merchant and product ids; cmd is preset to "MemberService" and
 * has no setter.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：会员服务请求
 */
public class RequestMemberServiceDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String cmd = "MemberService";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
