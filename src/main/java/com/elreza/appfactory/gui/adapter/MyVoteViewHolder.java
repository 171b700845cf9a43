package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类描述：我的投票列表holder
 * 
 */
final class MyVoteViewHolder {
	/** 标题 */
    TextView name;
    /**投票时间*/
    TextView time;
    /**结果*/
    TextView result;
    /** 图标 */
    ImageView image;
}
