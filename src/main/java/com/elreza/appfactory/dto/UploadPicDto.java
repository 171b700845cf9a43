/*
 * Avatar upload request. The image goes as a hexadecimal string in photo, together with merchant,
 * product and session ids, under the fixed command UserPhoto.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：上传头像请求
 */
public class UploadPicDto {

	private String merchantid;// 商户id
	private String pid;// 产品id
	private String sessionid;// 会话id
	private String photo;// 头像图片（十六进制）
	private String cmd = "UserPhoto";// 命令

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
