/*
 * A Parcelable wrapper for one phone number. writeToParcel writes the string and CREATOR reads it
 * back into a new instance, so lists such as MerchantJoinDto's phones can go into a Parcel.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：电话
 */
public class PhoneDto implements Parcelable {

	private String phone;// 电话

	public String getPhone() {
		return phone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phone);
	}

	public static final Parcelable.Creator<PhoneDto> CREATOR = new Parcelable.Creator<PhoneDto>() {

		@Override
		public PhoneDto createFromParcel(Parcel source) {
			PhoneDto dto = new PhoneDto();
			dto.phone = source.readString();
			return dto;
		}

		@Override
		public PhoneDto[] newArray(int size) {
			return new PhoneDto[size];
		}
	};
}
