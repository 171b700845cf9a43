/*
 * One page of votes, together with p, the page number to ask for next.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

/**
 * 类描述：投票列表
 */
public class VoteListDto {

	private ArrayList<VoteDto> votes;// 投票
	private String p;// 下一页页码

	public ArrayList<VoteDto> getVotes() {
		return votes;
	}

	public String getP() {
		return p;
	}
}
