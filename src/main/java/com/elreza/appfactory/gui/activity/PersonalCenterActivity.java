/*
 * Personal center screen built as one list. Its header shows the user's avatar, nickname and
 * account, its rows are menu entries chosen by the app configuration, and its footer is a fixed
 * layout. onCreate gets the shared ImageLoader, binds the views, builds the menu and reads the
 * login state from preferences. onResume reads the login state again, so a login or profile change
 * made on another screen appears on return. onDestroy releases the avatar bitmap decoded from a
 * local file.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.HeadBitmapDrawable;
import com.image.loader.ImageLoader;
import com.elreza.appfactory.bean.PersonalItemBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.adapter.PersonalItemAdapter;
import com.elreza.appfactory.gui.widget.CircularImage;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.ArrayList;

/**
 * 个人中心页面
 * 
 */

public class PersonalCenterActivity extends Activity {

	private RelativeLayout titleLayout;
	private ListView menuList;
	private ImageView noLoginIcon;
	private CircularImage headImage;
	private TextView nicknameText;
	private TextView accountText;
	private RelativeLayout contentLayout;
	private ImageLoader imageLoader;
	/**
	 * Avatar decoded from a local file, kept so onDestroy can recycle it. It stays null when the
	 * avatar comes from a URL or the default resource.
	 */
	private Bitmap headBitmap;
	/**
	 * 菜单列表
	 */
	ArrayList<PersonalItemBean> menuItems;
	/**
	 * 是否登录
	 */
	boolean isLoggedIn = false;

	private ImageButton returnButton;

	/**
	 * 页面初始化
	 */
	private void initViews() {
		// The return button takes its background from the app configuration, like the title bar
		// colour below.
		returnButton = (ImageButton) findViewById(R.id.personal_return);
		returnButton.setBackgroundDrawable(getResources().getDrawable(AppConfig.configuration.getTopBtn().getBackground()));

		returnButton.setOnClickListener(new PersonalReturnClickListener(this));
		menuList = (ListView) findViewById(R.id.personal_list);

		titleLayout = (RelativeLayout) findViewById(R.id.personal_rl_title);
		titleLayout.setBackgroundColor(AppConfig.configuration.getColor());
		View topView = getLayoutInflater().inflate(R.layout.personal_top, null);
		// The avatar, nickname and account views live in the inflated header, so they are looked
		// up through topView.
		headImage = (CircularImage) topView.findViewById(R.id.personal_head);
		View bottomView = getLayoutInflater().inflate(R.layout.personal_bottom,
				null);

		contentLayout = (RelativeLayout) topView
				.findViewById(R.id.personal_content);
		contentLayout.setOnClickListener(new PersonalContentClickListener(this));
		// The header and footer are added here, before initMenu sets the adapter.
		menuList.addHeaderView(topView);
		menuList.addFooterView(bottomView);
		// Positions given to this listener count the header, so menu item i arrives as position i
		// + 1.
		menuList.setOnItemClickListener(new PersonalItemClickListener(this));

		noLoginIcon = (ImageView) topView.findViewById(R.id.personal_nologin);
		nicknameText = (TextView) topView.findViewById(R.id.personal_nickname);
		accountText = (TextView) topView.findViewById(R.id.personal_account);

	}

