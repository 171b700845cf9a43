/*
 * Takeout data: everything AppointMentDto holds, plus a list of goods groups.
 */
package com.elreza.appfactory.dto;

import java.util.List;

/**
 * 类描述：外卖，标题、描述和分店同预约，另有商品组
 */
public class TakeoutDto extends AppointMentDto {

	private List<NormalGoodsDto> gbs;// 商品组

	public List<NormalGoodsDto> getGbs() {
		return gbs;
	}
}
