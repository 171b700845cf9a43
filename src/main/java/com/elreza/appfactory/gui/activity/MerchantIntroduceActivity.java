/*
 * Shows a merchant's introduction page. onCreate styles the header from AppConfig, wires the back
 * and reload controls and calls loadMerchant, which builds a RequestMerchantDto from the
 * merchantid and pid string resources and hands it to a MerchantIntroduceLoadTask. bindViews then
 * fills the page from the merchant field: the name, the description with its brand title, an image
 * pager, the call button, and a founder section with its own pager. The merchant field must be set
 * before bindViews runs, because bindViews reads it without a null check.
 */
package com.elreza.appfactory.gui.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.image.MiddleImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 商家简介
 */
public class MerchantIntroduceActivity extends FragmentActivity implements		View.OnClickListener {

	private RelativeLayout topLayout;
	private TextView titleView;
	private ImageButton backButton;
	private Resources resources;
	private Button callButton;
	
	private TextView brandTitleView;
	private TextView descView;
	private ViewPager imagePager;
	private CirclePageIndicator imageIndicator;
	
	private ViewPager originatorPager;
	private CirclePageIndicator originatorIndicator;
	private TextView originatorTitleView;
	private TextView originatorDescView;
	
	
	/**
	 * Nothing in this class assigns it, yet both bindViews and the call click read it, so it must
	 * be set before either runs.
	 */
	MerchantDto merchant;

	LinearLayout reloadLayout;
	
	View loadingView;

	private void loadMerchant() {
		RequestMerchantDto request = new RequestMerchantDto();
		// This reads resources, so onCreate must assign that field before the first call.
		request.setMerchantid(resources.getString(R.string.merchantid));
		request.setPid(resources.getString(R.string.pid));
		// Each call, including every reload click, starts a new task; an earlier one still running
		// is not cancelled here.
		new MerchantIntroduceLoadTask(
				MerchantIntroduceActivity.this).execute(request);
	}

	final void bindViews() {

		brandTitleView=(TextView) findViewById(R.id.merchantintroduce_mtitle);
		brandTitleView.setBackgroundColor(AppConfig.configuration.getColor());
		
		descView = (TextView) findViewById(R.id.merchantintroduce_des);
		
		
		
		// The header text set from the "title" extra in onCreate is replaced only when the name is
		// non-empty; a null or "" name keeps the extra's text.
		if (merchant.getName() != null && merchant.getName().length() > 0) {
			titleView.setText(merchant.getName());
		}

		if (merchant.getDesc() != null && merchant.getDesc().length() > 0) {
			// 把转义符转成正常符号
			descView.setText(merchant.getDesc().replace("\\r\\n", "\n"));
			
			// The brand title can show only when a description exists; a missing description hides
			// both views in the else branch.
			if(merchant.getBrandtitle()!=null&&merchant.getBrandtitle().length()>0){
				brandTitleView.setText(merchant.getBrandtitle());
			} else{
				brandTitleView.setVisibility(View.GONE);
			}
			
		} else {
			brandTitleView.setVisibility(View.GONE);
			descView.setVisibility(View.GONE);
		}

		imagePager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to three pages on each side of the current one alive, so swiping among a few
		// images does not rebuild their fragments.
		imagePager.setOffscreenPageLimit(3);

		
		callButton = (Button) findViewById(R.id.merchantintroduce_call);
		callButton.setTextColor(AppConfig.configuration.getSecondTextColor());
		Drawable call = resources.getDrawable(AppConfig.configuration
				.getPhone());
		// setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
		// set to its minimum size first.
		call.setBounds(0, 0, call.getMinimumWidth(), call.getMinimumHeight());
		callButton.setCompoundDrawables(call, null, null, null);
		callButton.setOnClickListener(this);

		imageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		if (merchant.getImgs() != null
				&& merchant.getImgs().size() != 0) {
			// Bind the viewpager
			imagePager.setAdapter(new MiddleImagePagerAdapter(getSupportFragmentManager(),
					merchant.getImgs()));
			// With a single image, the dots are hidden but still bound. Only a null or empty list
			// hides the pager itself.
			if (merchant.getImgs().size() == 1) {
				imageIndicator.setVisibility(View.GONE);
			}
			imageIndicator.setViewPager(imagePager);
		} else {
			imagePager.setVisibility(View.GONE);
			imageIndicator.setVisibility(View.GONE);
		}
		
		
		
		
		// 创始人
		originatorTitleView=(TextView) findViewById(R.id.merchantintroduce_people);
		originatorTitleView.setBackgroundColor(AppConfig.configuration.getColor());
		originatorDescView = (TextView) findViewById(R.id.people_des);
		// A null or "" founder description hides both the description and the founder title,
		// matching the brand section above.
		if (merchant.getOriginatordes() != null && !merchant.getOriginatordes().equals("")) {
			originatorDescView.setText(merchant.getOriginatordes());
			if(merchant.getOriginatortitle()!=null&&merchant.getOriginatortitle().length()>0){
				originatorTitleView.setText(merchant.getOriginatortitle());
			}else{
				originatorTitleView.setVisibility(View.GONE);
			}
		} else {
			originatorDescView.setVisibility(View.GONE);
			originatorTitleView.setVisibility(View.GONE);
		}
		
		
		originatorPager = (ViewPager) findViewById(R.id.people_pager);
		originatorPager.setOffscreenPageLimit(3);
		
		originatorIndicator = (CirclePageIndicator) findViewById(R.id.people_indicator);
		if (merchant.getOriginatorimgs() != null && merchant.getOriginatorimgs().size() != 0) {
			// Bind the viewpager
			originatorPager.setAdapter(new MiddleImagePagerAdapter(getSupportFragmentManager(),
					merchant.getOriginatorimgs()));
			originatorIndicator.setViewPager(originatorPager);
			if (merchant.getOriginatorimgs().size() == 1) {
				originatorIndicator.setVisibility(View.GONE);
			}
			// This runs after the text checks, so any founder image makes the title visible again
			// even if it was hidden above. Without an originatortitle, it then keeps the text from
			// the layout.
			originatorTitleView.setVisibility(View.VISIBLE);
		} else {
			originatorPager.setVisibility(View.GONE);
			originatorIndicator.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mechantintroduce_return:
			finish();
			break;
		case R.id.merchantintroduce_call:

			// The call button gets this listener only in bindViews, so a click can only come after
			// merchant has been bound.
			new CallDialog(MerchantIntroduceActivity.this, merchant.getPhones())
					.show();
			break;
		case R.id.merchantintroduce_reload:

			// Sends the same request again; nothing already on screen is reset here.
			loadMerchant();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchantintroduce);
		resources = getResources();
		// bindViews writes to titleView without looking it up, so this lookup must happen here,
		// before any load is started.
		titleView = (TextView) findViewById(R.id.mechantintroduce_title);
		String topTitle = getIntent().getStringExtra("title");
		if (topTitle != null) {
			titleView.setText(topTitle);
		}
		topLayout = (RelativeLayout) findViewById(R.id.merchantintroduce_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		backButton = (ImageButton) findViewById(R.id.mechantintroduce_return);
		backButton
				.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		backButton.setOnClickListener(this);
		reloadLayout = (LinearLayout) findViewById(R.id.merchantintroduce_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.merchantintroduce_loading);

		// Runs last, after resources and every view used by the listeners are in place.
		loadMerchant();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
