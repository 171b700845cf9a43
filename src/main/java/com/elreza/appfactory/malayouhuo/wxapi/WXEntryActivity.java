/*
 * Shows one of two screens: a goods detail screen when the intent's "type" is 2, or an activity
 * detail screen for any other type (default 1). It also serves as the WeChat callback handler:
 * onCreate registers the app, passes its launching intent to handleIntent, and onResp toasts the
 * outcome and finishes. onCreate picks the layout and top bar views for the type, then loadDetails
 * starts a load task for "goodsOrActivityId", and tapping the reload layout repeats it.
 * bindGoodsView and bindActivityView read goodsDetails, activityDetails and callButton, so
 * onCreate must have run and the matching details field must be filled first. The sibling click
 * listeners reach goodsDetails, wxApi, weiboApi and shareDialog through package-private fields.
 */
package com.elreza.appfactory.malayouhuo.wxapi;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.gui.image.MiddleImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class WXEntryActivity extends FragmentActivity implements
		IWXAPIEventHandler {

	/**
	 * Tapping this layout calls loadDetails again; the listener is set in onCreate.
	 */
	LinearLayout reloadLayout;

	/**
	 * Stays -1 until onCreate reads the intent. 2 selects the goods screen; every other value
	 * selects the activity screen.
	 */
	private int type = -1;
	private CityDto city;
	private TextView desText;
	private TextView nameText;
	private View divider;
	private View deliveryAreaLayout;
	private View deliveryStyleLayout;
	private View timeLayout;
	private Resources resources;
	private RelativeLayout topLayout;
	private ImageButton backButton;
	private RelativeLayout galleryLayout;
	private ViewPager galleryPager;
	private CirclePageIndicator galleryIndicator;
	WebView richWebView;
	IWXAPI wxApi;
	/**
	 * Handed to ShareDialog together with wxApi when sharing.
	 */
	com.weibo.sdk.android.c.a weiboApi;

	LinearLayout loadingLayout;

	private TextView soldOutText;

	private TextView styleText;
	private TextView areaText;
	private TextView periodText;
	private Button shareButton;
	private Button buyButton;
	private TextView priceText;
	private TextView oldPriceText;
	private TextView promotionTimeText;
	private ImageButton callButton;

	private TextView activityNameText;
	private TextView activityDesText;
	private TextView activityTimeText;
	private ViewPager activityPager;
	private CirclePageIndicator activityIndicator;
	WebView activityWebView;

	View activityGap;

	View gapView;

	/**
	 * Read by the buy, call and share listeners and dereferenced without checks in bindGoodsView.
	 * It is cleared in onDestroy.
	 */
	PtGoodsDetailsDto goodsDetails;

	PtDetailsDto activityDetails;
	/**
	 * Assigned by ShareClickListener on each share tap. onActivityResult forwards results to its
	 * resultHandler.
	 */
	ShareDialog shareDialog;

	/**
	 * Taken from the intent's "goodsOrActivityId" extra. When it is null or empty, neither loader
	 * sends a request.
	 */
	private String goodsOrActivityId;

	/**
	 * Reloads using the type fixed in onCreate, so the reload button always refetches the same
	 * kind of detail.
	 */
	final void loadDetails() {
		if (type == 2) {
			loadGoodsDetails();
		} else {
			loadActivityDetails();
		}
	}


	/**
	 * The merchant id and pid come from string resources. The city id is added only when a city
	 * has been chosen. The request runs on a PtGoodsDetailsLoadTask that holds this activity.
	 */
	private void loadGoodsDetails() {
		if (goodsOrActivityId != null && !goodsOrActivityId.equals("")) {
			RequestPtGoodsDetailDto request = new RequestPtGoodsDetailDto();
			request.setMerchantid(resources.getString(R.string.merchantid));
			request.setPid(resources.getString(R.string.pid));
			request.setGoodsid(goodsOrActivityId);
			if (city != null) {
				request.setCityid(city.getId());
			}
			PtGoodsDetailsLoadTask task = new PtGoodsDetailsLoadTask(this);
			task.execute(request);
		}
	}

	/**
	 * Same pattern as the goods loader, but the request carries no city id.
	 */
	private void loadActivityDetails() {
		if (goodsOrActivityId != null && !goodsOrActivityId.equals("")) {
			RequestPtDetailsDto reqDto = new RequestPtDetailsDto();
			reqDto.setMerchantid(resources.getString(R.string.merchantid));
			reqDto.setPid(resources.getString(R.string.pid));
			reqDto.setId(goodsOrActivityId);
			PtDetailsLoadTask loadTask = new PtDetailsLoadTask(this);
			loadTask.execute(reqDto);
		}
	}

	/**
	 * Needs goodsDetails set and callButton found by onCreate's type 2 layout. Only goodproperty
	 * "1" keeps the buy button. Within that branch, goodtype "1" shows a consumption period row;
	 * any other goodtype shows delivery rows built from the delivertype bits.
	 */
	final void bindGoodsView() {
		divider = findViewById(R.id.goodsdetails_divider);
		// 配送区域
		deliveryAreaLayout = findViewById(R.id.goodsdetails_ll_deliveryarea);
		// 配送方式
		deliveryStyleLayout = findViewById(R.id.goodsdetails_ll_deliverystyle);
		// 商品有效期
		timeLayout = findViewById(R.id.goodsdetails_ll_time);
		// 已售完标志
		soldOutText = (TextView) findViewById(R.id.goodsdetails_soldout);
		// 配送方式
		styleText = (TextView) findViewById(R.id.goodsdetails_style);
		// 配送区域
		areaText = (TextView) findViewById(R.id.goodsdetails_area);
		// 商品有效期
		periodText = (TextView) findViewById(R.id.goodsdetails_period);
		// 间隔
		gapView = findViewById(R.id.goodsdetails_gap);
		// 分享
		shareButton = (Button) findViewById(R.id.gooddetails_share);
		shareButton.setTextColor(AppConfig.configuration.getSecondTextColor());
		// 购买
		buyButton = (Button) findViewById(R.id.goodsdetails_buy);

		Drawable shareDrawable = resources.getDrawable(AppConfig.configuration
				.getShare().getLeftDrawable());
		shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(),
				shareDrawable.getMinimumHeight());
		shareButton.setCompoundDrawables(shareDrawable, null, null, null);

		Drawable buyDrawable = resources.getDrawable(R.drawable.icon_gouwuche);
		buyDrawable.setBounds(0, 0, buyDrawable.getMinimumWidth(),
				buyDrawable.getMinimumHeight());
		buyButton.setCompoundDrawables(buyDrawable, null, null, null);

		buyButton.setOnClickListener(new BuyClickListener(this));
		// Any other goodproperty, including null, takes the else branch, which hides the buy
		// button, the sold-out mark and all three delivery and period rows.
		if ("1".equals(goodsDetails
				.getGoodproperty())) {
			if ("1".equals(goodsDetails
					.getGoodtype())) {
				deliveryAreaLayout.setVisibility(View.GONE);
				deliveryStyleLayout.setVisibility(View.GONE);
				periodText.setText(goodsDetails.getXiaofeistarttime() + "至"
						+ goodsDetails.getXiaofeiendtime());
			}
			else {
				// The area row is hidden here and shown again only when delivery bit 1 is set.
				timeLayout.setVisibility(View.GONE);
				deliveryAreaLayout.setVisibility(View.GONE);
				areaText.setText(goodsDetails.getDeliverscope());
				// delivertype is parsed as a bit set; a null or non-numeric value makes
				// Integer.valueOf throw NumberFormatException. For example, 3 sets both bits: the
				// area row shows and the style reads "物流配送、到店自提". A value of 2 gives only "到店自提",
				// and the area row stays hidden.
				int deliveryType = Integer.valueOf(goodsDetails
						.getDelivertype());
				List<KeyValueDto> deliveryTypeBeanArray = new ArrayList<KeyValueDto>();
				if ((deliveryType & 1) == 1) {
					deliveryAreaLayout.setVisibility(View.VISIBLE);
					KeyValueDto deliveryTypeBean = new KeyValueDto();
					deliveryTypeBean
							.setKey("1");
					deliveryTypeBean.setValue("物流配送");
					deliveryTypeBeanArray.add(deliveryTypeBean);
					styleText.setText(deliveryTypeBean.getValue());

				}
				if ((deliveryType & 2) == 2) {
					KeyValueDto deliveryTypeBean = new KeyValueDto();
					deliveryTypeBean
							.setKey("2");
					deliveryTypeBean.setValue("到店自提");
					deliveryTypeBeanArray.add(deliveryTypeBean);
					// If bit 1 already wrote a style, the second one is appended after "、";
					// otherwise it becomes the whole text.
					if (styleText.getText().toString().equals("")) {
						styleText.setText(deliveryTypeBean.getValue());
					} else {
						styleText.setText(styleText.getText().toString()
								+ "、" + deliveryTypeBean.getValue());
					}
				}
				// The parsed list is stored on goodsDetails, so it travels with the object
				// BuyClickListener puts into its Intent.
				goodsDetails.setDeliveryType(deliveryTypeBeanArray);
			}
			// 已售完
			if ("1".equals(goodsDetails.getFlag())) {
				soldOutText.setVisibility(View.VISIBLE);
				timeLayout.setVisibility(View.GONE);
				deliveryAreaLayout.setVisibility(View.GONE);
				deliveryStyleLayout.setVisibility(View.GONE);

				buyButton.setBackgroundColor(Color.parseColor("#a8a8a8"));
				buyButton.setEnabled(false);
			} else {
				soldOutText.setVisibility(View.GONE);
			}
		}
		// 无购买按钮和已售完标志
		else {
			buyButton.setVisibility(View.GONE);
			soldOutText.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			deliveryAreaLayout.setVisibility(View.GONE);
			deliveryStyleLayout.setVisibility(View.GONE);
		}

		nameText = (TextView) findViewById(R.id.goodsdetails_name);
		desText = (TextView) findViewById(R.id.goodsdetails_des);
		nameText.setText(goodsDetails.getGoodsname());
		// Replaces the literal four-character sequence backslash r backslash n with a real
		// newline. The description must be non-null.
		desText.setText(goodsDetails.getGoodsdesc().replace("\\r\\n", "\n"));

		priceText = (TextView) findViewById(R.id.goodsdetails_price);
		String price = goodsDetails.getShowprice();
		// Spaces are stripped, so "9 .90" becomes "9.90". A null or empty price leaves the
		// layout's own text.
		if (price != null && !price.equals("")) {
			price = price.replace(" ", "");
			priceText.setText(price);

		}
		oldPriceText = (TextView) findViewById(R.id.goodsdetails_old_price);
		String oldPrice = goodsDetails.getPrice();
		if (oldPrice != null && !oldPrice.equals("")) {
			oldPrice = oldPrice.replace(" ", "");
			oldPriceText.setText(oldPrice);
			// setFlags replaces every existing paint flag with strike-through plus anti-alias,
			// crossing out the original price.
			oldPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}

		promotionTimeText = (TextView) findViewById(R.id.goodsdetails_promotion_time);
		// The promotion row is shown only when a start time exists, formatted as "start 至 end".
		if (goodsDetails.getStarttime() != null
				&& !goodsDetails.getStarttime().equals("")) {
			promotionTimeText.setText(goodsDetails.getStarttime() + " 至 "
					+ goodsDetails.getEndtime());
			promotionTimeText.setVisibility(View.VISIBLE);
		} else {
			promotionTimeText.setVisibility(View.GONE);
		}

		galleryLayout = (RelativeLayout) findViewById(R.id.goods_gallery);
		shareButton.setOnClickListener(new ShareClickListener(this));

		galleryPager = (ViewPager) galleryLayout.findViewById(R.id.pager);
		galleryIndicator = (CirclePageIndicator) galleryLayout
				.findViewById(R.id.indicator);
		// With no images, the whole gallery block is hidden. With exactly one image, the pager
		// stays but its dot indicator is hidden.
		if (goodsDetails.getImgs() == null
				|| goodsDetails.getImgs().size() == 0) {
			galleryLayout.setVisibility(View.GONE);
		} else {
			MiddleImagePagerAdapter bannerImageAdapter = new MiddleImagePagerAdapter(
					getSupportFragmentManager(), goodsDetails.getImgs());
			galleryPager.setAdapter(bannerImageAdapter);
			galleryIndicator.setViewPager(galleryPager);
			if (goodsDetails.getImgs().size() == 1) {
				galleryIndicator.setVisibility(View.GONE);
			}
		}


		// 拨号
		callButton.setOnClickListener(new CallClickListener(this));

		// The web view loads content only when a rich description is present; otherwise it stays
		// empty.
		richWebView = (WebView) findViewById(R.id.goodsdetails_rich);
		if (goodsDetails.getRichdesc() != null
				&& !goodsDetails.getRichdesc().equals("")) {
			richWebView.setWebViewClient(new DetailWebViewClient(this));
			// The HTML is loaded as it is, in UTF-8, so a '#' or '%' in it is shown and not read as
			// part of a URL. The gap view is hidden only once the page has finished loading.
			richWebView.loadDataWithBaseURL(null, goodsDetails.getRichdesc(),
					"text/html", "UTF-8", null);

		}


	}

	/**
	 * Needs activityDetails set and callButton found by onCreate's activity layout. Sharing here
	 * goes through WXEntryShareListener and calling through ActivityCallClickListener, not the
	 * goods listeners.
	 */
	final void bindActivityView() {

		activityGap = findViewById(R.id.activitydetails_gap);
		shareButton = (Button) findViewById(R.id.activitydetails_share);
		shareButton.setTextColor(AppConfig.configuration.getSecondTextColor());
		Drawable shareDrawable = resources.getDrawable(AppConfig.configuration
				.getShare().getLeftDrawable());
		shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(),
				shareDrawable.getMinimumHeight());
		shareButton.setCompoundDrawables(shareDrawable, null, null, null);
		activityNameText = (TextView) findViewById(R.id.activitydetails_name);
		activityNameText.setText(activityDetails.getName());
		activityDesText = (TextView) findViewById(R.id.activitydetails_des);
		activityDesText.setText(activityDetails.getDesc().replace("\\r\\n", "\n"));
		activityTimeText = (TextView) findViewById(R.id.activitydetails_time);
		activityTimeText.setText(activityDetails.getDate());
		// The pager and indicator are looked up by generic ids across the whole activity layout,
		// not inside a gallery container.
		activityPager = (ViewPager) findViewById(R.id.pager);
		activityIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// Unlike the goods screen, no images hides the pager and indicator individually; one image
		// hides only the indicator.
		if (activityDetails.getImgs() == null
				|| activityDetails.getImgs().size() == 0) {
			activityPager.setVisibility(View.GONE);
			activityIndicator.setVisibility(View.GONE);
		} else {
			MiddleImagePagerAdapter bannerImageAdapter = new MiddleImagePagerAdapter(
					getSupportFragmentManager(), activityDetails.getImgs());
			activityPager.setAdapter(bannerImageAdapter);
			activityIndicator.setViewPager(activityPager);
			if (activityDetails.getImgs().size() == 1) {
				activityIndicator.setVisibility(View.GONE);
			}
		}

		shareButton.setOnClickListener(new WXEntryShareListener(this));
		callButton.setOnClickListener(new ActivityCallClickListener(this));

		activityWebView = (WebView) findViewById(R.id.activitydetails_rich);
		if (activityDetails.getRichdesc() != null
				&& !activityDetails.getRichdesc().equals("")) {
			activityWebView.setWebViewClient(new ProgressWebViewClient(this));

			activityWebView.loadDataWithBaseURL(null, activityDetails.getRichdesc(),
					"text/html", "UTF-8", null);

		}


	}

	/**
	 * Returns the "downloadAppURL" preference, or an empty string when it is absent;
	 * ShareClickListener uses it as the shared link.
	 */
	final String getDownloadUrl() {
		return AppHelper.getPreferenceString(this,
				"downloadAppURL", "");
	}

	/**
	 * Forwards requestCode, resultCode and data unchanged to the share dialog's resultHandler
	 * whenever that handler exists.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (shareDialog.resultHandler != null) {
			shareDialog.resultHandler.a(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing "type" extra gives 1, which selects the activity layout.
		type = getIntent().getIntExtra("type", 1);

		if (type == 2) {
			setContentView(R.layout.goodsdetails);
			topLayout = (RelativeLayout) findViewById(R.id.goodsdetails_top);
			reloadLayout = (LinearLayout) findViewById(R.id.goodsdetails_reload);
			loadingLayout = (LinearLayout) findViewById(R.id.goodsdetails_ll_dialog);

			backButton = (ImageButton) findViewById(R.id.goodsdetails_return);
			// 拨号

			callButton = (ImageButton) findViewById(R.id.goodsdetails_call);

		} else {
			setContentView(R.layout.activitydetails);
			topLayout = (RelativeLayout) findViewById(R.id.activitydetails_top);
			loadingLayout = (LinearLayout) findViewById(R.id.activitydetails_loading);
			reloadLayout = (LinearLayout) findViewById(R.id.activitydetails_reload);
			backButton = (ImageButton) findViewById(R.id.activitydetails_return);
			callButton = (ImageButton) findViewById(R.id.activitydetails_call);
		}
		resources = getResources();
		// The top bar colour and the back and call button backgrounds come from
		// AppConfig.configuration, so both screens share one theme.
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());

		backButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration
				.getTopBtn().getBackground()));

		// The app is registered with the weixin_appid string. handleIntent then passes any WeChat
		// request or response in the launching intent to onReq or onResp on this activity.
		wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.weixin_appid));
		wxApi.registerApp(getResources().getString(R.string.weixin_appid));

		wxApi.handleIntent(getIntent(), this);

		reloadLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				loadDetails();
			}
		});

		backButton.setOnClickListener(new BackClickListener(this));

		// The id and type are read before loadDetails, which must come last because the loaders
		// read goodsOrActivityId, city and resources.
		goodsOrActivityId = getIntent().getStringExtra("goodsOrActivityId");
		type = getIntent().getIntExtra("type", 1);

		// Stays null when no city has been chosen; the goods request then omits the city id.
		city = AppHelper.getChoiceCity(this);
		callButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration
				.getTopBtn().getBackground()));
		loadDetails();
	}

	@Override
	protected void onDestroy() {

		// Drops the details and pager references so that nothing still holding this activity keeps
		// them alive after destruction.
		goodsDetails = null;
		galleryPager = null;
		galleryIndicator = null;
		activityPager = null;
		activityIndicator = null;
		activityDetails = null;

		super.onDestroy();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * Maps ERR_OK, ERR_USER_CANCEL and ERR_AUTH_DENIED to their own strings and every other code
	 * to the unknown string. Every response toasts and then closes this screen.
	 */
	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * When the "orderend" preference is true, coming back to this screen closes it at once. The
	 * flag is not reset here.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (AppHelper.getPreferenceBoolean(getApplicationContext(),
				"orderend", false)) {
			finish();
		}
	}
}
