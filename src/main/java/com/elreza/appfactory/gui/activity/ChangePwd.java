/*
 * Password-change form with current, new and confirm fields under a coloured header. Cancelling
 * and submitting are handled by CancelPwdClickListener and ChangePwdSubmitListener, which receive
 * this activity.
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
 * 修改密码类
 * 
 */
public class ChangePwd extends Activity {

	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private ImageButton configButton;

	Resources resources;
	/**
	 * The three fields are package-private, so the submit listener in this package can reach them.
	 */
	EditText currentPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;

	/**
	 * 初始化页面控件
	 */
	private void initViews(){
		topLayout = (RelativeLayout) this.findViewById(R.id.changepwd_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		returnButton = (ImageButton) this.findViewById(R.id.changepwd_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CancelPwdClickListener(this));
		configButton = (ImageButton) this.findViewById(R.id.changepwd_config);
		configButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		configButton.setOnClickListener(new ChangePwdSubmitListener(this));
		currentPwdEdit = (EditText) this.findViewById(R.id.changepwd_currentpwd);
		newPwdEdit = (EditText) this.findViewById(R.id.changepwd_newpwd);
		confirmPwdEdit = (EditText) this.findViewById(R.id.changepwd_configpwd);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		// resources must be set before initViews, which uses it for the button backgrounds.
		resources = this.getResources();
		this.initViews();
	}

}
