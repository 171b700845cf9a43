/*
 * A Parcelable wrapper for one image path. writeToParcel writes the single string, and CREATOR
 * reads it back into a new instance, so it can be placed in a Parcel or Bundle.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：图片
 */
public class ImageDto implements Parcelable {

	private String img;// 图片地址

	public String getImg() {
		return img;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(img);
	}

	public static final Parcelable.Creator<ImageDto> CREATOR = new Parcelable.Creator<ImageDto>() {

		@Override
		public ImageDto createFromParcel(Parcel source) {
			ImageDto dto = new ImageDto();
			dto.img = source.readString();
			return dto;
		}

		@Override
		public ImageDto[] newArray(int size) {
			return new ImageDto[size];
		}
	};
}
