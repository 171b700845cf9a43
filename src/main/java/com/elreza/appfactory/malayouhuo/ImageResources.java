/*
 * Puts the drawable ids that are looked up by name into public static int fields, so that reading
 * a field by its name gives the id. Only the icons and the three guide pictures declared here can
 * be found this way. A name with no matching field gets no id from this class.
 */
package com.elreza.appfactory.malayouhuo;

/**
 * 按名称取的图片资源：服务器配置下发的图标名和引导页图片名，
 * AppHelper.getResourceIdByName 和 AdvertisementActivity 用反射读取这里的字段。
 */
public class ImageResources {

	/**
	 * Each field has the same name as its drawable, so a lookup by field name gives the same id as
	 * R.drawable under that name. Renaming a field changes which server name it answers to.
	 */
	public static final int icon_mainpage = R.drawable.icon_mainpage;
	public static final int icon_goodspage = R.drawable.icon_goodspage;
	public static final int icon_shopspage = R.drawable.icon_shopspage;
	public static final int icon_memberservice = R.drawable.icon_memberservice;
	public static final int icon_takeout = R.drawable.icon_takeout;
	public static final int icon_appointment = R.drawable.icon_appointment;
	public static final int icon_merchant = R.drawable.icon_merchant;
	public static final int icon_merchantjoin = R.drawable.icon_merchantjoin;
	public static final int icon_about = R.drawable.icon_about;
	public static final int icon_membermanage = R.drawable.icon_membermanage;
	public static final int icon_feedback = R.drawable.icon_feedback;
	public static final int icon_more = R.drawable.icon_more;
	public static final int icon_vote = R.drawable.icon_vote;
	public static final int icon_myorder = R.drawable.icon_myorder;
	public static final int guide1 = R.drawable.guide1;
	public static final int guide2 = R.drawable.guide2;
	public static final int guide3 = R.drawable.guide3;

}