	/**
	 * 设置菜单列表
	 */
	private void initMenu() {
		// Three possible entries are prepared: orders, votes and member card.
		menuItems = new ArrayList<PersonalItemBean>();
		PersonalItemBean item = new PersonalItemBean();
		item.setImageId(R.drawable.membercard);
		item.setName("我的订单");
		item.setIntent(new Intent(this, MyOrderListActivity.class));

		PersonalItemBean voteItem = new PersonalItemBean();
		voteItem.setImageId(R.drawable.vote);
		voteItem.setIntent(new Intent(this, MyVoteListActivity.class));
		voteItem.setName("我的投票");

		PersonalItemBean cardItem = new PersonalItemBean();
		cardItem.setImageId(R.drawable.membercard);
		cardItem.setIntent(new Intent(this, MemberActivity.class));
		cardItem.setName("会员卡");

		// Rows follow the order of the configuration's member list. Names other than vote, myorder
		// and membercard are skipped, and a repeated name adds the same bean again. For example,
		// [myorder, membercard] gives orders, then member card.
		for(int i=0;i<AppConfig.configuration.getMember().size();i++){
			if(AppConfig.configuration.getMember().get(i).getTargetName().equals("vote")){
				menuItems.add(voteItem);
			}else if(AppConfig.configuration.getMember().get(i).getTargetName().equals("myorder")){
				menuItems.add(item);
			}else if(AppConfig.configuration.getMember().get(i).getTargetName().equals("membercard")){
				menuItems.add(cardItem);
			}
		}
		menuList.setAdapter(new PersonalItemAdapter(this, menuItems));

	}

	/**
	 * 更新登录状态
	 */
	private void refreshLoginState() {
		// The isUserLoginSuccess flag decides the whole header; the avatar, nickname and username
		// preferences are read only when it is true.
		isLoggedIn = AppHelper.getPreferenceBoolean(getApplicationContext(),
				"isUserLoginSuccess", false);
		if (isLoggedIn) {
			String headPath = AppHelper.getPreferenceString(getApplicationContext(), "headPortraitPath",
					"");
			String headPortraitUrl=AppHelper.getPreferenceString(getApplicationContext(), "headportraiturl",
					"");
			// A local avatar path wins over the URL. It is decoded at a 70dp by 70dp target size,
			// and a failed decode falls back to the default head image.
			if (!headPath.equals("")) {
				headBitmap = AppHelper.decodeSampledBitmap(headPath,
						AppHelper.dpToPx(getApplicationContext(), 70.0F), AppHelper.dpToPx(getApplicationContext(), 70.0F));
				if (headBitmap != null){
					HeadBitmapDrawable drawable=new HeadBitmapDrawable(getResources(), headBitmap);
					headImage.setImageDrawable(drawable);
				}
				else
					headImage.setImageResource(R.drawable.headportrait);
			}
			else if(!headPortraitUrl.equals("")){
				// Without a local file, the URL is loaded through ImageLoader at the same 70dp
				// size, with the default head image passed for both image arguments.
				imageLoader.displayImage(headPortraitUrl, headImage, R.drawable.headportrait,R.drawable.headportrait, AppHelper.dpToPx(getApplicationContext(), 70.0F), AppHelper.dpToPx(getApplicationContext(), 70.0F));
			}
			else {
				headImage.setImageResource(R.drawable.headportrait);
			}
			noLoginIcon.setVisibility(View.GONE);
			nicknameText.setVisibility(View.VISIBLE);
			String name = AppHelper.getPreferenceString(
					getApplicationContext(), "nickname", "");
			// An empty nickname shows the R.string.noleft text instead.
			if (name != null && !"".equals(name))
				nicknameText.setText(name);
			else
				nicknameText.setText(R.string.noleft);
			String phone = AppHelper.getPreferenceString(
					getApplicationContext(), "username", "");
			accountText.setVisibility(View.VISIBLE);
			// The account line shows the stored username preference.
			accountText.setText(phone);
		} 
		else {
			// Logged out: default image, the not-logged-in icon shown, and both text rows hidden.
			headImage.setImageResource(R.drawable.headportrait);
			noLoginIcon.setVisibility(View.VISIBLE);
			nicknameText.setVisibility(View.GONE);
			accountText.setVisibility(View.GONE);
		}
	}

	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);
		imageLoader = ImageLoader.getInstance(getApplicationContext());

		initViews();
		initMenu();
		refreshLoginState();
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The drawable is detached from the view first, so the view no longer refers to the bitmap
		// that is recycled next.
		headImage.setImageDrawable(null);
		if (headBitmap != null) {
			if (!headBitmap.isRecycled()) {
				headBitmap.recycle();
				headBitmap = null;
			}
		}
	}

	/**
	 * 再次显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate as well, so the login state is read twice on first display.
		refreshLoginState();
	}
}
