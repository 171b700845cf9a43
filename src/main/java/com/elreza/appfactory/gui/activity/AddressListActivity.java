/*
 * Lists the user's delivery addresses in one of two modes, chosen by the launching Intent. With an
 * "addressList" extra the screen is opened from the order form: it preselects the given addressId
 * and builds the list at once. Without that extra it is opened from the user center and fetches
 * the addresses through AddressLoadTask. initList attaches an adapter plus click, long-click and
 * choice listeners, and showDeleteDialog asks for confirmation through separate listener classes.
 * Results from the edit or add screens are merged into addressList, and then the adapter is
 * refreshed.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.adapter.AddressListAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 地址列表页面Activity
 * 
 */
public class AddressListActivity extends Activity implements View.OnClickListener {

	private RelativeLayout topLayout;
	private ImageButton returnButton;
	LinearLayout reloadLayout;
	View loadingView;
	private PullLoadListView listView;
	private Button addButton;

	/**
	 * Handed to the adapter in initList; onActivityResult edits this list in place and then calls
	 * notifyDataSetChanged.
	 */
	ArrayList<UserAddressItemDto> addressList;
	Resources resources;
	AddressListAdapter addressAdapter;
	// 选择的地址
	StringBuffer selectedAddressId = new StringBuffer();
	/**
	 * Either "orderform" or "usercenter", set in onCreate and passed to the adapter.
	 */
	String fromPage;

	String addressId;

	/**
	 * 初始化控件
	 */
	private void initViews() {

		topLayout = (RelativeLayout) findViewById(R.id.addresslist_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());

		returnButton = (ImageButton) findViewById(R.id.addresslist_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new AddressListCloseListener(this));

		reloadLayout = (LinearLayout) this.findViewById(R.id.addresslist_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = this.findViewById(R.id.addresslist_loading);
		loadingView.setOnClickListener(this);

		listView = (PullLoadListView) this.findViewById(R.id.address_list);
		// Both pull gestures are disabled, so the list changes only through loads and activity
		// results.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		// The footer holds the add-address button, so the button scrolls as the last row of the
		// list.
		View footerView = this.getLayoutInflater().inflate(R.layout.addresslsit_footer, null);
		this.listView.addFooterView(footerView);
		addButton = (Button) footerView.findViewById(R.id.address_add);
		addButton.setOnClickListener(new AddAddressClickListener(this));

	}

	/**
	 * 初始化列表
	 */
	final void initList() {
		// selectedAddressId is a StringBuffer rather than a String, so its contents can change
		// after it has been passed here.
		this.addressAdapter = new AddressListAdapter(this, addressList, selectedAddressId,
				fromPage);
		this.listView.setAdapter(this.addressAdapter);
		listView.setOnItemLongClickListener(new AddressLongClickListener(this));
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		this.addressAdapter.setListener(new AddressChoiceListener(this));

	}

	/**
	 * 弹出删除地址的对话框
	 */
	final void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除该地址？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new ConfirmDeleteClickListener(this));
		builder.setNegativeButton("取消", new CancelDeleteClickListener(this));
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A result with no Intent data leaves the list untouched.
		if (data != null) {
			UserAddressItemDto item = data.getParcelableExtra("addressItem");
			// Request code 201 marks an edit: the returned item replaces the entry with the same
			// id. Any other code appends the item as a new address.
			if (requestCode == 201) {
				// 编辑地址
				for (int i = 0; i < addressList.size(); i++) {
					if (addressList.get(i).getId().equals(item.getId())) {
						addressList.set(i, item);
						break;
					}
				}
			} else {
				// 新增地址
				if (addressList == null) {
					addressList = new ArrayList<UserAddressItemDto>();
				}
				addressList.add(item);
			}

			this.addressAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.addresslist_reload:
			// Reload repeats the same fetch used in user-center mode.
			new AddressLoadTask(this).execute();
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.addresslist);
		resources = getResources();
		this.initViews();
		ArrayList<UserAddressItemDto> dtos = getIntent().getParcelableArrayListExtra("addressList");
		if (dtos != null) {
			// 从订单页面过来的
			this.addressList = this.getIntent().getParcelableArrayListExtra("addressList");
			// The extra is appended to the empty buffer; if the extra is missing,
			// StringBuffer.append adds the text "null".
			this.selectedAddressId.append(this.getIntent().getStringExtra("addressId"));
			this.fromPage = "orderform";
			this.initList();
		} else {
			// 个人中心过来的
			this.fromPage = "usercenter";
			new AddressLoadTask(this).execute();
		}
	}
}
