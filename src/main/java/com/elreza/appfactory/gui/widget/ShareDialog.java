/*
 * A share sheet whose five buttons take their icons from AppConfig's button styles. Text messages
 * and the two WeChat targets send a sentence that getShareText builds from the ShareContentBean.
 * QQ Zone and Sina Weibo instead open ShareActivity with a share type and the bean itself. Every
 * tap closes the dialog before acting, and WeChat requests go through the IWXAPI the caller passed
 * in.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.elreza.appfactory.bean.ButtonStyleBean;
import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.share.ShareActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 分享对话框：短信、QQ空间、微信、朋友圈、新浪微博
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private ShareContentBean shareBean;
	private IWXAPI api;
	/** 新浪微博SSO授权的回调，activity的onActivityResult转给它 */
	public com.weibo.sdk.android.c.a resultHandler;

	public ShareDialog(Activity activity, ShareContentBean shareBean, IWXAPI api,
			com.weibo.sdk.android.c.a resultHandler) {
		super(activity);
		this.activity = activity;
		this.shareBean = shareBean;
		this.api = api;
		this.resultHandler = resultHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_share);
		initButton(R.id.share_sms, AppConfig.configuration.getMessage());
		initButton(R.id.share_qqzone, AppConfig.configuration.getQqZone());
		initButton(R.id.share_wechat, AppConfig.configuration.getWechat());
		initButton(R.id.share_wechatfriend, AppConfig.configuration.getWechatFriend());
		initButton(R.id.share_sina, AppConfig.configuration.getSina());
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
	}

	// 按钮图标来自配置的按钮样式
	private void initButton(int id, ButtonStyleBean style) {
		Button button = (Button) findViewById(id);
		// getDrawable takes a resource id, so the style's left drawable is read as one.
		Drawable icon = activity.getResources().getDrawable(style.getLeftDrawable());
		// Compound drawables are drawn only once they have bounds. The icon gets its minimum size
		// and goes in the top slot, above the button text.
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		button.setCompoundDrawables(null, icon, null, null);
		button.setOnClickListener(this);
	}

	private String getShareText() {
		// The shop name, the goods-or-activity word and the title are filled into one fixed
		// sentence.
		String text = "发现" + shareBean.getShopname() + "这个" + shareBean.getGoodsOrActivity()
				+ "很不错，你也来看看吧！【" + shareBean.getTitle() + "】";
		// The download link is appended only when the URL is neither null nor empty.
		if (shareBean.getUrl() != null && !shareBean.getUrl().equals("")) {
			text += "下载地址" + shareBean.getUrl();
		}
		return text;
	}

	// 微信好友或朋友圈
	private void sendToWeixin(int scene) {
		WXMediaMessage msg = new WXMediaMessage();
		// The same text serves as both the text object and the description.
		msg.mediaObject = new WXTextObject(getShareText());
		msg.description = getShareText();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds becomes this request's transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// The scene decides between a chat and the timeline.
		req.scene = scene;
		api.sendReq(req);
	}

	// ShareActivity编辑并发送，"9996"为新浪微博
	private void openShareActivity(String shareType) {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("com.elreza.sharetype", shareType);
		intent.putExtra("com.elreza.groupbuydetail", shareBean);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.share_sms:
			// smsto: with no number opens a message draft, and sms_body fills in its text.
			Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			sms.putExtra("sms_body", getShareText());
			activity.startActivity(sms);
			break;
		case R.id.share_qqzone:
			// The share type string tells ShareActivity which target to use.
			openShareActivity("9992");
			break;
		case R.id.share_wechat:
			sendToWeixin(SendMessageToWX.Req.WXSceneSession);
			break;
		case R.id.share_wechatfriend:
			sendToWeixin(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case R.id.share_sina:
			openShareActivity("9996");
			break;
		// The cancel button ends up here, so it only closes the dialog.
		default:
			break;
		}
	}
}
