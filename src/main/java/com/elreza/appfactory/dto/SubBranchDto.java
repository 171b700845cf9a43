package com.elreza.appfactory.dto;

import java.util.ArrayList;
import java.util.List;

/**
* 类描述：分店模型
*/
public class SubBranchDto {
	
	// 返回码
	private String ret;
	
	// 数量
	private String count;
	
	// 分店id
	private String id;
	
	// 分店名
	private String name;
	
	// 地址
	private String address;
	
	// 位置信息
	private String location;
	
	// 电话信息
	private ArrayList<PhoneDto> phones;
	
	// 营业时间
	private String businesshours;
	
	// 地理位置
	private String area;
	
	// 交通信息
	private String traffic;
	
	// 描述
	private String desc;
	
	// 图片信息
	private ArrayList<ImageDto> imgs;
	
	// 命令
	private String cmd;
	
	// 网址
	private String website;
	
	// 时间戳
	private String timestamp = "0";
	
	// 商品组
	private List<SubbranchGoodsDto> gbs;
	
	// 是否从网络加载成功
	private boolean isLoadFromWebSuccess = false;
	
	// 是否可送外卖
	private String istakeout = "0";
	
	// 外卖电话
	private List<PhoneDto> takeoutphones;
	
	// 是否可以预约
	private String isappointment = "0";	
	
	// 预约电话
	private List<PhoneDto> appointphones;
	
	// 城市信息
	private List<CityHaveDto> citys;
	
	// 分店
	private List<DetailedSubBranchDto> branchs;
	
	/**
	 * 获取 返回码
	 * @return ret
	 */
	public String getRet() {
		// The return code is held as text exactly as received and is not parsed here.
		return ret;
	}

	/**
	 * 设置 返回码
	 * @param ret 返回码
	 */
	public void setRet(String ret) {
		this.ret = ret;
	}

	/**
	 * 获取 数量
	 * @return count
	 */
	public String getCount() {
		return count;
	}

