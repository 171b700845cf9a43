/*
 * Request for one page of votes, filtered by flag and paged by p. Unlike the other requests it
 * carries no session id, and cmd stays VoteList.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：投票列表请求
 */
public class RequestVoteListDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String flag;// 1 进行中，0 已结束
	private String p;// 页码
	private String cmd = "VoteList";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setP(String p) {
		this.p = p;
	}
}
