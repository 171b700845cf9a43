/*
 * Lets the user edit a share text and post it with an image to Sina Weibo. onCreate reads the
 * share type and the ShareContentBean from the intent and styles the top bar and send button. Each
 * onResume rebuilds the text, preview and listeners, and on the first pass for a Sina share it
 * checks the stored token or starts a login. ShareAuthListener fills accessToken, weiboClient and
 * authorized after a login, and the send button posts only while authorized and within 140
 * characters.
 */
package com.elreza.appfactory.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.b_2;
import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.io.File;

public class ShareActivity extends Activity implements OnClickListener {

	private RelativeLayout topBar;
	private String imagePath;
	private Bitmap picture;
	private String shareContent;
	Button sendButton;
	EditText shareText;
	TextView limitText;
	private ImageView picView;
	private ImageView shareImage;
	private ImageButton returnButton;

	private TextView nameText;
	private String shareType;
	/**
	 * True only for share type "9996"; it gates the login start, posting and forwarding of
	 * activity results.
	 */
	private boolean sinaShare;
	/** 分享内容bean **/
	private ShareContentBean shareBean;
	private b_2 weiboSdk;
	
	a_2 accessToken;
	/**
	 * Set by startSinaShare or ShareAuthListener. The send button is re-enabled only while it is
	 * true.
	 */
	boolean authorized = false;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	com.weibo.sdk.android.a.a weiboClient;
	/**
	 * Non-null once a login has started. It stops populateShareView from starting the Sina flow
	 * again and receives activity results.
	 */
	com.weibo.sdk.android.c.a ssoHandler;

	/**
	 * Rebuilds the text on every resume, which overwrites any edits. For shop S, word G and title
	 * T it gives "#S#发现S这个G很不错，你也来看看吧！【T】", then appends the download URL and an @ mention when
	 * present.
	 */
	private void populateShareView() {
		String shareContentString = "#" + shareBean.getShopname()
				+ "#发现" + shareBean.getShopname() + "这个"
				+ shareBean.getGoodsOrActivity() + "很不错，你也来看看吧！【"
				+ shareBean.getTitle() + "】";
		if (shareBean.getUrl() != null && !shareBean.getUrl().equals("")) {
			shareContentString += "下载地址" + shareBean.getUrl();
		}
		if (shareBean.getWeiboname() != null) {
			shareContentString += "@" + shareBean.getWeiboname();
		}
		
		

		/** 图片的处理 **/
		if (shareBean.getPicPath() != null && !shareBean.getPicPath().equals("")) {
			File file = ImageLoader.getDiskCacheDir(getApplicationContext(), "pictures");
			String imageName = ImageLoader.hashKeyForDisk(shareBean.getPicPath());
			// The cached file is read as the path's hashKeyForDisk name plus ".0" under the "pictures"
			// folder; a missing file gives a null bitmap and hides the image.
			imagePath = file.getPath() + File.separator + imageName + ".0";
			picture = BitmapFactory.decodeFile(imagePath);
		} else {
			picture = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
		}

		// Any other share type leaves shareContent unchanged, which is null on the first pass, so
		// the text box starts empty.
		if ("9996".equals(shareType)) {//新浪
			sinaShare = true;
			shareContent = shareContentString;
		} else if ("9992".equals(shareType)) {
			shareContent = shareContentString;
		} 
		
		weiboSdk = b_2.a(getResources().getString(R.string.consumer_key), getResources().getString(R.string.consumer_secret));
		prefs = getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		limitText = (TextView) findViewById(R.id.text_limit);
		shareImage = (ImageView) findViewById(R.id.share_img);
		// sendButton was already found in onCreate, so its listener can be set before the other
		// views are looked up.
		sendButton.setOnClickListener(this);
		shareText = (EditText) findViewById(R.id.share_text);
		shareText.setText(shareContent);
		
		returnButton = (ImageButton) findViewById(R.id.share_return);
		returnButton.setBackgroundDrawable(this.getResources().getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		nameText = (TextView) findViewById(R.id.share_name);
		returnButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//微博分享，文本字数限制
		int length = shareText.length();
		if (length <= 140) {
			length = 140 - length;
			limitText.setTextColor(getResources().getColor(R.color.gray2));
			if (!sendButton.isEnabled()) {
				if (authorized) {
					sendButton.setEnabled(true);
				}
			}
		} else {
			length = 0;
			if (sendButton.isEnabled()) {
				sendButton.setEnabled(false);
			}
		}
		
		limitText.setText("您还可以输入" + String.valueOf(length) + "字");
		// Repeats the same limit check on every edit, so the button and the counter follow the
		// text length.
		shareText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				int length = shareText.length();
				if (length <= 140) {
					length = 140 - length;
					limitText.setTextColor(getResources().getColor(
							R.color.gray2));
					if (!sendButton.isEnabled() && authorized) {
						sendButton.setEnabled(true);
					}
				} else {
					length = 0;
					if (sendButton.isEnabled()) {
						sendButton.setEnabled(false);
					}
				}
				limitText.setText("您还可以输入" + String.valueOf(length) + "字");
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});
		// A missing cache file or an undecodable image gives a null bitmap, which hides the
		// preview.
		if (picture == null) {
			shareImage.setVisibility(View.GONE);
			if (picView != null) {
				picView.setVisibility(View.GONE);
			}
		} else {
			shareImage.setVisibility(View.VISIBLE);
			shareImage.setImageBitmap(picture);
		}
		shareText.requestFocus();
		shareText.setSelection(shareText.length());

