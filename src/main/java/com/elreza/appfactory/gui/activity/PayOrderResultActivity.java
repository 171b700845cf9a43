/*
 * Shows the outcome of a payment from four intent extras: payresult, ordernum, orderprice and
 * paytype. onCreate binds the views and calls showResult once. On "success" the details are filled
 * in, the stored order number is cleared and the button leads home; any other value shows the
 * failure text and a retry button. onPause clears the order number again and sets the orderend
 * flag, which PayOrderFormActivity resets to false when it opens.
 */
package com.elreza.appfactory.gui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单支付结果页面
 */

public class PayOrderResultActivity extends Activity {

	Resources resources;
	Activity activity;
	/**
	 * 支付结果 success表示成功 否则失败
	 */
	private String payResult;
	private String orderNum;
	/**
	 * Shown with 元 appended, so "39.80" displays as 39.80元.
	 */
	private String orderPrice;
	/**
	 * "1" is treated as paid at once, "2" as its own type, and every other value as type 4.
	 */
	private String payType;

	private RelativeLayout topLayout;
	private ImageButton returnButton;
	/**
	 * 结果标题
	 */
	private TextView titleText;
	/**
	 * 订单编号
	 */
	private TextView numText;
	/**
	 * 交易金额
	 */
	private TextView priceText;
	/**
	 * 支付类型
	 */
	private TextView payTypeText;
	private TextView payTimeLabel;
	/**
	 * 支付时间
	 */
	private TextView payTimeText;
	/**
	 * 重新支付或返回首页
	 */
	private Button submitButton;
	/**
	 * 支付成功后展示的布局
	 */
	private LinearLayout successLayout;
	/**
	 * 支付失败后展示的布局
	 */
	private TextView failText;
	private ImageView iconView;

	/**
	 * 展示支付结果
	 */
	@SuppressLint("SimpleDateFormat")
	private void showResult() {

		// The payresult extra must be present, since it is compared directly here and again in
		// onPause.
		if (payResult.equals("success")) {
			// An empty currengOrderNum makes PayOrderFormActivity close itself on its next
			// onResume.
			AppHelper.setPreferenceString(getApplicationContext(),
					"currengOrderNum", "");
			failText.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			numText.setText(orderNum);
			priceText.setText(orderPrice + "元");
			// Type "1" gets a purchase-succeeded title and a payment-time label. Any other type
			// gets an order-submitted title and an order-time label.
			if (payType.equals("1")) {
				titleText.setText("恭喜您，购买成功");
				payTypeText.setText(UiUtils.getPaymentName(1));
				payTimeLabel.setText("付款时间：");
			} else {
				titleText.setText("订单提交成功");
				if (payType.equals("2"))
					payTypeText.setText(UiUtils.getPaymentName(2));
				else
					payTypeText.setText(UiUtils.getPaymentName(4));
				payTimeLabel.setText("下单时间：");
			}
			// The time shown is the device clock when this screen is built, as year-month-day and
			// 24-hour time with seconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			payTimeText.setText(sdf.format(new Date()));
			iconView.setImageResource(R.drawable.order_result_ok);

			submitButton.setOnClickListener(new BackToHomeClickListener(this));

		} else {
			failText.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
			iconView.setImageResource(R.drawable.order_result_wrong);
			titleText.setText("支付失败！");
			// The same button is relabelled as retry payment (重新支付) and wired to
			// RetryPayClickListener instead of going home.
			submitButton.setText("重新支付");
			submitButton.setOnClickListener(new RetryPayClickListener(this));
		}

	}

	/**
	 * 页面初始化
	 */
	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.payresult_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		
		returnButton = (ImageButton) findViewById(R.id.payresult_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new ReturnClickListener(this));

		titleText = (TextView) findViewById(R.id.payresult_titleresult);
		numText = (TextView) findViewById(R.id.payresult_num);
		priceText = (TextView) findViewById(R.id.payresult_price);
		payTypeText = (TextView) findViewById(R.id.payresult_paytype);
		payTimeLabel = (TextView) findViewById(R.id.payresult_ipaytime);
		payTimeText = (TextView) findViewById(R.id.payresult_paytime);
		submitButton = (Button) findViewById(R.id.payresult_submit);
		failText = (TextView) findViewById(R.id.payresult_fail);
		successLayout = (LinearLayout) findViewById(R.id.payresult_success);
		iconView = (ImageView) findViewById(R.id.payresult_icon);
	}

	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payorderresult);
		resources = getResources();
		activity = this;
		payResult = getIntent().getStringExtra("payresult");
		orderNum = getIntent().getStringExtra("ordernum");
		orderPrice = getIntent().getStringExtra("orderprice");
		payType = getIntent().getStringExtra("paytype");

		initViews();
		showResult();

	}

	/**
	 * 结束时
	 */
	@Override
	protected void onPause() {

		super.onPause();

		// After a success, each pause clears the order number again and marks the order as ended.
		// A failed result leaves both preferences untouched.
		if (payResult.equals("success")) {
			AppHelper.setPreferenceString(getApplicationContext(),
					"currengOrderNum", "");
			AppHelper.setPreferenceBoolean(getApplicationContext(), "orderend",
					true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
