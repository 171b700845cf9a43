/*
 * Request that casts a vote. The vote id, the chosen option key and a verification code travel
 * with merchant, product and session ids under the fixed command Voted.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：投票请求
 */
public class RequestVoteDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String id;// 投票id
	private String key;// 所选选项
	private String code;// 验证码
	private String cmd = "Voted";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
