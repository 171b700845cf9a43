/*
 * A my-votes page request with merchant and product ids, a session id and page p. cmd is preset to
 * "MyVotes", and every other field is set through its own setter.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：我的投票请求
 */
public class RequestMyVotesDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String p;// 页码
	private String cmd = "MyVotes";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setP(String p) {
		this.p = p;
	}
}
