/*
 * Static helpers for an Android app: they turn a server ConfigDto into a themed ConfigurationBean,
 * persist a chosen city as JSON, post strings over HTTP, convert dp and sp to pixels, decode
 * downsampled bitmaps and build an MD5 device signature. buildConfiguration depends on
 * getResourceIdByName for icons, getTargetActivity for navigation targets and buildButtonStyles
 * for the sort labels. The city round trip runs cityToJson then setPreferenceString on save, and
 * getPreferenceString then parseCity on load, all under the key choiceCity. Every preference
 * helper uses the same private file, data_file, and trims its keys.
 */
package com.elreza.appfactory.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.elreza.appfactory.bean.ButtonStyleBean;
import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.bean.MoreItemBean;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.ModelConfigurationDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.gui.activity.AboutActivity;
import com.elreza.appfactory.gui.activity.AppointmentServiceAtvity;
import com.elreza.appfactory.gui.activity.FeedBackActivity;
import com.elreza.appfactory.gui.activity.GoodsActivity;
import com.elreza.appfactory.gui.activity.HomePageActivity;
import com.elreza.appfactory.gui.activity.MemberServiceActivity;
import com.elreza.appfactory.gui.activity.MerchantIntroduceActivity;
import com.elreza.appfactory.gui.activity.MerchantJoinActivity;
import com.elreza.appfactory.gui.activity.MoreActivity;
import com.elreza.appfactory.gui.activity.PersonalCenterActivity;
import com.elreza.appfactory.gui.activity.SubbranchActivity;
import com.elreza.appfactory.gui.activity.VisitingSericeActivity;
import com.elreza.appfactory.malayouhuo.ImageResources;
import com.elreza.appfactory.malayouhuo.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Declares no fields, so each method is a stateless static call; the only shared state is the
 * data_file preferences and the Android resources.
 */
public class AppHelper {

