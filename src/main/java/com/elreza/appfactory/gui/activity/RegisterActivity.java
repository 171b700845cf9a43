/*
 * Builds the registration screen: phone and password fields with clear buttons, an agreement
 * switch and link, top-bar login and close buttons, and a submit button. onCreate inflates the
 * layout, stretches the window to full size and calls initViews. initViews attaches a separate
 * listener object to each control, built with this activity, and those listeners can reach the
 * package-visible fields accountEdit, passwordEdit, accountText, passwordText, switchButton and
 * agreementAccepted. isValidPhone checks a phone number, and goToLogin swaps this screen for the
 * login screen.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册Activity.
 * 
 */
public class RegisterActivity extends Activity {

	private RelativeLayout titleLayout;

	EditText accountEdit;

	private ImageButton accountDelButton;

	EditText passwordEdit;

	private ImageButton passwordDelButton;

	String accountText;

	String passwordText;
	ImageButton switchButton;
	/**
	 * Starts true, so the agreement counts as accepted until the switch listener changes it.
	 */
	boolean agreementAccepted = true;

	private LinearLayout agreementLayout;
	private TextView agreementText;
	private ImageButton loginButton;
	private ImageButton closeButton;
	private Button okButton;
	Resources resources;

	/**
	 * 手机号码验证：可带 +86 或 86 前缀，以 1 开头的 11 位号码
	 */
	final boolean isValidPhone(String phoneNumber) {
		// Matches the whole string: an optional "+86" or "86" prefix, then "1", then exactly ten
		// digits. For example, "13812345678" (11 digits) and "+8613812345678" pass, while
		// "1381234567" (10 digits) and "23812345678" fail. A null argument makes matcher throw
		// NullPointerException.
		Pattern pattern = Pattern.compile("^((\\+86)|(86))?(1)\\d{10}$");
		Matcher matcher = pattern.matcher(phoneNumber);
		return matcher.matches();
	}

	private void initViews() {
		accountDelButton = (ImageButton) findViewById(R.id.register_account_del);
		accountDelButton.setOnClickListener(new ClearRegisterPhoneListener(this));
		passwordDelButton = (ImageButton) findViewById(R.id.register_password_del);
		passwordDelButton
				.setOnClickListener(new ClearPasswordListener(this));
		titleLayout = (RelativeLayout) findViewById(R.id.register_title);
		titleLayout.setBackgroundColor(AppConfig.configuration.getColor());

		accountEdit = (EditText) findViewById(R.id.register_account);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		Drawable clearDrawable, drawableAccount, drawablePassword;
		clearDrawable = resources.getDrawable(R.drawable.delete);
		clearDrawable.setBounds(0, 0, clearDrawable.getMinimumWidth(),
				clearDrawable.getMinimumHeight());
		drawableAccount = resources.getDrawable(R.drawable.account);
		drawableAccount.setBounds(0, 0,
				drawableAccount.getMinimumWidth(),
				drawableAccount.getMinimumHeight());
		drawablePassword = resources.getDrawable(R.drawable.password);
		drawablePassword.setBounds(0, 0,
				drawablePassword.getMinimumWidth(),
				drawablePassword.getMinimumHeight());

		titleLayout = (RelativeLayout) findViewById(R.id.register_title);
		titleLayout.setBackgroundColor(AppConfig.configuration.getColor());
		loginButton = (ImageButton) findViewById(R.id.register_login);
		loginButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		loginButton.setOnClickListener(new OpenLoginListener(this));
		closeButton = (ImageButton) findViewById(R.id.register_close);
		closeButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		closeButton.setOnClickListener(new CloseRegisterListener(this));
		switchButton = (ImageButton) findViewById(R.id.register_switch);
		switchButton.setOnClickListener(new AgreementToggleListener(this));
		agreementLayout = (LinearLayout) findViewById(R.id.register_ll_agreement);
		agreementText = (TextView) findViewById(R.id.register_agreement);
		// The agreement row is driven by the memberagreement string resource. When the trimmed
		// text is empty, the whole row is hidden and no link listener is attached.
		String agreement = resources.getString(R.string.memberagreement)
				.trim();
		if (agreement == null || "".equals(agreement)) {
			agreementLayout.setVisibility(View.GONE);
		} else {
			agreementLayout.setVisibility(View.VISIBLE);
			agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			agreementText
					.setOnClickListener(new OpenAgreementListener(this));
		}
		// The submit button is made focusable before its listener is attached.
		okButton = (Button) findViewById(R.id.register_ok);
		okButton.setFocusable(true);

		okButton.setOnClickListener(new RegisterSubmitListener(this));

	}

	/**
	 * finish follows startActivity so that pressing Back on the login screen does not return to
	 * this registration screen.
	 */
	public void goToLogin() {
		Intent intent = new Intent();
		intent.setClass(RegisterActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		resources = getResources();
		// Runs after setContentView and sets the window to match the parent in both width and
		// height.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		initViews();
	}
}
