/*
 * A save-address request: merchant and product ids, a session id, an address id, the receiver's
 * name, contact phone, street address and zip code, each set individually. cmd is preset to
 * "SaveUserAddress".
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：保存收货地址请求
 */
public class RequestSaveUserAddressDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String id;// 编号
	private String name;// 收货人
	private String contact;// 联系电话
	private String streetaddress;// 街道地址
	/**
	 * Kept as a String, so leading zeros in a zip code are preserved.
	 */
	private String zip;// 邮编
	private String cmd = "SaveUserAddress";// 命令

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

	public void setName(String name) {
		this.name = name;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setStreetaddress(String streetaddress) {
		this.streetaddress = streetaddress;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
