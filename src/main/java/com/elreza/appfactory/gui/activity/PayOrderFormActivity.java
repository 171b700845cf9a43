/*
 * Shows an order before payment and starts payment for it. onCreate reads the current order number
 * from preferences. For an "OrderForm" caller it fills the screen from intent extras through
 * showGoodsDetails; for any other caller it starts OrderFormLoadTask, which the reload layout can
 * also restart. Both show paths fill the list header, set unitPrice and build a PayTypeAdapter
 * over payTypes and the shared payTypeKey buffer. submitPay assembles the order string and hands
 * it to AlipayThread. onResume closes the page as soon as the stored order number is empty.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.gui.adapter.PayTypeAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.UiUtils;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 提交订单页面，并支付
 */

public class PayOrderFormActivity extends Activity implements
		View.OnClickListener {

	Resources resources;
	Activity activity;

	/**
	 * Read from the currengOrderNum preference in both onCreate and onResume; submitPay passes it
	 * as the first value of the order string.
	 */
	String orderNum;

	/**
	 * 提交订单及支付
	 */
	Button submitButton;
	private PullLoadListView payStyleList;
	PayTypeAdapter payTypeAdapter;

	/**
	 * 加载布局
	 */
	LinearLayout reloadLayout;
	View loadingView;

	/**
	 * 页面参数
	 */
	private String goodCount = "1",phone,deliverType,addressName,addressPhone,addressStreet;
	PtGoodsDetailsDto goodsDetails;
	/**
	 * 支付方式列表
	 */
	ArrayList<KeyValueDto> payTypes = new ArrayList<KeyValueDto>();
	/**
	 * Holds the key of the selected pay type. It is emptied and refilled in place rather than
	 * replaced, and this same instance is handed to each PayTypeAdapter.
	 */
	StringBuffer payTypeKey = new StringBuffer();
	/**
	 * 详细信息
	 */
	OrderDetailDto orderDetail = new OrderDetailDto();
	/**
	 * Always gives two fraction digits, so 39.8 becomes 39.80; submitPay sends the formatted total
	 * text as the amount.
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * 支付金额
	 */
	TextView totalPriceText;
	/**
	 * Price of one item with the ￥ sign removed, taken from the show price or promotion price;
	 * showGoodsDetails multiplies it by the quantity.
	 */
	private double unitPrice;

	
	Handler handler = new OrderFormHandler(this);

	private ImageButton returnButton;
	private TextView nameText;
	private TextView priceText;
	private TextView promotionPriceText;
	private View promotionDivider,promotionPriceLayout,secondPromotionDivider;
	private LinearLayout deliverTypeLayout,addressLayout;
	private TextView numberText;
	private TextView phoneText;
	private TextView styleText;
	private TextView addressText;
	private RelativeLayout topLayout;

	/**
	 * 显示传来的商品信息
	 */
	private void showGoodsDetails() {
		// Runs from onCreate only after the intent extras are read. goodsDetails, phone and
		// deliverType must be set, and payTypes must hold at least one entry.
		nameText.setText(goodsDetails.getGoodsname());
		numberText.setText(goodCount);
		// With an original price present, both prices are shown and the show price is charged;
		// otherwise the show price stands alone and the promotion row is hidden. For example,
		// price ￥29.90 and showprice ￥19.90 give unitPrice 19.9.
		if (goodsDetails.getPrice() != null && !"".equals(goodsDetails.getPrice())) {
			priceText.setText(goodsDetails.getPrice().replace("￥", ""));
			promotionPriceText.setText(goodsDetails.getShowprice().replace("￥", ""));
			unitPrice = Double.valueOf(goodsDetails.getShowprice().replace("￥", ""));
		}
		else {
			priceText.setText(goodsDetails.getShowprice().replace("￥", ""));
			unitPrice = Double.valueOf(goodsDetails.getShowprice().replace("￥", ""));
			promotionDivider.setVisibility(View.GONE);
			promotionPriceLayout.setVisibility(View.GONE);
		}
		// The quantity is read back from numberText, so goodCount must parse as a number: "2"
		// times 19.9 shows 39.80.
		totalPriceText.setText(priceFormat.format(Double.valueOf(numberText
				.getText().toString()) * unitPrice));
		// Hides characters four to seven, so 13812345678 shows as 138****5678; phone needs at
		// least seven characters.
		phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
		/**
		 * 展示送货地址
		 */
		if ("1".equals(goodsDetails.getGoodtype())) {
			payTypeKey.append("0");
			secondPromotionDivider.setVisibility(View.GONE);
			deliverTypeLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
		}
		addressText.setText(addressName + "   " + addressPhone + "\n"
				+ addressStreet);
		/**
		 * 展示送货方式
		 */
		if (deliverType.equals("1")) {
			styleText.setText("物流配送");
			addressLayout.setVisibility(View.VISIBLE);
		}
		else {
			styleText.setText("到店自提");
			addressLayout.setVisibility(View.GONE);
		}
		/**
		 * 展示支付方式
		 */
		payTypeKey.delete(0, payTypeKey.length());
		payTypeKey.append(payTypes.get(0).getKey());
		payTypeAdapter = new PayTypeAdapter(this, payTypes, payTypeKey);
		payStyleList.setAdapter(payTypeAdapter);
		payTypeAdapter.setListener(new GoodsPayTypeChangeListener(this));
	}

	/**
	 * 提交支付
	 */
	final void submitPay() {
		try {

			// The order number, goods name, a fixed body text and the displayed total are passed
			// in that order. The total is the text of totalPriceText, so it must already hold the
			// formatted amount.
			String orderInfo = com.alipay.android.app.a.b.a(orderNum,
					nameText.getText().toString(), "商品body",
					totalPriceText.getText().toString(), resources);// 订单信息
			// A second helper takes the order string and the key string resource. Its result is
			// URL-encoded and appended as sign="..." followed by & and the output of the
			// no-argument helper.
			String signInfo = com.alipay.android.app.a.e.a(orderInfo, resources.getString(R.string.key));
			signInfo = URLEncoder.encode(signInfo);
			orderInfo += "&sign=\"" + signInfo + "\"&"
					+ com.alipay.android.app.a.b.a();

			// The assembled string goes to a separate AlipayThread. If any step above throws, the
			// submit button is enabled again and a remote-call-failed toast is shown.
			new AlipayThread(this, orderInfo).start();
		} 
		catch (Exception e) {
			submitButton.setEnabled(true);
			e.printStackTrace();
			Toast.makeText(activity, R.string.remote_call_failed,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 显示从订单类传来的订单
	 */
	final void showOrderDetails() {
		// Fills the same header from orderDetail. Unlike showGoodsDetails, the total comes
		// straight from getOrderprice rather than quantity times unit price, and prices are shown
		// with their ￥ sign.
		nameText.setText(orderDetail.getGoodname());
		numberText.setText(orderDetail.getQuantity());
		if (orderDetail.getGoodprice() != null && !"".equals(orderDetail.getGoodprice())) {
			priceText.setText(orderDetail.getGoodprice());
			promotionPriceText.setText(orderDetail.getGoodproprice());
			unitPrice = Double.valueOf(orderDetail.getGoodproprice().replace("￥", ""));
		}
		else {
			priceText.setText(orderDetail.getGoodproprice());
			unitPrice = Double.valueOf(orderDetail.getGoodproprice().replace("￥", ""));
			promotionDivider.setVisibility(View.GONE);
			promotionPriceLayout.setVisibility(View.GONE);
		}
		
		totalPriceText.setText(orderDetail.getOrderprice());
		// Numbers of seven characters or fewer are shown unmasked; longer ones hide characters
		// four to seven.
		if (orderDetail.getAddressContactPhone().length()>7) {
			phoneText.setText(orderDetail.getAddressContactPhone().substring(0,3) + "****" + orderDetail.getAddressContactPhone().substring(7));
		}
		else
			phoneText.setText(orderDetail.getAddressContactPhone());
		addressText.setText(orderDetail.getReceiveuser() + "   "
				+ orderDetail.getAddressContactPhone() + "\n"
				+ orderDetail.getAddresses());
		// Delivertype "1" is delivery. Any other value is pickup with the address hidden, and "0"
		// (coupon goods) also hides the delivery row.
		if (orderDetail.getDelivertype().equals("1"))
			styleText.setText("物流配送");
		else {
			styleText.setText("到店自提");
			addressLayout.setVisibility(View.GONE);
			// 券类商品的订单配送方式为 "0"，没有配送
			if (orderDetail.getDelivertype().equals("0"))
				deliverTypeLayout.setVisibility(View.GONE);
		}
		/**
		 * 判断物流配送、到店取货
		 */
		payTypeKey.append(orderDetail.getPaytype());
		// payTypes is rebuilt here from goodsDetails rather than taken from the intent.
		payTypes.clear();
		// getPaytype is a bit mask in which 1, 2 and 4 each enable one payment type. For example,
		// "7" with delivertype "1" and a goodtype other than "1" yields keys 1 and 2. Type 4 is
		// kept only for goodtype "1" or non-delivery orders, and type 2 is dropped when
		// delivertype is "2".
		if (goodsDetails != null && goodsDetails.getPaytype() != null) {
			int types = Integer.parseInt(goodsDetails.getPaytype());
			if ((types & 1) == 1) {
				KeyValueDto keyValueDto = new KeyValueDto();
				keyValueDto.setKey("1");
				keyValueDto.setValue(UiUtils.getPaymentName(1));
				payTypes.add(keyValueDto);
			}
			if ((types & 2) == 2) {
				KeyValueDto keyValueDto = new KeyValueDto();
				keyValueDto.setKey("2");
				keyValueDto.setValue(UiUtils.getPaymentName(2));
				if (!orderDetail.getDelivertype().equals("2"))
					payTypes.add(keyValueDto);
			}
			if ((types & 4) == 4) {
				KeyValueDto keyValueDto = new KeyValueDto();
				keyValueDto.setKey("4");
				keyValueDto.setValue(UiUtils.getPaymentName(4));
				if (goodsDetails.getGoodtype().equals("1")
						|| !orderDetail.getDelivertype().equals("1"))
					payTypes.add(keyValueDto);
			}
			payTypeAdapter = new PayTypeAdapter(this, payTypes,
					payTypeKey);

			payStyleList.setAdapter(payTypeAdapter);
			payTypeAdapter.setListener(new GoodsPayTypeChangeListener(this));
		} 
		else {
			Toast.makeText(this, "获取商品信息失败！", Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	/**
	 * 页面初始化
	 */
	private void initViews() {
		// Must run after setContentView. The goods fields live in the inflated header, so they are
		// looked up through topView, not the activity.
		topLayout = (RelativeLayout) findViewById(R.id.payorderform_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		
		returnButton = (ImageButton) findViewById(R.id.payorderform_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new ClearAndFinishListener(this));

		reloadLayout = (LinearLayout) findViewById(R.id.payorderform_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.payorderform_loading);
		loadingView.setOnClickListener(this);

		payStyleList = (PullLoadListView) findViewById(R.id.payorderform_paystyle);
		// Pulling is switched off; the list only carries the header, the pay type rows and the
		// footer.
		payStyleList.setPullLoadEnable(false);
		payStyleList.setPullRefreshEnable(false);
		View topView = getLayoutInflater().inflate(R.layout.payorderform_header,
						null);
		View bottomView = getLayoutInflater().inflate(
				R.layout.payorderform_footer, null);

		// The header and footer are added before either show method sets an adapter, an order
		// older Android versions require.
		payStyleList.addFooterView(bottomView);
		payStyleList.addHeaderView(topView);
		
		nameText = (TextView) topView.findViewById(R.id.payorderform_name);
		priceText = (TextView) topView.findViewById(R.id.payorderform_price);
		promotionPriceText = (TextView) topView.findViewById(R.id.payorderform_promotionprice);
		promotionDivider = topView.findViewById(R.id.payorderform_promotionprice_divider);
		promotionPriceLayout = topView.findViewById(R.id.payorderform_ll_promotionprice);
		secondPromotionDivider = topView.findViewById(R.id.payorderform_promotionprice_divider);
		numberText = (TextView) topView.findViewById(R.id.payorderform_number);
		totalPriceText = (TextView) topView
				.findViewById(R.id.payorderform_totalprice);
		phoneText = (TextView) topView.findViewById(R.id.payorderform_phone);
		styleText = (TextView) topView.findViewById(R.id.payorderform_style);
		addressText = (TextView) topView.findViewById(R.id.payorderform_address);
		deliverTypeLayout=(LinearLayout)topView.findViewById(R.id.payorderform_ll_delivertype);
		addressLayout=(LinearLayout)topView.findViewById(R.id.payorderform_ll_address);
		
		submitButton = (Button) bottomView
				.findViewById(R.id.payorderform_submit);
		// The submit button sits in the footer view.
		submitButton.setOnClickListener(new PayClickListener(this));
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View view) {
		// Only the reload layout starts a load. loadingView shares this listener but matches no
		// case, so clicking it does nothing.
		switch (view.getId()) {
		case R.id.payorderform_reload:
			new OrderFormLoadTask(this).execute();
		}
		
	}

	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payorderform);
		resources = getResources();
		activity = this;
		// Views must be bound before either show path writes to them.
		initViews();

		orderNum = AppHelper.getPreferenceString(activity, "currengOrderNum", "");
		// Resets the orderend flag that PayOrderResultActivity sets to true after a successful
		// payment.
		AppHelper.setPreferenceBoolean(getApplicationContext(), "orderend", false);
		// The intent must carry orderFrom. "OrderForm" means all goods data arrive as extras, so
		// no loading task is needed.
		if (getIntent().getStringExtra("orderFrom").equals("OrderForm")) {
			goodsDetails=getIntent().getParcelableExtra("goodsDetails");
			// Replaces the empty initial list with the pay types sent by the caller.
			payTypes=getIntent().getParcelableArrayListExtra("paytypelist");
			goodCount = getIntent().getStringExtra("goodCount");
			phone = getIntent().getStringExtra("phone");
			deliverType = getIntent().getStringExtra("deliverType");
			addressName = getIntent().getStringExtra("addressName");
			addressPhone = getIntent().getStringExtra("addressPhone");
			addressStreet = getIntent().getStringExtra("addressStreet");
			showGoodsDetails();
		}
		else
			new OrderFormLoadTask(this).execute();
		
	}

	/**
	 * 订单号为空时关闭页面
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every return to this page. PayOrderResultActivity clears this preference
		// after a success, so coming back here then closes the form.
		orderNum = AppHelper.getPreferenceString(activity, "currengOrderNum", "");
		if (orderNum.equals(""))
			finish();
	}
}
