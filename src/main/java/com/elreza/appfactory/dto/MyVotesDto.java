/*
 * A page of MyVoteItemDto votes plus p, the next page number, both exposed through getters.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * 类描述：我的投票
 */
public class MyVotesDto {

	private List<MyVoteItemDto> votes;// 投票
	private String p;// 下一页页码

	public List<MyVoteItemDto> getVotes() {
		return votes;
	}

	public String getP() {
		return p;
	}
}
