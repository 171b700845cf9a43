/*
 * Shows a delivery-address form for a new or existing address. onCreate inflates the layout and
 * wires the views. If the intent carries a Parcelable under "useraddress", it copies that item's
 * id into addressId and fills the name, phone, street and postcode fields. Otherwise addressId
 * stays "0" and the fields stay as laid out. The edit fields, their string copies and addressId
 * are package-visible for the save and clear listeners.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SaveAddressActivity extends Activity {
	private RelativeLayout topBar;
	private ImageButton returnButton;
	private ImageButton nameDelButton;
	private TextView titleText;
	EditText nameEdit, phoneEdit, addressEdit, postcodeEdit;
	private Button saveButton;
	private UserAddressItemDto addressItem;
	Resources resources;
	String nameText, phoneText, addressText, postcodeText;
	/**
	 * Stays "0" when no existing address was passed in.
	 */
	String addressId = "0";

	/**
	 * Requires addressItem to be non-null, which onCreate ensures before calling this method.
	 */
	private void fillFields() {
		nameEdit.setText(addressItem.getName());
		phoneEdit.setText(addressItem.getContact());
		addressEdit.setText(addressItem.getStreetaddress());
		postcodeEdit.setText(addressItem.getZip());
	}

	/**
	 * 手机或者固定电话验证
	 */
	final boolean isValidPhone(String phoneNumber) {
		// Accepts exactly 11 digits, or 7–8 digits, or a 3–4 digit prefix, a hyphen and 7–8
		// digits, optionally followed by a hyphen and a 1–4 digit suffix, or 7–8 digits followed
		// by a hyphen and a 1–4 digit suffix. For example, "010-12345678" and "12345678-12" match,
		// while "123456" (6 digits) fails.
		Pattern pattern = Pattern
				.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)");
		Matcher matcher = pattern.matcher(phoneNumber);
		return matcher.matches();
	}

	private void initViews() {
		topBar = (RelativeLayout) findViewById(R.id.deliveryaddress_top);
		topBar.setBackgroundColor(AppConfig.configuration.getColor());
		returnButton = (ImageButton) findViewById(R.id.deliveryaddress_return);
		returnButton.setBackgroundDrawable(getResources().getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CloseSaveAddressListener(this));
		titleText = (TextView) findViewById(R.id.delivery_title);

		nameDelButton = (ImageButton) findViewById(R.id.delivery_name_del);
		nameDelButton.setOnClickListener(new ClearNameListener(this));

		nameEdit = (EditText) findViewById(R.id.delivery_name);
		phoneEdit = (EditText) findViewById(R.id.delivery_phone);
		addressEdit = (EditText) findViewById(R.id.delivery_address);
		postcodeEdit = (EditText) findViewById(R.id.delivery_postcode);
		saveButton = (Button) findViewById(R.id.delivery_save);
		saveButton.setOnClickListener(new SaveAddressSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliveryaddress);
		resources = getResources();
		initViews();
		if (getIntent().getParcelableExtra("useraddress") != null) {
			addressItem = getIntent().getParcelableExtra("useraddress");
			addressId = addressItem.getId();
			fillFields();
		}

	}

}
