/*
 * Shows a full-screen login form with account and password inputs, buttons to clear each, and
 * register, close and submit buttons. Each button gets a listener object built with this activity.
 * The target extra, -1 when the launching intent has none, is kept in the target field.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.regex.Pattern;

public class LoginActivity extends Activity {
    public RelativeLayout loginLayout;
    private ImageButton registerButton;
    private ImageButton closeButton;
    int target;
    private Button loginButton;
    EditText accountInput;
    EditText passwordInput;
    private ImageButton clearAccountButton;
    private ImageButton clearPasswordButton;
    private RelativeLayout titleLayout;
    String account, password;
    Resources resources;

    /**
     * Accepts 11 digits starting with 1, optionally after +86 or 86. For example, "13800000000"
     * and "+8613800000000" match, while "2380000000" and "1380000000" do not. The pattern is
     * compiled again on every call.
     */
    final boolean isValidMobile(String phone) {
	Pattern pPhone = Pattern.compile("^((\\+86)|(86))?(1)\\d{10}$");

	return pPhone.matcher(phone).matches();
    }

    private void bindViews() {
	clearAccountButton = (ImageButton) findViewById(R.id.login_account_del);
	clearAccountButton.setOnClickListener(new ClearPhoneClickListener(this));
	clearPasswordButton = (ImageButton) findViewById(R.id.login_password_del);
	clearPasswordButton
		.setOnClickListener(new ClearPasswordClickListener(this));
	accountInput = (EditText) findViewById(R.id.login_account);
	passwordInput = (EditText) findViewById(R.id.login_password);
	titleLayout=(RelativeLayout)findViewById(R.id.login_title);
	titleLayout.setBackgroundColor(AppConfig.configuration.getColor());
	registerButton = (ImageButton) findViewById(R.id.login_register);
	registerButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
	registerButton.setOnClickListener(new OpenRegisterClickListener(this));
	closeButton = (ImageButton) findViewById(R.id.login_close);
	closeButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
	closeButton.setOnClickListener(new CancelClickListener(this));
	loginButton = (Button) findViewById(R.id.personal_login);
	loginButton.setOnClickListener(new LoginSubmitClickListener(this));

    }

    /**
     * Finishes after starting registration, so Back from the register screen does not return to
     * this login form.
     */
    public void openRegister() {
	Intent intent = new Intent();
	intent.setClass(this, RegisterActivity.class);
	this.startActivity(intent);
	this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.personal_login);
	// resources must be set before bindViews, which reads the themed top-button background through
	// it.
	resources=getResources();
	// Stretches the window to fill the screen in both directions.
	getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
		ViewGroup.LayoutParams.FILL_PARENT);
	loginLayout = (RelativeLayout) findViewById(R.id.login);
	target = getIntent().getIntExtra("target", -1);
	bindViews();
    }

}
