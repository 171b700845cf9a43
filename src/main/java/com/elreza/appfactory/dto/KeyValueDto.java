/*
 * A mutable string key-value pair that implements Parcelable; the setters and the parcel round
 * trip both handle the key first and the value second.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：键值对
 */
public class KeyValueDto implements Parcelable {

	private String key;// 键
	private String value;// 值

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The key is written before the value, and createFromParcel reads them in the same order;
	 * swapping either side would exchange the two strings on arrival.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
	}

	/**
	 * Builds a fresh instance and fills its fields directly from the parcel.
	 */
	public static final Parcelable.Creator<KeyValueDto> CREATOR = new Parcelable.Creator<KeyValueDto>() {

		@Override
		public KeyValueDto createFromParcel(Parcel source) {
			KeyValueDto dto = new KeyValueDto();
			dto.key = source.readString();
			dto.value = source.readString();
			return dto;
		}

		@Override
		public KeyValueDto[] newArray(int size) {
			return new KeyValueDto[size];
		}
	};
}
