/*
 * Shows the user's profile screen: head portrait, nickname, birthday and gender, with every value
 * read from stored preference strings. onCreate inflates the layout, caches resources and the
 * image loader, wires the views in initViews, then fills them in loadUserInfo. loadUserInfo writes
 * to views that initViews looks up, so that order is required. onActivityResult chains the
 * portrait flow: a gallery or camera result opens CutHeadPortraitActivity for cropping, and the
 * crop result reloads the portrait from preferences. Gender and nickname results update the shown
 * text, and onDestroy releases the decoded portrait bitmap.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.CircleBitmapDrawable;
import com.image.loader.ImageLoader;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.widget.CircularImage;
import com.elreza.appfactory.gui.widget.GetPictureDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.io.File;

public class PersonalDataActivity extends Activity {

	private RelativeLayout topBar;
	private ImageButton returnButton;
	private CircularImage headImage;
	private Button exitButton;
	private RelativeLayout contentLayout;
	private RelativeLayout nicknameLayout;
	private TextView nicknameText, nicknameEmptyText;// 未填显示
	private RelativeLayout birthdayLayout;
	TextView birthdayText, birthdayEmptyText;
	private RelativeLayout genderLayout;
	private TextView genderText, genderEmptyText;
	private RelativeLayout changePwdLayout;
	private RelativeLayout addressLayout;
	Uri pictureUri;
	GetPictureDialog pictureDialog;
	private final int REQUEST_CAMERA = 1;
	private final int REQUEST_GALLERY = 2;
	private final int REQUEST_CROP = 3;
	private final int REQUEST_GENDER = 4;
	private final int REQUEST_NICKNAME = 5;
	LogoutTask logoutTask;
	File photoFile;
	Resources resources;
	private ImageLoader imageLoader;
	String nickname;
	private Bitmap headBitmap;
	private String birthday;
	String gender;

	private void loadUserInfo() {
		// The portrait is chosen in priority order: the local file path under "headPortraitPath",
		// then the remote URL under "headportraiturl", then the bundled placeholder.
		String headlocalpath = AppHelper.getPreferenceString(
				getApplicationContext(), "headPortraitPath", "");
		String headportraiturl = AppHelper.getPreferenceString(
				getApplicationContext(), "headportraiturl", "");
		if (!headlocalpath.equals("")) {

			// Decodes a sampled bitmap bounded by 70dp in both directions, converted to pixels, so
			// only a small image is held for the circular view.
			headBitmap = AppHelper.decodeSampledBitmap(headlocalpath,
					AppHelper.dpToPx(getApplicationContext(), 70),
					AppHelper.dpToPx(getApplicationContext(), 70));
			// If a local path is stored but decoding returns null, this method shows the
			// placeholder and does not try the remote URL.
			if (headBitmap != null) {
				CircleBitmapDrawable cDrawable = new CircleBitmapDrawable(
						getResources(), headBitmap);
				headImage.setImageDrawable(cDrawable);
			} else {
				headImage.setImageResource(R.drawable.headportrait);
			}
		} else {
			if (!headportraiturl.equals("")) {
				// The placeholder resource is passed twice, with the same 70dp pixel bounds as the
				// local decode.
				imageLoader
						.displayImage(
								headportraiturl,
								headImage,
								R.drawable.headportrait,
								R.drawable.headportrait,
								AppHelper.dpToPx(getApplicationContext(), 70),
								AppHelper.dpToPx(getApplicationContext(), 70));
			} else {
				headImage.setImageResource(R.drawable.headportrait);
			}

		}

		// Each row starts with its empty-state label shown. A non-empty stored value hides that
		// label and shows the value instead, while an empty string leaves the layout's default
		// visibility.
		nickname = AppHelper.getPreferenceString(getApplicationContext(),
				"nickname", "");
		if (!("".equals(nickname))) {
			nicknameEmptyText.setVisibility(View.GONE);
			nicknameText.setVisibility(View.VISIBLE);
			nicknameText.setText(nickname);
		}

		birthday = AppHelper.getPreferenceString(getApplicationContext(),
				"birth", "");
		if (!("".equals(birthday))) {
			birthdayEmptyText.setVisibility(View.GONE);
			birthdayText.setVisibility(View.VISIBLE);
			birthdayText.setText(birthday);
		}

		gender = AppHelper.getPreferenceString(getApplicationContext(),
				"gender", "");
		if (!("".equals(gender))) {
			genderEmptyText.setVisibility(View.GONE);
			genderText.setVisibility(View.VISIBLE);
			genderText.setText(gender);
		}
	}

	/**
	 * Each clickable row gets its own listener object built with this activity. Colours and the
	 * return button background come from AppConfig.configuration, which must already be set when
	 * this runs.
	 */
	private void initViews() {

		exitButton = (Button) findViewById(R.id.personal_data_exit);
		exitButton.setOnClickListener(new ExitClickListener(this));

		topBar = (RelativeLayout) findViewById(R.id.personaldata_top);
		topBar.setBackgroundColor(AppConfig.configuration.getColor());
		returnButton = (ImageButton) findViewById(R.id.personaldata_return);
		// Uses the resources field, so onCreate has to assign it before calling initViews.
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		
		returnButton.setOnClickListener(new ReturnClickListener(this));
		headImage = (CircularImage) findViewById(R.id.personal_head);

		contentLayout = (RelativeLayout) findViewById(R.id.personaldata_content);
		contentLayout.setOnClickListener(new ContentClickListener(this));

		nicknameLayout = (RelativeLayout) findViewById(R.id.nickname);
		nicknameLayout.setOnClickListener(new NicknameClickListener(this));
		nicknameEmptyText = (TextView) findViewById(R.id.nickname_no);
		nicknameText = (TextView) findViewById(R.id.personaldata_nickname);

		genderLayout = (RelativeLayout) findViewById(R.id.gender);
		genderLayout.setOnClickListener(new GenderClickListener(this));
		genderEmptyText = (TextView) findViewById(R.id.gender_no);
		genderText = (TextView) findViewById(R.id.personaldata_gender);

		birthdayLayout = (RelativeLayout) findViewById(R.id.birthday);
		birthdayLayout.setOnClickListener(new BirthdayClickListener(this));
		birthdayText = (TextView) findViewById(R.id.personaldata_birthday);
		birthdayEmptyText = (TextView) findViewById(R.id.birthday_no);

		changePwdLayout = (RelativeLayout) findViewById(R.id.changepwd);
		changePwdLayout.setOnClickListener(new ChangePwdClickListener(this));

		addressLayout = (RelativeLayout) findViewById(R.id.useraddress);
		addressLayout.setOnClickListener(new AddressClickListener(this));
	}

	/**
	 * Built in the field initializer, so it exists as soon as the activity object is created,
	 * before onCreate.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new BirthdaySetListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code picks the branch, and each branch checks its own data before acting.
		if (requestCode == REQUEST_GALLERY) {
			if (data != null) {
				// The chosen image's Uri is kept in pictureUri and passed to the crop screen under
				// the "pictureURI" extra.
				pictureUri = data.getData();
				Intent intent = new Intent(PersonalDataActivity.this,
						CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", pictureUri);
				startActivityForResult(intent, REQUEST_CROP);
			}
		} else if (requestCode == REQUEST_CAMERA) {
			// The crop screen is opened only when photoFile is set and exists on disk, and it is
			// given the current pictureUri.
			if (photoFile != null) {
				if (photoFile.exists()) {
					Intent intent = new Intent(PersonalDataActivity.this,
							CutHeadPortraitActivity.class);
					intent.putExtra("pictureURI", pictureUri);
					startActivityForResult(intent, REQUEST_CROP);
				}
			}
		} else if (requestCode == REQUEST_CROP) {
			// The new portrait is read back from preferences rather than from the result intent.
			// Here a failed local decode falls back to the remote URL, and when both values are
			// empty the current image stays.
			String headlocalpath = AppHelper.getPreferenceString(
					getApplicationContext(), "headPortraitPath", "");
			String headportraiturl = AppHelper.getPreferenceString(
					getApplicationContext(), "headportraiturl", "");
			if (!headlocalpath.equals("")) {

				Bitmap bitmap = AppHelper.decodeSampledBitmap(headlocalpath,
						AppHelper.dpToPx(getApplicationContext(), 70),
						AppHelper.dpToPx(getApplicationContext(), 70));
				if (bitmap != null) {
					CircleBitmapDrawable cDrawable = new CircleBitmapDrawable(
							resources, bitmap);
					headImage.setImageDrawable(cDrawable);
				} else {
					if (!headportraiturl.equals("")) {
						imageLoader.displayImage(headportraiturl, headImage,
								R.drawable.headportrait,
								R.drawable.headportrait, AppHelper.dpToPx(
										getApplicationContext(), 70), AppHelper
										.dpToPx(getApplicationContext(), 70));
					}
				}
			}

		} else if (requestCode == REQUEST_GENDER) {
			// Gender and nickname results update the display and the fields of the same name.
			if (data != null) {
				// Only the on-screen text and the field change; nothing is written to preferences
				// here.
				gender = data.getStringExtra("gender");
				genderEmptyText.setVisibility(View.GONE);
				genderText.setVisibility(View.VISIBLE);
				genderText.setText(gender);
			}
		} else if (requestCode == REQUEST_NICKNAME) {
			if (data != null) {
				nickname = data.getStringExtra("nickname");
				nicknameEmptyText.setVisibility(View.GONE);
				nicknameText.setVisibility(View.VISIBLE);
				nicknameText.setText(nickname);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the layout must be inflated before initViews looks up views, and both
		// resources and imageLoader must be set before initViews and loadUserInfo use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		resources = getResources();
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		initViews();
		loadUserInfo();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The drawable is cleared before recycling so the view no longer references the bitmap.
		// Only headBitmap, decoded in loadUserInfo, is recycled here.
		headImage.setImageDrawable(null);
		if (headBitmap != null && !headBitmap.isRecycled()) {
			headBitmap.recycle();
			headBitmap = null;
		}
	}

}