	/**
	 * 设置 数量
	 * @param count 数量
	 */
	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * 获取 分店id
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置 分店id
	 * @param id 分店id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 获取 分店名
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置 分店名
	 * @param name 分店名
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取 地址
	 * @return address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 设置 地址
	 * @param address 地址
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 获取 位置信息
	 * @return location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * 设置 位置信息
	 * @param location 位置信息
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * 获取 电话信息
	 * @return phones
	 */
	public ArrayList<PhoneDto> getPhones() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return phones;
	}

	/**
	 * 设置 电话信息
	 * @param phones 电话信息
	 */
	public void setPhones(ArrayList<PhoneDto> phones) {
		// Keeps the caller's list reference. Later changes to that list are seen here. A null
		// value is stored as is.
		this.phones = phones;
	}

	/**
	 * 获取 营业时间
	 * @return businesshours
	 */
	public String getBusinesshours() {
		return businesshours;
	}

	/**
	 * 设置 营业时间
	 * @param businesshours 营业时间
	 */
	public void setBusinesshours(String businesshours) {
		this.businesshours = businesshours;
	}

	/**
	 * 获取 地理位置
	 * @return area
	 */
	public String getArea() {
		return area;
	}

	/**
	 * 设置 地理位置
	 * @param area 地理位置
	 */
	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * 获取 交通信息
	 * @return traffic
	 */
	public String getTraffic() {
		return traffic;
	}

	/**
	 * 设置 交通信息
	 * @param traffic 交通信息
	 */
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	/**
	 * 获取 描述
	 * @return desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * 设置 描述
	 * @param desc 描述
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 获取 图片信息
	 * @return imgs
	 */
	public ArrayList<ImageDto> getImgs() {
		return imgs;
	}

	/**
	 * 设置 图片信息
	 * @param imgs 图片信息
	 */
	public void setImgs(ArrayList<ImageDto> imgs) {
		this.imgs = imgs;
	}

	/**
	 * 获取 命令
	 * @return cmd
	 */
	public String getCmd() {
		return cmd;
	}

	/**
	 * 设置 命令
	 * @param cmd 命令
	 */
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	/**
	 * 获取 网址
	 * @return website
	 */
	public String getWebsite() {
		return website;
	}

	/**
	 * 设置 网址
	 * @param website 网址
	 */
	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * 获取 时间戳
	 * @return timestamp
	 */
	public String getTimestamp() {
		// Stays "0" until a value is set, so readers get "0" rather than null before any load.
		return timestamp;
	}

	/**
	 * 设置 时间戳
	 * @param timestamp 时间戳
	 */
	public void setTimestamp(String timestamp) {
		// Replaces the "0" default. Passing null makes later reads return null.
		this.timestamp = timestamp;
	}

	/**
	 * 获取 商品组
	 * @return gbs
	 */
	public List<SubbranchGoodsDto> getGbs() {
		// Null until set. Callers must check before iterating.
		return gbs;
	}

	/**
	 * 设置 商品组
	 * @param gbs 商品组
	 */
	public void setGbs(List<SubbranchGoodsDto> gbs) {
		this.gbs = gbs;
	}

	/**
	 * 获取 是否从网络加载成功
	 * @return isLoadFromWebSuccess
	 */
	public boolean isLoadFromWebSuccess() {
		// False until set, so a new object counts as not loaded from the network.
		return isLoadFromWebSuccess;
	}

	/**
	 * 设置 是否从网络加载成功
	 * @param isLoadFromWebSuccess 是否从网络加载成功
	 */
	public void setLoadFromWebSuccess(boolean isLoadFromWebSuccess) {
		this.isLoadFromWebSuccess = isLoadFromWebSuccess;
	}

	/**
	 * 获取 是否可送外卖
	 * @return istakeout
	 */
	public String getIstakeout() {
		// Defaults to "0" when the response gives no value. It is a string flag, not a boolean.
		return istakeout;
	}

	/**
	 * 设置 是否可送外卖
	 * @param istakeout 是否可送外卖
	 */
	public void setIstakeout(String istakeout) {
		this.istakeout = istakeout;
	}

	/**
	 * 获取 外卖电话
	 * @return takeoutphones
	 */
	public List<PhoneDto> getTakeoutphones() {
		return takeoutphones;
	}

	/**
	 * 设置 外卖电话
	 * @param takeoutphones 外卖电话
	 */
	public void setTakeoutphones(List<PhoneDto> takeoutphones) {
		this.takeoutphones = takeoutphones;
	}

	/**
	 * 获取 是否可以预约
	 * @return isappointment
	 */
	public String getIsappointment() {
		// Defaults to "0", like istakeout.
		return isappointment;
	}

	/**
	 * 设置 是否可以预约
	 * @param isappointment 是否可以预约
	 */
	public void setIsappointment(String isappointment) {
		this.isappointment = isappointment;
	}

	/**
	 * 获取 预约电话
	 * @return appointphones
	 */
	public List<PhoneDto> getAppointphones() {
		// Null until set, even when isappointment is not "0".
		return appointphones;
	}

	/**
	 * 设置 预约电话
	 * @param appointphones 预约电话
	 */
	public void setAppointphones(List<PhoneDto> appointphones) {
		this.appointphones = appointphones;
	}

	/**
	 * 获取 城市信息
	 * @return citys
	 */
	public List<CityHaveDto> getCitys() {
		return citys;
	}

	/**
	 * 设置 城市信息
	 * @param citys 城市信息
	 */
	public void setCitys(List<CityHaveDto> citys) {
		this.citys = citys;
	}

	/**
	 * 获取 分店
	 * @return branchs
	 */
	public List<DetailedSubBranchDto> getBranchs() {
		// Returns the stored list reference, or null if it was never set.
		return branchs;
	}

	/**
	 * 设置 分店
	 * @param branchs 分店
	 */
	public void setBranchs(List<DetailedSubBranchDto> branchs) {
		this.branchs = branchs;
	}
		
}
