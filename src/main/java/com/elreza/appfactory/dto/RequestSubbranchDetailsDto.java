/*
 * A branch detail request naming one branch by branchid, with merchant and product ids; cmd is
 * fixed at "BranchDetail".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：分店详情请求
 */
public class RequestSubbranchDetailsDto {

	private String branchid;// 分店id
	private String merchantid;// 商户id
	private String pid;// 产品id
	private String cmd = "BranchDetail";// 命令

	public void setBranchid(String branchid) {
		this.branchid = branchid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
