/*
 * Order form for the single goods item passed in the "goodsDetails" extra. onCreate sets up only
 * the top bar and the loading and reload views, then starts AddressListLoadTask. After the address
 * list loads, initViews adds a header and footer to the delivery-type list and binds quantity,
 * price, phone, address, comments and submit. Package listener classes get this activity and share
 * its fields, such as addressId, unitPrice and the deliverType buffer. Addresses picked on other
 * screens come back through onActivityResult, which also reloads the address list for request
 * codes 8 and 9.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.adapter.DeliveryTypeAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 填写订单页面：数量、联系电话、配送方式、收货地址和备注，提交后进入支付页面
 */
public class OrderFormActivity extends Activity {

	Resources resources;
	/**
	 * 购买的商品
	 */
	PtGoodsDetailsDto goodsDetails;
	/**
	 * 收货地址，"0"表示未选择
	 */
	ArrayList<UserAddressItemDto> addressList;
	/**
	 * Stays "0" until showAddress runs; initViews calls it only for goods whose type is not "1"
	 * and when at least one address was loaded.
	 */
	String addressId = "0";
	TextView addressNameText, addressPhoneText, addressStreetText;
	View addAddressLayout, addressLayout, deliverTypeLayout;
	/**
	 * 加载布局
	 */
	LinearLayout reloadLayout;
	View loadingView;
	/**
	 * 配送方式
	 */
	StringBuffer deliverType = new StringBuffer();
	DeliveryTypeAdapter deliverTypeAdapter;
	private ListView deliverTypeList;
	/**
	 * 支付方式列表，提交时生成
	 */
	ArrayList<KeyValueDto> payTypes = new ArrayList<KeyValueDto>();
	EditText phoneEdit, commentsEdit;
	/**
	 * 数量、单价和总价
	 */
	TextView quantityText, totalPriceText;
	/**
	 * Parsed in initViews from the display price with "￥" removed, e.g. "￥12.50" gives 12.5.
	 */
	double unitPrice;
	/**
	 * Always two decimals, e.g. 12.5 shows as "12.50" and 3 as "3.00".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	Toast toast;

	/**
	 * 手机或者固定电话验证（同收货地址页面）
	 */
	final boolean isValidPhone(String phoneNumber) {
		// Accepts 11 digits, or a landline of 7-8 digits. The landline may have a 3-4 digit area
		// code and hyphen before it, a hyphen and 1-4 digit extension after it, or both. matches()
		// needs the whole string to fit, so "010-12345678-12" passes and "12345" fails.
		return Pattern.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)")
				.matcher(phoneNumber).matches();
	}

	/**
	 * 显示订单地址
	 */
	private void showAddress(UserAddressItemDto address) {
		// Overwrites any earlier choice, so addressId always matches the address shown on screen.
		addressId = address.getId();
		addressNameText.setText(address.getName());
		addressPhoneText.setText(address.getContact());
		addressStreetText.setText(address.getStreetaddress());
		// Swaps the add-address prompt for the filled address row.
		addAddressLayout.setVisibility(View.GONE);
		addressLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 地址列表加载后初始化页面：商品和数量在列表头部，配送方式为列表行，地址、备注和提交在列表底部
	 */
	final void initViews() {
		// Both views are inflated without a parent and added before setAdapter below, which older
		// ListView versions require for header and footer views.
		View headerView = getLayoutInflater().inflate(R.layout.orderform_header, null);
		View footerView = getLayoutInflater().inflate(R.layout.orderform_footer, null);
		deliverTypeList.addHeaderView(headerView);
		deliverTypeList.addFooterView(footerView);

		((TextView) headerView.findViewById(R.id.orderform_name)).setText(goodsDetails.getGoodsname());
		// Throws NumberFormatException if anything but a number remains after "￥" is removed; "￥8"
		// gives 8.0.
		unitPrice = Double.valueOf(goodsDetails.getShowprice().replace("￥", ""));
		((TextView) headerView.findViewById(R.id.orderform_price)).setText(priceFormat.format(unitPrice));
		quantityText = (TextView) headerView.findViewById(R.id.orderform_number);
		// Quantity starts at 1, so the total starts equal to the unit price.
		quantityText.setText("1");
		totalPriceText = (TextView) headerView.findViewById(R.id.orderform_totalprice);
		totalPriceText.setText(priceFormat.format(unitPrice));
		headerView.findViewById(R.id.orderform_minus).setOnClickListener(new OrderFormQuantityMinusListener(this));
		headerView.findViewById(R.id.orderform_plus).setOnClickListener(new QuantityIncreaseListener(this));
		phoneEdit = (EditText) headerView.findViewById(R.id.orderform_phone);
		// Pre-fills the contact phone from the saved "username" preference, with "" as the
		// default.
		phoneEdit.setText(AppHelper.getPreferenceString(getApplicationContext(), "username", ""));
		headerView.findViewById(R.id.orderform_phone_del).setOnClickListener(new ClearPhoneListener(this));

		deliverTypeLayout = footerView.findViewById(R.id.orderform_ll_delivertype);
		addAddressLayout = footerView.findViewById(R.id.orderform_ll_addaddress);
		addAddressLayout.setOnClickListener(new AddressChooserListener(this));
		addressLayout = footerView.findViewById(R.id.orderform_ll_address);
		addressLayout.setOnClickListener(new OrderFormAddressClickListener(this));
		addressNameText = (TextView) footerView.findViewById(R.id.orderform_address_name);
		addressPhoneText = (TextView) footerView.findViewById(R.id.orderform_address_phone);
		addressStreetText = (TextView) footerView.findViewById(R.id.orderform_address_street);
		commentsEdit = (EditText) footerView.findViewById(R.id.orderform_comments);
		footerView.findViewById(R.id.orderform_submit).setOnClickListener(new SubmitOrderListener(this));

		// 类型为1的商品不需要配送方式和收货地址；其他商品默认使用第一个地址
		if ("1".equals(goodsDetails.getGoodtype())) {
			deliverTypeLayout.setVisibility(View.GONE);
			addAddressLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
		} else if (addressList == null || addressList.size() == 0) {
			// Nothing to preselect, so only the prompt to add an address is shown.
			addAddressLayout.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		} else {
			// The first loaded address becomes the default order address.
			showAddress(addressList.get(0));
		}
		// Rows are the goods' delivery types. deliverType is the same StringBuffer instance given
		// here, so a write to it through the adapter is visible on this activity without a
		// callback.
		deliverTypeAdapter = new DeliveryTypeAdapter(this, goodsDetails.getDeliveryType(), deliverType);
		deliverTypeAdapter.setListener(new DeliveryTypeListener(this));
		deliverTypeList.setAdapter(deliverTypeAdapter);
	}

	/**
	 * 地址页面返回：选中或新保存的地址（"addressItem"）成为订单地址，然后刷新地址列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning screen that carries an "addressItem" updates the order address, whatever
		// the request or result code.
		if (data != null && data.getParcelableExtra("addressItem") != null) {
			showAddress(data.getParcelableExtra("addressItem"));
		}
		// Only request codes 8 and 9 reload addressList, so it is fetched again after those two
		// screens.
		if (requestCode == 8 || requestCode == 9) {
			new AddressSelectTask(this).execute(new Void[0]);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderform);
		resources = getResources();
		// Must be present: initViews reads the goods name, price, type and delivery types from it.
		goodsDetails = getIntent().getParcelableExtra("goodsDetails");

		findViewById(R.id.orderform_top).setBackgroundColor(AppConfig.configuration.getColor());
		ImageButton returnButton = (ImageButton) findViewById(R.id.orderform_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new OrderFormCloseClickListener(this));
		reloadLayout = (LinearLayout) findViewById(R.id.orderform_reload);
		reloadLayout.setOnClickListener(new OrderFormReloadClickListener(this));
		loadingView = findViewById(R.id.orderform_loading);
		loadingView.setOnClickListener(new OrderFormEmptyClickListener(this));
		deliverTypeList = (ListView) findViewById(R.id.orderform_list);

		// The rest of the page is built only after this load, because initViews depends on
		// addressList.
		new AddressListLoadTask(this).execute(new Void[0]);
	}
}
