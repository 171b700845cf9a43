/*
 * Edit screen for the nickname. The current value arrives in the "nickname" extra and is placed in
 * the text field. The cancel and save buttons hand off to listener classes that receive this
 * activity.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 修改昵称页面类
 * 
 */
public class ChangeNickname extends Activity {

	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private ImageButton configButton;
	/**
	 * Package-private, so the save listener in this package can reach the field.
	 */
	EditText nicknameEdit;
	String nickname;
	Resources resources;

	/**
	 * 初始化页面控件
	 */
	private void initViews(){
		
		topLayout = (RelativeLayout) this.findViewById(R.id.changenickname_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		returnButton = (ImageButton) this.findViewById(R.id.changenickname_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CancelNicknameClickListener(this));
		configButton = (ImageButton) this.findViewById(R.id.changenickname_config);
		configButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));		
		configButton.setOnClickListener(new SaveNicknameClickListener(this));
		nicknameEdit = (EditText) this.findViewById(R.id.changenickname_nickname);
		// A null or empty nickname leaves the field blank.
		if(nickname!=null&&!nickname.equals("")){
			nicknameEdit.setText(nickname);
			// Moves the cursor to the end, so typing adds to the existing name.
			nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changenickname);
		resources = this.getResources();
		// Must be read before initViews, which uses it.
		nickname = this.getIntent().getStringExtra("nickname");
		
		this.initViews();
	}
}
