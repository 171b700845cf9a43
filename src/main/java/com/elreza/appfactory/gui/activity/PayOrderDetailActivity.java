package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.gui.adapter.DeliveryStyleAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.UiUtils;

import java.util.ArrayList;

/**
 * 订单详情页面：用支付页面的布局展示一个订单（订单号来自 "ordernum"），没有支付按钮
 */
public class PayOrderDetailActivity extends Activity implements View.OnClickListener {

	Resources resources;
	Context context;
	String orderNum;
	OrderDetailDto orderDetail;

	/**
	 * 加载布局
	 */
	LinearLayout reloadLayout;
	View loadingView;

	private PullLoadListView payStyleList;
	private TextView nameText, priceText, promotionPriceText, numberText, totalPriceText, phoneText, styleText, addressText;
	private View promotionDivider, promotionPriceLayout, deliverTypeLayout, addressLayout;

	/**
	 * 显示订单详情；支付方式列为唯一一行，已选中
	 */
	final void showOrderDetails() {
		nameText.setText(orderDetail.getGoodname());
		numberText.setText(orderDetail.getQuantity());
		if (orderDetail.getGoodprice() != null && !"".equals(orderDetail.getGoodprice())) {
			priceText.setText(orderDetail.getGoodprice());
			promotionPriceText.setText(orderDetail.getGoodproprice());
		}
		else {
			priceText.setText(orderDetail.getGoodproprice());
			promotionDivider.setVisibility(View.GONE);
			promotionPriceLayout.setVisibility(View.GONE);
		}
		totalPriceText.setText(orderDetail.getOrderprice());
		phoneText.setText(orderDetail.getAddressContactPhone());
		addressText.setText(orderDetail.getReceiveuser() + "   "
				+ orderDetail.getAddressContactPhone() + "\n"
				+ orderDetail.getAddresses());
		if (orderDetail.getDelivertype().equals("1"))
			styleText.setText("物流配送");
		else {
			styleText.setText("到店自提");
			addressLayout.setVisibility(View.GONE);
			// 券类商品的订单配送方式为 "0"，没有配送
			if (orderDetail.getDelivertype().equals("0"))
				deliverTypeLayout.setVisibility(View.GONE);
		}
		ArrayList<KeyValueDto> payTypes = new ArrayList<KeyValueDto>();
		KeyValueDto payType = new KeyValueDto();
		payType.setKey(orderDetail.getPaytype());
		payType.setValue(UiUtils.getPaymentName(Integer.parseInt(orderDetail.getPaytype())));
		payTypes.add(payType);
		payStyleList.setAdapter(new DeliveryStyleAdapter(this, payTypes, new StringBuffer(orderDetail.getPaytype())));
	}

	/**
	 * 重新加载
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.payorderform_reload)
			new OrderDetailLoadTask(this).execute(new Void[0]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payorderform);
		// 同一布局，标题为订单详情
		((TextView) findViewById(R.id.payorderform_title)).setText("订单详情");
		resources = getResources();
		context = this;
		findViewById(R.id.payorderform_top).setBackgroundColor(AppConfig.configuration.getColor());
		ImageButton returnButton = (ImageButton) findViewById(R.id.payorderform_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CloseClickListener(this));
		reloadLayout = (LinearLayout) findViewById(R.id.payorderform_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.payorderform_loading);
		loadingView.setOnClickListener(this);

		payStyleList = (PullLoadListView) findViewById(R.id.payorderform_paystyle);
		payStyleList.setPullLoadEnable(false);
		payStyleList.setPullRefreshEnable(false);
		View topView = getLayoutInflater().inflate(R.layout.payorderform_header, null);
		payStyleList.addHeaderView(topView);
		nameText = (TextView) topView.findViewById(R.id.payorderform_name);
		priceText = (TextView) topView.findViewById(R.id.payorderform_price);
		promotionPriceText = (TextView) topView.findViewById(R.id.payorderform_promotionprice);
		promotionDivider = topView.findViewById(R.id.payorderform_promotionprice_divider);
		promotionPriceLayout = topView.findViewById(R.id.payorderform_ll_promotionprice);
		numberText = (TextView) topView.findViewById(R.id.payorderform_number);
		totalPriceText = (TextView) topView.findViewById(R.id.payorderform_totalprice);
		phoneText = (TextView) topView.findViewById(R.id.payorderform_phone);
		styleText = (TextView) topView.findViewById(R.id.payorderform_style);
		addressText = (TextView) topView.findViewById(R.id.payorderform_address);
		deliverTypeLayout = topView.findViewById(R.id.payorderform_ll_delivertype);
		addressLayout = topView.findViewById(R.id.payorderform_ll_address);

		orderNum = getIntent().getStringExtra("ordernum");
		new OrderDetailLoadTask(this).execute(new Void[0]);
	}
}