	/**
	 * Multiplies by the display density and adds 0.5 before the int cast, so positive values round
	 * to the nearest pixel; at density 1.5, 3dp gives 4.5 + 0.5 = 5 px, and 10dp gives 15.5, which
	 * truncates to 15.
	 */
	public static int dpToPx(Context c, float dpValue) {
		final float scale = c.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Decodes the file twice: once to learn its size and once for the pixels, using a sampling
	 * factor worked out from the first pass.
	 */
	public static Bitmap decodeSampledBitmap(String pathName, int dstWidth, int dstHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With this flag set, the first decode only fills outWidth and outHeight and allocates no
		// pixels, so the ratios below cost no bitmap memory.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// Ratios are rounded up; for example, a 4000x3000 file with a 1000x1000 target gives a
		// height ratio of 3 and a width ratio of 4.
		int heightSampleCount = (int) Math.ceil(options.outHeight / (float) dstHeight);
		int widthSampleCount = (int) Math.ceil(options.outWidth / (float) dstWidth);
		// Downsampling happens only when the source is larger than the target on both sides, and
		// then the larger ratio is used, 4 in the example, so both sides fit. If either ratio is 1
		// or less, inSampleSize keeps its default and the image is decoded at full size.
		if (heightSampleCount > 1 && widthSampleCount > 1) {
			if (heightSampleCount > widthSampleCount) {
				options.inSampleSize = heightSampleCount;
			} else {
				options.inSampleSize = widthSampleCount;
			}
		}
		// Must be cleared again, because otherwise the second decode would also return only bounds
		// and no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * Returns null when the DTO is absent, when its Android colour is null or empty, or when that
	 * colour is not one of the seven named themes, so callers must treat null as an unusable
	 * configuration.
	 */
	public static ConfigurationBean buildConfiguration(Resources r,
			ConfigDto configDto) {
		if (configDto == null) {
			return null;
		}
		if (configDto.getColor().getAndroid() == null
				|| "".equals(configDto.getColor().getAndroid())) {
			return null;
		}
		ConfigurationBean config = new ConfigurationBean();
		// Special entries rename the home-page categories by key: cx writes index 0, jx index 1
		// and pt index 2. Other keys are ignored, and when a key repeats, the last name wins. The
		// array from the bean must therefore have at least three slots.
		String[] categories = config.getHomePageCategoryName();
		if (configDto.getSpecial() != null && configDto.getSpecial().size() > 0) {
			for (int i = 0; i < configDto.getSpecial().size(); i++) {
				ModelConfigurationDto special = configDto.getSpecial().get(i);
				if ("pt".equals(special.getKey())) {
					categories[2] = special.getName();
				} else if ("jx".equals(special.getKey())) {
					categories[1] = special.getName();
				} else if ("cx".equals(special.getKey())) {
					categories[0] = special.getName();
				}
			}
		}
		ArrayList<ModelConfigurationBean> tabARr = new ArrayList<ModelConfigurationBean>();
		if (configDto.getToolbar() != null
				&& configDto.getToolbar().size() > 0) {
			// Each toolbar entry becomes a tab, kept in server order; an icon name that cannot be
			// resolved gives icon -1, and an unknown key routes to MoreActivity.
			for (int i = 0; i < configDto.getToolbar().size(); i++) {
				ModelConfigurationBean tabBean = new ModelConfigurationBean();
				ModelConfigurationDto toolbarItem = configDto
						.getToolbar().get(i);
				tabBean.setIcon(getResourceIdByName(toolbarItem.getIcon()));
				tabBean.setName(toolbarItem.getName());
				tabBean.setTargetName(toolbarItem.getKey());
				tabBean.setTargetModel(getTargetActivity(toolbarItem.getKey()));
				tabARr.add(tabBean);
			}
		}
		ArrayList<ModelConfigurationBean> memberARr = new ArrayList<ModelConfigurationBean>();
		if (configDto.getMember() != null
				&& configDto.getMember().size() > 0) {
			// Member entries are converted exactly like toolbar entries but collected in a
			// separate list.
			for (int i = 0; i < configDto.getMember().size(); i++) {
				ModelConfigurationBean memberBean = new ModelConfigurationBean();
				ModelConfigurationDto memberItem = configDto
						.getMember().get(i);
				memberBean.setIcon(getResourceIdByName(memberItem.getIcon()));
				memberBean.setName(memberItem.getName());
				memberBean.setTargetName(memberItem.getKey());
				memberBean.setTargetModel(getTargetActivity(memberItem.getKey()));
				memberARr.add(memberBean);
			}
		}
		// A fixed more tab is appended after all server tabs, so the tab bar always ends with it
		// and is never empty, even when the toolbar list is absent.
		ModelConfigurationBean moreTabBean = new ModelConfigurationBean();
		moreTabBean.setName("更多");
		moreTabBean.setTargetName("more");
		moreTabBean.setIcon(R.drawable.more);
		moreTabBean.setTargetModel(getTargetActivity("more"));
		tabARr.add(moreTabBean);
		config.setTabBar(tabARr);
		config.setMember(memberARr);
		ArrayList<MoreItemBean> moreARr = new ArrayList<MoreItemBean>();
		// Entries whose flag is exactly "0" are skipped; any other flag, including null, keeps the
		// entry.
		for (int i = 0; i < configDto.getMore().size(); i++) {
			MoreItemBean moreItem = new MoreItemBean();
			ModelConfigurationDto more = configDto.getMore().get(i);
			if ("0".equals(more.getFlag())) {
				continue;
			}
			moreItem.setIcon(getResourceIdByName(more.getIcon()));
			moreItem.setTargetModel(getTargetActivity(more.getKey()));
			moreItem.setName(more.getName());
			moreItem.setTargetName(more.getKey());
			moreARr.add(moreItem);
		}
		config.setMoreItemList(moreARr);
		// These style beans start empty and are filled by the theme branch below; each one gets
		// only the attributes its role uses, for example the share-type buttons get only a left
		// drawable.
		ButtonStyleBean topBtn = new ButtonStyleBean();
		ButtonStyleBean configBtn = new ButtonStyleBean();
		ButtonStyleBean goodSortItem = new ButtonStyleBean();
		ButtonStyleBean shareBtn = new ButtonStyleBean();
		ButtonStyleBean smsBtn = new ButtonStyleBean();
		ButtonStyleBean qqZoneBtn = new ButtonStyleBean();
		ButtonStyleBean wechatBtn = new ButtonStyleBean();
		ButtonStyleBean wechatFriendBtn = new ButtonStyleBean();
		ButtonStyleBean sinaBtn = new ButtonStyleBean();
		ButtonStyleBean votingBtn = new ButtonStyleBean();
		ButtonStyleBean overVoteBtn = new ButtonStyleBean();
		String colorStr = configDto.getColor().getAndroid();
		// phone and phone2 have no initial value; Java accepts the later reads only because every
		// theme branch assigns both and the final else returns, so any new theme branch must
		// assign them too.
		int phone;
		int phone2;
		// Each branch picks the same set of colour and drawable resources, with the theme name as
		// a prefix. The sort label list from buildButtonStyles is null unless the sort config
		// holds exactly three recognised entries.
		if ("red".equals(colorStr)) {
			config.setColor(r.getColor(R.color.red_title_bg));
			config.setGoodsSortLabel(buildButtonStyles(configDto.getSort(), colorStr));
			config.setSecondTextColor(r.getColor(R.color.red_second_base_text_color));
			topBtn.setBackground(R.drawable.red_topbg);
			configBtn.setBackground(R.drawable.red_noticebtn_bg);
			goodSortItem.setSelectedBackground(R.drawable.red_goodsortbg);
			shareBtn.setLeftDrawable(R.drawable.red_share);
			smsBtn.setLeftDrawable(R.drawable.red_duanxin);
			qqZoneBtn.setLeftDrawable(R.drawable.red_qqkongjian);
			wechatBtn.setLeftDrawable(R.drawable.red_weixin);
			wechatFriendBtn.setLeftDrawable(R.drawable.red_pengyouquan);
			sinaBtn.setLeftDrawable(R.drawable.red_sina);
			phone = R.drawable.red_phone;
			phone2 = R.drawable.red_phone2;
			votingBtn.setBackground(R.drawable.red_goodssortleftbtnshape);
			votingBtn.setSelectedBackground(R.drawable.red_goodssortleftbtnselshape);
			overVoteBtn.setBackground(R.drawable.red_goodssortrightbtnshape);
			overVoteBtn.setSelectedBackground(R.drawable.red_goodssortrightbtnselshape);
		} else if ("green".equals(colorStr)) {
			config.setColor(r.getColor(R.color.green_title_bg));
			config.setGoodsSortLabel(buildButtonStyles(configDto.getSort(), colorStr));
			config.setSecondTextColor(r.getColor(R.color.green_second_base_text_color));
			topBtn.setBackground(R.drawable.green_topbg);
			configBtn.setBackground(R.drawable.green_noticebtn_bg);
			goodSortItem.setSelectedBackground(R.drawable.green_goodsortbg);
			shareBtn.setLeftDrawable(R.drawable.green_share);
			smsBtn.setLeftDrawable(R.drawable.green_duanxin);
			qqZoneBtn.setLeftDrawable(R.drawable.green_qqkongjian);
			wechatBtn.setLeftDrawable(R.drawable.green_weixin);
			wechatFriendBtn.setLeftDrawable(R.drawable.green_pengyouquan);
			sinaBtn.setLeftDrawable(R.drawable.green_sina);
			phone = R.drawable.green_phone;
			phone2= R.drawable.green_phone2;
			votingBtn.setBackground(R.drawable.green_goodssortleftbtnshape);
			votingBtn.setSelectedBackground(R.drawable.green_goodssortleftbtnselshape);
			overVoteBtn.setBackground(R.drawable.green_goodssortrightbtnshape);
			overVoteBtn.setSelectedBackground(R.drawable.green_goodssortrightbtnselshape);
		} else if ("blue".equals(colorStr)) {
			config.setColor(r.getColor(R.color.blue_title_bg));
			config.setGoodsSortLabel(buildButtonStyles(configDto.getSort(), colorStr));
			config.setSecondTextColor(r.getColor(R.color.blue_second_base_text_color));
			topBtn.setBackground(R.drawable.blue_topbg);
			configBtn.setBackground(R.drawable.blue_noticebtn_bg);
			goodSortItem.setSelectedBackground(R.drawable.blue_goodsortbg);
			shareBtn.setLeftDrawable(R.drawable.blue_share);
			smsBtn.setLeftDrawable(R.drawable.blue_duanxin);
			qqZoneBtn.setLeftDrawable(R.drawable.blue_qqkongjian);
			wechatBtn.setLeftDrawable(R.drawable.blue_weixin);
			wechatFriendBtn.setLeftDrawable(R.drawable.blue_pengyouquan);
			sinaBtn.setLeftDrawable(R.drawable.blue_sina);
			phone = R.drawable.blue_phone;
			phone2 = R.drawable.blue_phone2;
			votingBtn.setBackground(R.drawable.blue_goodssortleftbtnshape);
			votingBtn.setSelectedBackground(R.drawable.blue_goodssortleftbtnselshape);
			overVoteBtn.setBackground(R.drawable.blue_goodssortrightbtnshape);
			overVoteBtn.setSelectedBackground(R.drawable.blue_goodssortrightbtnselshape);
		} else if ("black".equals(colorStr)) {
			config.setColor(r.getColor(R.color.black_title_bg));
			config.setGoodsSortLabel(buildButtonStyles(configDto.getSort(), colorStr));
			config.setSecondTextColor(r.getColor(R.color.black_second_base_text_color));
			topBtn.setBackground(R.drawable.black_topbg);
			configBtn.setBackground(R.drawable.black_noticebtn_bg);
			goodSortItem.setSelectedBackground(R.drawable.black_goodsortbg);
			shareBtn.setLeftDrawable(R.drawable.black_share);
			smsBtn.setLeftDrawable(R.drawable.black_duanxin);
			qqZoneBtn.setLeftDrawable(R.drawable.black_qqkongjian);
			wechatBtn.setLeftDrawable(R.drawable.black_weixin);
			wechatFriendBtn.setLeftDrawable(R.drawable.black_pengyouquan);
			sinaBtn.setLeftDrawable(R.drawable.black_sina);
			phone = R.drawable.black_phone;
			phone2 = R.drawable.black_phone2;
			votingBtn.setBackground(R.drawable.black_goodssortleftbtnshape);
			votingBtn.setSelectedBackground(R.drawable.black_goodssortleftbtnselshape);
			overVoteBtn.setBackground(R.drawable.black_goodssortrightbtnshape);
			overVoteBtn.setSelectedBackground(R.drawable.black_goodssortrightbtnselshape);
		} else if ("purple".equals(colorStr)) {
			config.setGoodsSortLabel(buildButtonStyles(configDto.getSort(), colorStr));
			config.setColor(r.getColor(R.color.purple_title_bg));
			config.setSecondTextColor(r.getColor(R.color.purple_second_base_text_color));
			topBtn.setBackground(R.drawable.purple_topbg);
			configBtn.setBackground(R.drawable.purple_noticebtn_bg);
			goodSortItem.setSelectedBackground(R.drawable.purple_goodsortbg);
			shareBtn.setLeftDrawable(R.drawable.purple_share);
			smsBtn.setLeftDrawable(R.drawable.purple_duanxin);
			qqZoneBtn.setLeftDrawable(R.drawable.purple_qqkongjian);
			wechatBtn.setLeftDrawable(R.drawable.purple_weixin);
			wechatFriendBtn.setLeftDrawable(R.drawable.purple_pengyouquan);
			sinaBtn.setLeftDrawable(R.drawable.purple_sina);
			phone = R.drawable.purple_phone;
			phone2 = R.drawable.purple_phone2;
			votingBtn.setBackground(R.drawable.purple_goodssortleftbtnshape);
			votingBtn.setSelectedBackground(R.drawable.purple_goodssortleftbtnselshape);
			overVoteBtn.setBackground(R.drawable.purple_goodssortrightbtnshape);
			overVoteBtn.setSelectedBackground(R.drawable.purple_goodssortrightbtnselshape);
		} else if ("gold".equals(colorStr)) {
			config.setGoodsSortLabel(buildButtonStyles(configDto.getSort(), colorStr));
			config.setColor(r.getColor(R.color.gold_title_bg));
			config.setSecondTextColor(r.getColor(R.color.gold_second_base_text_color));
			topBtn.setBackground(R.drawable.gold_topbg);
			configBtn.setBackground(R.drawable.gold_noticebtn_bg);
			goodSortItem.setSelectedBackground(R.drawable.gold_goodsortbg);
			shareBtn.setLeftDrawable(R.drawable.gold_share);
			smsBtn.setLeftDrawable(R.drawable.gold_duanxin);
			qqZoneBtn.setLeftDrawable(R.drawable.gold_qqkongjian);
			wechatBtn.setLeftDrawable(R.drawable.gold_weixin);
			wechatFriendBtn.setLeftDrawable(R.drawable.gold_pengyouquan);
			sinaBtn.setLeftDrawable(R.drawable.gold_sina);
			phone = R.drawable.gold_phone;
			phone2 = R.drawable.gold_phone2;
			votingBtn.setBackground(R.drawable.gold_goodssortleftbtnshape);
			votingBtn.setSelectedBackground(R.drawable.gold_goodssortleftbtnselshape);
			overVoteBtn.setBackground(R.drawable.gold_goodssortrightbtnshape);
			overVoteBtn.setSelectedBackground(R.drawable.gold_goodssortrightbtnselshape);
		} else if ("orange".equals(colorStr)) {
			config.setColor(r.getColor(R.color.orange_title_bg));
			config.setGoodsSortLabel(buildButtonStyles(configDto.getSort(), colorStr));
			config.setSecondTextColor(r.getColor(R.color.orange_second_base_text_color));
			topBtn.setBackground(R.drawable.orange_topbg);
			configBtn.setBackground(R.drawable.orange_noticebtn_bg);
			goodSortItem.setSelectedBackground(R.drawable.orange_goodsortbg);
			shareBtn.setLeftDrawable(R.drawable.orange_share);
			smsBtn.setLeftDrawable(R.drawable.orange_duanxin);
			qqZoneBtn.setLeftDrawable(R.drawable.orange_qqkongjian);
			wechatBtn.setLeftDrawable(R.drawable.orange_weixin);
			wechatFriendBtn.setLeftDrawable(R.drawable.orange_pengyouquan);
			sinaBtn.setLeftDrawable(R.drawable.orange_sina);
			phone = R.drawable.orange_phone;
			phone2 = R.drawable.orange_phone2;
			votingBtn.setBackground(R.drawable.orange_goodssortleftbtnshape);
			votingBtn.setSelectedBackground(R.drawable.orange_goodssortleftbtnselshape);
			overVoteBtn.setBackground(R.drawable.orange_goodssortrightbtnshape);
			overVoteBtn.setSelectedBackground(R.drawable.orange_goodssortrightbtnselshape);
		} else {
			return null;
		}
		config.setShare(shareBtn);
		config.setMessage(smsBtn);
		config.setQqZone(qqZoneBtn);
		config.setSina(sinaBtn);
		config.setWechat(wechatBtn);
		config.setWechatFriend(wechatFriendBtn);
		config.setPhone(phone);
		config.setPhone2(phone2);
		config.setTopBtn(topBtn);
		config.setConfigBtn(configBtn);
		config.setGoodsSortItem(goodSortItem);
		config.setVotingBtn(votingBtn);
		config.setOverVoteBtn(overVoteBtn);
		// Without a support section, the support unit and email keep whatever defaults the bean
		// has.
		if (configDto.getSupport() != null) {
			config.setSupportUnit(configDto.getSupport().getName());
			config.setEmail(configDto.getSupport().getEmail());
		}
		return config;
	}

	/**
	 * Reads the JSON that saveChoiceCity stored under choiceCity and passes the empty-string
	 * default to parseCity when nothing has been saved.
	 */
	public static CityDto getChoiceCity(Context context) {
		return parseCity(getPreferenceString(context, "choiceCity", ""));
	}

	public static CityDto parseCity(String str) {
		Gson gson = new Gson();
		CityDto city = null;
		try {
			// A JsonSyntaxException is swallowed, so malformed JSON gives null instead of an
			// exception; callers must handle null.
			city = gson.fromJson(str, CityDto.class);
		} catch (JsonSyntaxException e) {
		}
		return city;
	}

	public static String getCurrentTimeString() {
		// Uses the default locale and time zone with a 24-hour clock, giving a fixed-width string
		// of year-month-day followed by hours:minutes:seconds.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		return df.format(calendar.getTime());
	}

	/**
	 * The inverse of parseCity; saveChoiceCity stores its output in preferences.
	 */
	public static String cityToJson(CityDto city) {
		Gson gson = new Gson();
		return gson.toJson(city);
	}

	/**
	 * Sends paramsString as the raw UTF-8 request body and returns the response body as one
	 * string. Every failure, from building the request to reading the reply, comes out as
	 * AppException, so callers only need to catch that type.
	 */
	public static String httpPost(String url, String paramsString) throws AppException {
		try {
			HttpPost postMethod = new HttpPost(url);
			StringEntity en = new StringEntity(paramsString, "utf-8");
			postMethod.setEntity(en);
			HttpParams params = new BasicHttpParams();
			// Connect timeout is 15000 ms and read timeout 30000 ms. A new client is built for
			// each call, so no connections or cookies carry over between requests.
			HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			HttpClient client = new DefaultHttpClient(params);
			HttpResponse resp = client.execute(postMethod);
			// Only status 200 counts as success; any other status, including other 2xx codes, ends
			// in an AppException.
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				BufferedReader in = null;
				StringBuilder builder = new StringBuilder();
				InputStream inputStream = resp.getEntity().getContent();
				in = new BufferedReader(new InputStreamReader(inputStream));
				// Lines are appended without their terminators, so a multi-line response comes
				// back joined into one line; the reader decodes with the platform default charset.
				String line = in.readLine();
				while (line != null) {
					builder.append(line);
					line = in.readLine();
				}
				return builder.toString();
			} else {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
		} catch (Exception e) {
			throw new AppException("网络连接失败");
		}
	}

	/**
	 * Maps the sort entries to themed button styles: key new gets the left shape, hot the middle
	 * and good the right. Output follows input order, not key order. Returns null unless there are
	 * exactly three items and all three have a recognised key; for example, new, hot, other gives
	 * two styles and so null, while new, new, hot still passes.
	 */
	private static ArrayList<ButtonStyleBean> buildButtonStyles(ArrayList<ModelConfigurationDto> sortItems, String color) {
		if (sortItems == null || sortItems.size() != 3) {
			return null;
		}
		ArrayList<ButtonStyleBean> sortStyles = new ArrayList<ButtonStyleBean>();
		for (int j = 0; j < sortItems.size(); j++) {
			ModelConfigurationDto dt = sortItems.get(j);
			if ("new".equals(dt.getKey())) {
				ButtonStyleBean style = new ButtonStyleBean();
				style.setText(dt.getName());
				// An unknown colour leaves the style with text only; buildConfiguration only calls
				// this from inside one of its seven known colour branches.
				if ("red".equals(color)) {
					style.setBackground(R.drawable.red_goodssortleftbtnshape);
					style.setSelectedBackground(R.drawable.red_goodssortleftbtnselshape);
				} else if ("green".equals(color)) {
					style.setBackground(R.drawable.green_goodssortleftbtnshape);
					style.setSelectedBackground(R.drawable.green_goodssortleftbtnselshape);
				} else if ("blue".equals(color)) {
					style.setBackground(R.drawable.blue_goodssortleftbtnshape);
					style.setSelectedBackground(R.drawable.blue_goodssortleftbtnselshape);
				} else if ("black".equals(color)) {
					style.setBackground(R.drawable.black_goodssortleftbtnshape);
					style.setSelectedBackground(R.drawable.black_goodssortleftbtnselshape);
				} else if ("purple".equals(color)) {
					style.setBackground(R.drawable.purple_goodssortleftbtnshape);
					style.setSelectedBackground(R.drawable.purple_goodssortleftbtnselshape);
				} else if ("gold".equals(color)) {
					style.setBackground(R.drawable.gold_goodssortleftbtnshape);
					style.setSelectedBackground(R.drawable.gold_goodssortleftbtnselshape);
				} else if ("orange".equals(color)) {
					style.setBackground(R.drawable.orange_goodssortleftbtnshape);
					style.setSelectedBackground(R.drawable.orange_goodssortleftbtnselshape);
				}
				sortStyles.add(style);
			} else if ("hot".equals(dt.getKey())) {
				ButtonStyleBean style = new ButtonStyleBean();
				style.setText(dt.getName());
				if ("red".equals(color)) {
					style.setBackground(R.drawable.red_goodssortmiddlebtnshape);
					style.setSelectedBackground(R.drawable.red_goodssortmiddlebtnselshape);
				} else if ("green".equals(color)) {
					style.setBackground(R.drawable.green_goodssortmiddlebtnshape);
					style.setSelectedBackground(R.drawable.green_goodssortmiddlebtnselshape);
				} else if ("blue".equals(color)) {
					style.setBackground(R.drawable.blue_goodssortmiddlebtnshape);
					style.setSelectedBackground(R.drawable.blue_goodssortmiddlebtnselshape);
				} else if ("black".equals(color)) {
					style.setBackground(R.drawable.black_goodssortmiddlebtnshape);
					style.setSelectedBackground(R.drawable.black_goodssortmiddlebtnselshape);
				} else if ("purple".equals(color)) {
					style.setBackground(R.drawable.purple_goodssortmiddlebtnshape);
					style.setSelectedBackground(R.drawable.purple_goodssortmiddlebtnselshape);
				} else if ("gold".equals(color)) {
					style.setBackground(R.drawable.gold_goodssortmiddlebtnshape);
					style.setSelectedBackground(R.drawable.gold_goodssortmiddlebtnselshape);
				} else if ("orange".equals(color)) {
					style.setBackground(R.drawable.orange_goodssortmiddlebtnshape);
					style.setSelectedBackground(R.drawable.orange_goodssortmiddlebtnselshape);
				}
				sortStyles.add(style);
			} else if ("good".equals(dt.getKey())) {
				ButtonStyleBean style = new ButtonStyleBean();
				style.setText(dt.getName());
				if ("red".equals(color)) {
					style.setBackground(R.drawable.red_goodssortrightbtnshape);
					style.setSelectedBackground(R.drawable.red_goodssortrightbtnselshape);
				} else if ("green".equals(color)) {
					style.setBackground(R.drawable.green_goodssortrightbtnshape);
					style.setSelectedBackground(R.drawable.green_goodssortrightbtnselshape);
				} else if ("blue".equals(color)) {
					style.setBackground(R.drawable.blue_goodssortrightbtnshape);
					style.setSelectedBackground(R.drawable.blue_goodssortrightbtnselshape);
				} else if ("black".equals(color)) {
					style.setBackground(R.drawable.black_goodssortrightbtnshape);
					style.setSelectedBackground(R.drawable.black_goodssortrightbtnselshape);
				} else if ("purple".equals(color)) {
					style.setBackground(R.drawable.purple_goodssortrightbtnshape);
					style.setSelectedBackground(R.drawable.purple_goodssortrightbtnselshape);
				} else if ("gold".equals(color)) {
					style.setBackground(R.drawable.gold_goodssortrightbtnshape);
					style.setSelectedBackground(R.drawable.gold_goodssortrightbtnselshape);
				} else if ("orange".equals(color)) {
					style.setBackground(R.drawable.orange_goodssortrightbtnshape);
					style.setSelectedBackground(R.drawable.orange_goodssortrightbtnselshape);
				}
				sortStyles.add(style);
			}
		}
		if (sortStyles.size() != 3) {
			return null;
		}
		return sortStyles;
	}

	/**
	 * runOnUiThread runs the toast at once when called on the UI thread and posts it otherwise, so
	 * this method can be called from background threads.
	 */
	public static final void showToastOnUiThread(Activity activity, String message) {
		activity.runOnUiThread(new ToastRunnable(activity, message));
	}

	/**
	 * Serialises the city with Gson and stores it under choiceCity, where getChoiceCity reads it
	 * back.
	 */
	public static void saveChoiceCity(Context context, CityDto city) {
		setPreferenceString(context, "choiceCity", cityToJson(city));
	}

	/**
	 * Stores a string in the shared preferences.
	 *
	 * @return true if the value was written
	 */
	public static boolean setPreferenceString(Context context, String key,
			String value) {
		// A null key or value is rejected rather than written, and the next check also rejects a
		// key made only of whitespace.
		if (key == null || value == null) {
			return false;
		}
		if (key.trim().equalsIgnoreCase("")) {
			return false;
		}
		// All preference helpers share this private file, so the string and boolean helpers use
		// one key namespace; reading a key stored as a string through getBoolean throws
		// ClassCastException.
		SharedPreferences pres = context.getSharedPreferences(
				"data_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		// The key is trimmed here and in every getter, so " city" and "city" name the same entry.
		editor.putString(key.trim(), value);
		// commit writes to disk synchronously and blocks the calling thread until the write
		// finishes.
		editor.commit();
		return true;
	}

	/**
	 * Reads a boolean from the shared preferences; a null key yields true.
	 */
	public static boolean getPreferenceBoolean(Context context, String key,
			boolean defaultValue) {
		// Unlike the setters, a blank key is not rejected here; it is trimmed and looked up like
		// any other key.
		if (key == null) {
			return true;
		}
		SharedPreferences pres = context.getSharedPreferences(
				"data_file", Context.MODE_PRIVATE);
		return pres.getBoolean(key.trim(), defaultValue);
	}

	public static int spToPx(Context c, float spValue) {
		// scaledDensity includes the user's font-size setting, so the result changes with that
		// setting; the rounding is the same as in dpToPx.
		final float scale = c.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	/**
	 * Looks up an image resource id by file name (extension stripped) via reflection.
	 *
	 * @return the resource id, or -1 if it cannot be resolved
	 */
	public static int getResourceIdByName(String name) {
		if (name == null || "".equals(name)) {
			return -1;
		}
		// Everything from the first dot onward is dropped, so home.icon.png becomes home; base
		// names therefore cannot contain dots.
		if (name.contains(".")) {
			name = name.substring(0, name.indexOf("."));
		}
		Field field;
		int resId = -1;
		try {
			// getField finds only public fields, inherited ones included. For a static field,
			// getInt ignores its object argument, so passing the name string still reads the
			// static value. A missing, non-static or non-int field ends in the catch and leaves
			// -1.
			field = ImageResources.class.getField(name);
			resId = field.getInt(field.getName());
		} catch (Exception e) {
			Log.e("ERROR", "PICTURE NOT\u3000FOUND\uff01");
		}
		return resId;
	}

	/**
	 * MD5 of the merchant id followed by the device id and the wifi MAC address.
	 */
	public static String buildMerchantSignature(Context c) {
		// The merchant id comes from a string resource and so is fixed per build.
		// StringBuffer.append writes a null device id or MAC as the text null, which then becomes
		// part of the hashed input.
		String merchantId = c.getResources().getString(R.string.merchantid);
		return md5(new StringBuffer(merchantId).append(getDeviceId(c)).append(getMacAddress(c)).toString());
	}

	/**
	 * Reads a string from the shared preferences.
	 *
	 * @return the stored value, defaultValue if absent, or null if key or defaultValue is null
	 */
	public static String getPreferenceString(Context context, String key,
			String defaultValue) {
		if (key == null || defaultValue == null) {
			return null;
		}
		SharedPreferences pres = context.getSharedPreferences(
				"data_file", Context.MODE_PRIVATE);
		return pres.getString(key.trim(), defaultValue);
	}

	/**
	 * Stores a boolean in the shared preferences.
	 *
	 * @return true if the value was written
	 */
	public static boolean setPreferenceBoolean(Context context, String key,
			boolean value) {
		// Uses the same key rules as setPreferenceString; there is no value check because a
		// primitive boolean cannot be null.
		if (key == null) {
			return false;
		}
		if (key.trim().equalsIgnoreCase("")) {
			return false;
		}
		SharedPreferences pres = context.getSharedPreferences(
				"data_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putBoolean(key.trim(), value);
		editor.commit();
		return true;
	}

	private static String getDeviceId(Context c) {
		TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns whatever the telephony service reports; it is used only as part of the signature
		// input.
		return tm.getDeviceId();
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes; if the algorithm or the
	 * encoding is unavailable, it returns the empty string instead of throwing.
	 */
	private static String md5(String message) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");

			md.reset();
			md.update(message.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			return "";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}

		byte[] bytes = md.digest();
		StringBuffer buf = new StringBuffer();
		for (int offset = 0; offset < bytes.length; offset++) {
			// Masking with 0xFF maps a negative byte to 0..255 before hex conversion, so byte -1
			// gives ff rather than ffffffff. Values below 16 give one digit and get a leading 0,
			// so 0x0a becomes 0a and every byte takes exactly two characters.
			if (Integer.toHexString(bytes[offset] & 0xFF).length() == 1) {
				buf.append("0").append(Integer.toHexString(bytes[offset] & 0xFF));
			} else {
				buf.append(Integer.toHexString(bytes[offset] & 0xFF));
			}
		}
		return buf.toString();
	}

	/**
	 * Matches case-sensitively against eleven keys; a null or unknown key, including more, falls
	 * through to MoreActivity, so a misspelled key in the server config opens that screen instead
	 * of failing.
	 */
	private static Class<?> getTargetActivity(String key) {
		if ("mainpage".equals(key)) {
			return HomePageActivity.class;
		}
		if ("goodspage".equals(key)) {
			return GoodsActivity.class;
		}
		if ("shopspage".equals(key)) {
			return SubbranchActivity.class;
		}
		if ("memberservice".equals(key)) {
			return MemberServiceActivity.class;
		}
		if ("takeout".equals(key)) {
			return VisitingSericeActivity.class;
		}
		if ("appointment".equals(key)) {
			return  AppointmentServiceAtvity.class;
		}
		if ("merchant".equals(key)) {
			return MerchantIntroduceActivity.class;
		}
		if ("merchantjoin".equals(key)) {
			return MerchantJoinActivity.class;
		}
		if ("about".equals(key)) {
			return AboutActivity.class;
		}
		if ("membermanage".equals(key)) {
			return PersonalCenterActivity.class;
		}
		if ("feedback".equals(key)) {
			return FeedBackActivity.class;
		}
		return MoreActivity.class;
	}

	private static String getMacAddress(Context c) {
		WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// Reads the MAC from the current Wi-Fi connection info; it is used only as part of the
		// merchant signature.
		return info.getMacAddress();
	}
}
