/*
 * Carries the parts of a share message and implements Parcelable so it can go into a Parcel or
 * Bundle. writeToParcel writes the seven strings in a fixed order, and CREATOR reads them back in
 * that same order into a fresh instance.
 */
package com.elreza.appfactory.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：分享内容
 */
public class ShareContentBean implements Parcelable {

	private String goodsOrActivity;// 商品或活动
	private String shopname;// 店名
	private String title;// 标题
	private String picPath;// 图片地址
	private String url;// 下载地址
	private String currentprice;// 现价
	private String weiboname;// 微博名

	public String getGoodsOrActivity() {
		return goodsOrActivity;
	}

	public void setGoodsOrActivity(String goodsOrActivity) {
		this.goodsOrActivity = goodsOrActivity;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCurrentprice(String currentprice) {
		this.currentprice = currentprice;
	}

	public String getWeiboname() {
		return weiboname;
	}

	/**
	 * Returns 0 because the content holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order of these writes is the parcel format, so any field that is added or moved must be
	 * mirrored in createFromParcel, or values will land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(goodsOrActivity);
		dest.writeString(shopname);
		dest.writeString(title);
		dest.writeString(picPath);
		dest.writeString(url);
		dest.writeString(currentprice);
		dest.writeString(weiboname);
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparcelling, so it must
	 * keep that name and those modifiers.
	 */
	public static final Parcelable.Creator<ShareContentBean> CREATOR = new Parcelable.Creator<ShareContentBean>() {

		@Override
		public ShareContentBean createFromParcel(Parcel source) {
			// Fields are assigned directly rather than through setters, which also fills
			// weiboname, since it has no setter.
			ShareContentBean dto = new ShareContentBean();
			dto.goodsOrActivity = source.readString();
			dto.shopname = source.readString();
			dto.title = source.readString();
			dto.picPath = source.readString();
			dto.url = source.readString();
			dto.currentprice = source.readString();
			dto.weiboname = source.readString();
			return dto;
		}

		// Allocates a typed array of the requested size with every slot null.
		@Override
		public ShareContentBean[] newArray(int size) {
			return new ShareContentBean[size];
		}
	};
}
