/*
 * Shows the user's membership card: an optional card image in a pager, the card number, level,
 * validity period and an HTML description of rights. onCreate binds and themes the views, then
 * starts MemberLoadTask. showGrade takes a UserGradeDto and fills or hides each part. The page
 * indicator is always hidden, because the pager is given at most one image.
 */
package com.elreza.appfactory.gui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.gui.image.MiddleImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class MemberActivity extends FragmentActivity {
    Resources resources;
    private RelativeLayout topBar;
    private ImageButton returnButton;
    private CirclePageIndicator pageIndicator;
    private ViewPager pager;
    private TextView numberText, levelText, validityText, rightText, emptyText;
    WebView rightDescView;
    /**
     * Loading and reload views are kept at package access for code outside this class to toggle.
     */
    View loadingView, reloadView, galleryView;
    private RelativeLayout levelLayout, validityLayout;

    /*
     * * 显示用户卡片类型信息
     */
    void showGrade(UserGradeDto userGrade) {
	// A missing image object or an empty image string hides the whole gallery. Otherwise the pager
	// gets a list holding just that one image.
	if (userGrade.getImg() == null || "".equals(userGrade.getImg().getImg())) {
	    galleryView.setVisibility(View.GONE);
	} else {
	    ArrayList<ImageDto> imgList = new ArrayList<ImageDto>();
	    imgList.add(userGrade.getImg());
	    pager.setAdapter(new MiddleImagePagerAdapter(getSupportFragmentManager(),
		    imgList));
	}

	// An empty or null level means there is no card to show: only the empty text stays visible,
	// and every detail text, row and the web view are hidden.
	if (userGrade.getLevel() == null || "".equals(userGrade.getLevel())) {
	    emptyText.setVisibility(View.VISIBLE);
	    numberText.setVisibility(View.GONE);
	    levelText.setVisibility(View.GONE);
	    validityText.setVisibility(View.GONE);
	    rightDescView.setVisibility(View.GONE);
	    rightText.setVisibility(View.GONE);
	    levelLayout.setVisibility(View.GONE);
	    validityLayout.setVisibility(View.GONE);
	} else {
	    emptyText.setVisibility(View.GONE);
	    // An empty number hides only that field; the level and validity still show.
	    if (userGrade.getNumber() == null
		    || "".equals(userGrade.getNumber())) {
		numberText.setVisibility(View.GONE);
	    } else {
		numberText.setText(userGrade.getNumber());
	    }
	    levelText.setText(userGrade.getLevel());
	    // Lifetime "1" shows the all-life text. Any other value, including null, joins start date,
	    // the localized "to" text and end date with no spaces added: start S and end E give S +
	    // to-text + E.
	    if ("1".equals(userGrade.getLifetime()))
		validityText.setText(R.string.alllife);
	    else
		validityText.setText(userGrade.getStartdate() + resources.getString(R.string.to)
			+ userGrade.getEnddate());
	    // Without detail HTML, both the rights heading and the web view are hidden.
	    if (userGrade.getDetail() == null
		    || "".equals(userGrade.getDetail())) {
		rightText.setVisibility(View.GONE);
		rightDescView.setVisibility(View.GONE);
	    } else {
		// DetailWebViewClient is installed before the content is loaded.
		rightDescView.setWebViewClient(new DetailWebViewClient(this));
		// The HTML is loaded as it is, in UTF-8, so a '#' or '%' in it is shown and not read as
		// part of a URL.
		rightDescView.loadDataWithBaseURL(null, userGrade.getDetail(),
			"text/html", "UTF-8", null);
	    }
	}
    }

    private void bindViews() {
	galleryView = findViewById(R.id.membercard_gallery);
	topBar = (RelativeLayout) findViewById(R.id.membercard_top);
	// Colors and backgrounds come from AppConfig.configuration, which must already be loaded when
	// this activity starts.
	topBar.setBackgroundColor(AppConfig.configuration.getColor());
	returnButton = (ImageButton) findViewById(R.id.membercard_return);
	returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
	returnButton.setOnClickListener(new ReturnClickListener(this));
	emptyText = (TextView) findViewById(R.id.membercard_not);
	pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	// Hidden for good here, since showGrade never gives the pager more than one image.
	pageIndicator.setVisibility(View.GONE);
	pager = (ViewPager) findViewById(R.id.pager);
	pager.setOffscreenPageLimit(3);
	numberText = (TextView) findViewById(R.id.membercard_number);
	numberText.setBackgroundColor(AppConfig.configuration.getColor());
	levelText = (TextView) findViewById(R.id.membercard_level);
	validityText = (TextView) findViewById(R.id.membercard_validity);
	rightText = (TextView) findViewById(R.id.membercard_right);
	rightText.setBackgroundColor(AppConfig.configuration.getColor());
	rightDescView = (WebView) findViewById(R.id.membercard_rightdes);
	loadingView = findViewById(R.id.membercard_loading);
	reloadView = findViewById(R.id.membercard_reload);
	reloadView.setOnClickListener(new MemberReloadClickListener(this));
	levelLayout = (RelativeLayout) findViewById(R.id.membercard_rl_level);
	validityLayout = (RelativeLayout) findViewById(R.id.membercard_rl_validity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.membercard);
	// resources must be set before bindViews, which uses it for the return button background.
	resources=getResources();
	bindViews();
	new MemberLoadTask(this).execute();
    }

}