		// Sina share starts once: a resume after the login was cancelled or failed does not reopen it.
		if (sinaShare && ssoHandler == null && !authorized) {
			startSinaShare();
		}
	}
	
	
	/**
	 * If accessToken.a() is true, weiboClient is created and authorized is set right away.
	 * Otherwise startSsoLogin runs and ShareAuthListener finishes the setup later. It then reads
	 * the saved uid; when that parses as a long, a user request is sent whose callbacks ignore the
	 * reply, while an empty or non-numeric uid is only logged.
	 */
	private void startSinaShare() {
		nameText.setText(getResources().getString(R.string.title_share_sina));
		try {
			Class.forName("com.weibo.sdk.android.c.a");
		} catch (ClassNotFoundException e) {
			Log.i("sinasdk", "com.weibo.sdk.android.sso.SsoHandler not found");
		}
	    
        //新浪
        accessToken = com.weibo.sdk.android.b.a.a(this);
        prefs = getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		if (accessToken.a()) {
			
	    	b_2.f = com.weibo.sdk.android.d.b.a(this);

			try {
				Class.forName("com.weibo.sdk.android.a.c");
			} catch (ClassNotFoundException e) {
				Log.i("sinasdk", "com.weibo.sdk.android.api.WeiboAPI not found");
			}
			weiboClient = new com.weibo.sdk.android.a.a(accessToken);
			authorized = true;
		} else {
			authorized = false;
			startSsoLogin();
		}
		
		prefs.getString("sina_name", "");
		String uid = prefs.getString("uid", "");
		
		
        accessToken = com.weibo.sdk.android.b.a.a(this);
        try {
		    long userId = Long.parseLong(uid);
			com.weibo.sdk.android.a.b usersAPI = new com.weibo.sdk.android.a.b(accessToken);
			usersAPI.a(userId, new com.weibo.sdk.android.net.g(){

				@Override
				public void a(String response) {
					
				}

				@Override
				public void a(com.weibo.sdk.android.h e) {
				}
				
			});
        } catch(NumberFormatException e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * The handler is kept in a field so onActivityResult can pass the login result back to it.
	 */
	private void startSsoLogin() {
        ssoHandler = new com.weibo.sdk.android.c.a(this, weiboSdk);
		ssoHandler.a(new ShareAuthListener(this));
	}
	
	/**
	 * Sends the current text with the cached image path. ShareRequestListener receives the reply
	 * and switches to the UI thread to show a toast.
	 */
	private void postToWeibo() {
		weiboClient.a(shareContent, imagePath, "", "", new ShareRequestListener(this));
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}

	};

	/**
	 * Results are forwarded only for Sina shares, and only after a login has created ssoHandler.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(!sinaShare) return;
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == sendButton) {
			// The text is read at click time, so edits made in the box are what gets posted.
			shareContent = shareText.getText().toString();
			// Posting needs non-empty text, the Sina type and a finished login.
			if (!TextUtils.isEmpty(shareContent) && sinaShare && authorized) {
				postToWeibo();
			}
		}
	}


	/**
	 * Only the top bar and send button are set up here; everything else is wired in
	 * populateShareView, which reads the bean and type stored here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_mblog_view);
		Intent intent = getIntent();
		shareType = intent.getStringExtra("com.elreza.sharetype");
		shareBean = intent.getParcelableExtra("com.elreza.groupbuydetail");

		topBar = (RelativeLayout) findViewById(R.id.share_top);
		topBar.setBackgroundColor(AppConfig.configuration.getColor());
		sendButton =(Button) findViewById(R.id.share_send);
		sendButton.setBackgroundDrawable(this.getResources().getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shareImage = null;
		// Releases the decoded bitmap's memory; the null check covers a share that had no image.
		if (picture != null && !picture.isRecycled()) {
			picture.recycle();
			picture = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume(); // Always call the superclass method first

		populateShareView();
	}
}
