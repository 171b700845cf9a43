/*
 * Read-only details of one vote. Name, description, count, flag, the user's own choice, end time
 * and verification code are kept as strings. Image entries are kept as ImageDto and options as
 * VoteItemDto.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

/**
 * 类描述：投票详情
 */
public class VoteDetailsDto {

	private String name;// 名称
	private String desc;// 描述
	private String count;// 数量
	private String flag;// 标识
	private String myresult;// 我的选择
	private String enddate;// 结束时间
	private String code;// 验证码
	private ArrayList<ImageDto> imgs;// 图片信息
	private ArrayList<VoteItemDto> votes;// 选项

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getCount() {
		return count;
	}

	public String getFlag() {
		return flag;
	}

	public String getMyresult() {
		return myresult;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getCode() {
		return code;
	}

	public ArrayList<ImageDto> getImgs() {
		return imgs;
	}

	public ArrayList<VoteItemDto> getVotes() {
		return votes;
	}
}
