/*
 * Branch name and phone shown with a goods detail, made Parcelable so it can travel inside an
 * Intent or Bundle. writeToParcel and the CREATOR must handle the fields in the same order.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：商品详情的分店
 */
public class SimpleBranchDto implements Parcelable {

	private String name;// 名称
	private String phone;// 电话

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(phone);
	}

	public static final Parcelable.Creator<SimpleBranchDto> CREATOR = new Parcelable.Creator<SimpleBranchDto>() {

		@Override
		public SimpleBranchDto createFromParcel(Parcel source) {
			SimpleBranchDto dto = new SimpleBranchDto();
			// Reads back in the order writeToParcel wrote them, name then phone; reversing one
			// side would swap the two values.
			dto.name = source.readString();
			dto.phone = source.readString();
			return dto;
		}

		@Override
		public SimpleBranchDto[] newArray(int size) {
			return new SimpleBranchDto[size];
		}
	};
}
