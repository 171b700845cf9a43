package com.elreza.appfactory.dto;

/** 
 * 类描述：用户等级model
 */
public class UserGradeDto {

	/** 返回码 */
	private String ret;

	/** 命令 */
	private String cmd;

	/** 等级 */
	private String level;

	/** 用户达到当前等级起始时间 */
	private String startdate;

	/** 用户达到当前等级结束时间 */
	private String enddate;

	/** 用户在本等级的购买次数 */
	private String number;

	/** 在本等级停留的最低时长 */
	private String lifetime;

	/** detail */
	private String detail;

	/** 用户等级对应的图标 */
	private ImageDto img;

	/**
	 * 获得返回码
	 * 
	 * @return
	 */
	public String getRet() {
		// Every value in this model is kept as a string, including dates and counts. Callers do
		// any parsing.
		return ret;
	}

	/**
	 * 设置返回码
	 * 
	 * @param ret
	 */
	public void setRet(String ret) {
		this.ret = ret;
	}

	/**
	 * 获得命令
	 * 
	 * @return
	 */
	public String getCmd() {
		return cmd;
	}

	/**
	 * 设置命令
	 * 
	 * @param cmd
	 */
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	/**
	 * 获得等级
	 * 
	 * @return
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * 设置等级
	 * 
	 * @param level
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * 获得用户达到当前等级起始时间
	 * 
	 * @return
	 */
	public String getStartdate() {
		return startdate;
	}

	/**
	 * 设置用户达到当前等级起始时间
	 * 
	 * @param startdate
	 */
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	/**
	 * 获得用户达到当前等级结束时间
	 * 
	 * @return
	 */
	public String getEnddate() {
		return enddate;
	}

	/**
	 * 设置用户达到当前等级结束时间
	 * 
	 * @param enddate
	 */
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	/**
	 * 获得用户在本等级的购买次数
	 * 
	 * @return
	 */
	public String getNumber() {
		// The purchase count is text. Parse it before doing arithmetic.
		return number;
	}

	/**
	 * 设置用户在本等级的购买次数
	 * 
	 * @param number
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * 获得在本等级停留的最低时长
	 * 
	 * @return
	 */
	public String getLifetime() {
		return lifetime;
	}

	/**
	 * 
	 * 设置在本等级停留的最低时长
	 * 
	 * @param lifetime
	 */
	public void setLifetime(String lifetime) {
		this.lifetime = lifetime;
	}

	/**
	 * 获得detail
	 * 
	 * @return
	 */
	public String getDetail() {
		return detail;
	}

	/**
	 * 设置detail
	 * 
	 * @param detail
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * 获得用户等级图片
	 * 
	 * @return
	 */
	public ImageDto getImg() {
		// Null until set.
		return img;
	}

	/**
	 * 设置用户等级图片
	 * 
	 * @param img
	 */
	public void setImg(ImageDto img) {
		this.img = img;
	}

}
