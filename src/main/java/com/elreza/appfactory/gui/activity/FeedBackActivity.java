/*
 * A feedback form with content and contact fields, a character-count label, a submit button and a
 * back button. The form's behaviour lives in separate listener and watcher classes that receive
 * this activity.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 功能：意见反馈
 */
public class FeedBackActivity extends Activity {
	Activity activity;
	EditText contentEdit, infoEdit;
	TextView countText;
	private Button submitButton;
	private ImageButton returnButton;
	private  RelativeLayout topLayout;

	private void initViews() {
		topLayout=(RelativeLayout) findViewById(R.id.feedback_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
	
		returnButton = (ImageButton) findViewById(R.id.feedback_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new ReturnClickListener(this));
		contentEdit = (EditText) findViewById(R.id.feedback_content);
		infoEdit = (EditText) findViewById(R.id.feedback_info);
		countText = (TextView) findViewById(R.id.feedback_count);
		submitButton = (Button) findViewById(R.id.feedback_submit);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		contentEdit.addTextChangedListener(contentWatcher);

	}

	/**
	 * This field initializer runs when the object is created, before onCreate; initViews later
	 * attaches the watcher to contentEdit.
	 */
	TextWatcher contentWatcher = new FeedbackTextWatcher(this);

	/**
	 * Must be set before initViews, which reads it for the return button background; onCreate does
	 * this in that order.
	 */
	Resources resources;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		resources= getResources();
		activity = this;
		initViews();
	}
}
