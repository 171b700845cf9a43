/*
 * One read-only vote option: its key, text value, vote count and percentage as strings, plus an
 * int progress bar width.
 */
package com.elreza.appfactory.dto;

/**
 * 类描述：投票选项
 */
public class VoteItemDto {

	private String key;// 键
	private String value;// 值
	private String number;// 票数
	private String percent;// 百分比
	private int width;// 进度条宽度

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getNumber() {
		return number;
	}

	public String getPercent() {
		return percent;
	}

	public int getWidth() {
		return width;
	}
}
