/*
 * Carries one branch's details as a plain mutable bean. Each setter stores the given reference as
 * is and each getter returns it, with no checks or copies, so a list passed in is shared with the
 * caller.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明: 分店详细信息Dto
 * 
 */
public class SubbranchDetailsDto {

	private String ret;
	private String id;
	private String area;
	private String cmd;
	private String desc;
	private String name;
	private String address;
	private String location;
	private String traffic;
	private String businesshours;
	private List<PhoneDto> appointphones;
	private List<PhoneDto> takeoutphones;
	/**
	 * Declared as ArrayList, unlike the List-typed appointment and takeout phone fields, so
	 * setPhones and getPhones take and return only an ArrayList.
	 */
	private ArrayList<PhoneDto> phones;
	private ArrayList<ImageDto> imgs;
	private List<SubbranchGoodsDto> gbs;
	/**
	 * Starts as the string "0" rather than null, so a reader calling equals on it gets a value
	 * even when the flag was never set; isappointment works the same way.
	 */
	private String istakeout = "0";
	private String isappointment = "0";
	/**
	 * Like every field without an initializer, this stays null until its setter is called.
	 */
	private String website;
	
	/**
	 * Any getter here returns null for a field never set, except getIstakeout and
	 * getIsappointment, which return "0" by default.
	 */
	public String getRet() {
		return ret;
	}
	public String getId() {
		return id;
	}
	public String getArea() {
		return area;
	}
	public String getCmd() {
		return cmd;
	}
	public String getDesc() {
		return desc;
	}
	public String getName() {
		return name;
	}
	public String getAddress() {
		return address;
	}
	public String getLocation() {
		return location;
	}
	public String getTraffic() {
		return traffic;
	}
	public String getBusinesshours() {
		return businesshours;
	}
	public List<PhoneDto> getAppointphones() {
		return appointphones;
	}
	public List<PhoneDto> getTakeoutphones() {
		return takeoutphones;
	}
	
	public void setRet(String ret) {
		this.ret = ret;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	public void setBusinesshours(String businesshours) {
		this.businesshours = businesshours;
	}
	public void setAppointphones(List<PhoneDto> appointphones) {
		this.appointphones = appointphones;
	}
	public void setTakeoutphones(List<PhoneDto> takeoutphones) {
		this.takeoutphones = takeoutphones;
	}
	public ArrayList<PhoneDto> getPhones() {
		return phones;
	}
	public void setPhones(ArrayList<PhoneDto> phones) {
		this.phones = phones;
	}
	public ArrayList<ImageDto> getImgs() {
		return imgs;
	}
	public void setImgs(ArrayList<ImageDto> imgs) {
		this.imgs = imgs;
	}
	public String getIstakeout() {
		return istakeout;
	}
	public String getIsappointment() {
		return isappointment;
	}
	public void setIstakeout(String istakeout) {
		this.istakeout = istakeout;
	}
	public void setIsappointment(String isappointment) {
		this.isappointment = isappointment;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public List<SubbranchGoodsDto> getGbs() {
		return gbs;
	}
	public void setGbs(List<SubbranchGoodsDto> gbs) {
		this.gbs = gbs;
	}
	
	
}
