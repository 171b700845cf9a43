/*
 * One delivery address, read and written through getters and setters. It is Parcelable, so it can
 * be passed between screens as an Intent extra. writeToParcel and CREATOR.createFromParcel form a
 * pair that handles the five fields in the same order, so a field added to one must be added to
 * the other at the same place.
 */
package com.elreza.appfactory.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：收货地址
 */
public class UserAddressItemDto implements Parcelable {

	private String id;// 地址id
	private String name;// 收货人
	private String contact;// 联系电话
	private String streetaddress;// 街道地址
	private String zip;// 邮编

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getStreetaddress() {
		return streetaddress;
	}

	public void setStreetaddress(String streetaddress) {
		this.streetaddress = streetaddress;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: id, name, contact, street address, then zip.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(contact);
		dest.writeString(streetaddress);
		dest.writeString(zip);
	}

	public static final Parcelable.Creator<UserAddressItemDto> CREATOR = new Parcelable.Creator<UserAddressItemDto>() {

		@Override
		public UserAddressItemDto createFromParcel(Parcel source) {
			UserAddressItemDto dto = new UserAddressItemDto();
			// Reads in writeToParcel's order; any mismatch would shift values, for example putting
			// the phone into the name field.
			dto.id = source.readString();
			dto.name = source.readString();
			dto.contact = source.readString();
			dto.streetaddress = source.readString();
			dto.zip = source.readString();
			return dto;
		}

		@Override
		public UserAddressItemDto[] newArray(int size) {
			return new UserAddressItemDto[size];
		}
	};
}
