/*
 * Shows the terms-of-use text from the memberagreement string resource under a top bar colored by
 * AppConfig. onCreate sets the content view and caches Resources before initViews, which needs
 * both to find the views, color the bar, give the return button the configured background and a
 * ReturnClickListener, and fill the text.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 使用条款
 */
public class UserAgreementActivity extends Activity {

    private RelativeLayout topLayout;
    private ImageButton returnButton;
    private TextView agreementText;
    private Resources resources;

    private void initViews() {
        topLayout = (RelativeLayout) findViewById(R.id.useragreement_top);
        topLayout.setBackgroundColor(AppConfig.configuration.getColor());
        returnButton = (ImageButton) findViewById(R.id.useragreement_return);
        returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
        returnButton.setOnClickListener(new ReturnClickListener(this));
        agreementText = (TextView) findViewById(R.id.useragreement);
        agreementText.setText(resources.getString(R.string.memberagreement));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useragreement);
        // Must be assigned before initViews, which reads it for the return button background and
        // the agreement text.
        resources = getResources();
        initViews();

    }
}
