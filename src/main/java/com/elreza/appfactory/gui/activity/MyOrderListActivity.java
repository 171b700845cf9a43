/*
 * Shows the user's orders for one payment type in a pull-to-load list. onCreate binds the views,
 * styles three payment tabs from AppConfig's goods sort labels, and attaches the refresh, scroll,
 * item and tab listeners. onStart resets page to "1" and loads. loadOrders and refreshOrders both
 * build a request from the shared page and payType fields plus the session id and merchant
 * resources, then start a LoadOrdersTask or a RefreshOrdersTask. getStatusText turns an order's
 * status and its consume and dispatch flags into a label for the current payType, and
 * showEmptyText picks the empty-list message.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.OrderItemDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends Activity implements View.OnClickListener {

	

	private ImageButton backButton;
	private RelativeLayout titleLayout;
	private LinearLayout sortLayout;

	Button leftButton;
	Button middleButton;
	Button rightButton;

	PullLoadListView orderList;

	LinearLayout reloadLayout;

	View loadingView;
	
	TextView emptyView;

	boolean firstLoad;

	/**
	 * Kept as a string and sent as-is; refreshOrders and onStart reset it to "1".
	 */
	String page = "1";
	LoadMoreOrdersTask loadTask;

	OrderAdapter orderAdapter;

	/**
	 * Must always hold an integer string, because showEmptyText parses it; "1" is the
	 * online-payment tab selected at start.
	 */
	String payType = "1";



	List<OrderItemDto> orders = new ArrayList<OrderItemDto>();

	private LayoutInflater inflater;
	
	Resources resources;

	final void  loadOrders() {
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			// Only loadTask is checked here; the task started below is not stored in it.
			loadTask.cancel(true);
		}
		RequestMyOrdersListDto reqeust = buildRequest();

		new LoadOrdersTask(MyOrderListActivity.this).execute(reqeust);

	}

	final void refreshOrders() {
		// Resets to the first page before the request is built, so a refresh never continues from
		// a later page.
		page = "1";
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}

		RequestMyOrdersListDto reqeust = buildRequest();

		new RefreshOrdersTask(MyOrderListActivity.this).execute(reqeust);

	}
	final void showEmptyText(){
		// Any value other than 4, 2 or 1 leaves the empty text unchanged; a non-numeric payType
		// throws NumberFormatException.
		switch (Integer.parseInt(payType)) {
		case 4:
			emptyView.setText("暂无到店付款订单");
			break;
		case 2:
			emptyView.setText("暂无货到付款订单");
			break;
		case 1:
			emptyView.setText("暂无在线支付订单");
			break;
		default:
			break;
		}
	}

	final RequestMyOrdersListDto buildRequest() {
		RequestMyOrdersListDto request = new RequestMyOrdersListDto();
		// page and payType are read when the request is built, so any change to them must come
		// before this call.
		request.setP(page);
		request.setSessionid(AppConfig.getSessionId());
		request.setPaytype(payType);
		request.setMerchantid(resources.getString(R.string.merchantid));
		request.setPid(resources.getString(R.string.pid));
		
		return request;
	}

	private void initViews() {
		emptyView=(TextView) findViewById(R.id.myorderlist_empty);
		titleLayout = (RelativeLayout) findViewById(R.id.orders_rl_title);
		titleLayout.setBackgroundColor(AppConfig.configuration.getColor());
		sortLayout = (LinearLayout) findViewById(R.id.orders_sort_btn);
		backButton = (ImageButton) findViewById(R.id.myorderlist_return);
		backButton
				.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		backButton.setOnClickListener(new BackClickListener(MyOrderListActivity.this));

		// Inflated without a parent and added below as the list footer.
		View divider = inflater.inflate(R.layout.sortdivider, null);

		leftButton = (Button) findViewById(R.id.left);

		middleButton = (Button) findViewById(R.id.middle);

		rightButton = (Button) findViewById(R.id.right);

		reloadLayout = (LinearLayout) findViewById(R.id.orders_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.orders_loading);
		loadingView.setOnClickListener(this);

		orderList = (PullLoadListView) findViewById(R.id.orders_list);
		sortLayout.setVisibility(View.VISIBLE);
		// The start state matches the left tab: payType "1", the left button with its selected
		// background, and the others with their normal one. The goods sort labels must have at
		// least three entries.
		payType = "1";
		firstLoad = true;
		leftButton
				.setBackgroundDrawable(resources.getDrawable(
						AppConfig.configuration.getGoodsSortLabel()
								.get(0).getSelectedBackground()));

		middleButton
				.setBackgroundDrawable(resources.getDrawable(
						AppConfig.configuration.getGoodsSortLabel()
								.get(1).getBackground()));
		rightButton
				.setBackgroundDrawable(resources.getDrawable(
						AppConfig.configuration.getGoodsSortLabel()
								.get(2).getBackground()));

		orderList.setXListViewListener(new OrderListRefreshListener(
				MyOrderListActivity.this));
		// 添加分隔线
		orderList.addFooterView(divider);

		orderList.setOnItemClickListener(new OrderItemClickListener(MyOrderListActivity.this));
		orderList.setOnScrollListener(new OrderListScrollListener(MyOrderListActivity.this));
		middleButton.setOnClickListener(new OrderTabSecondClickListener(MyOrderListActivity.this));
		leftButton.setOnClickListener(new OrderTabFirstClickListener(MyOrderListActivity.this));
		rightButton.setOnClickListener(new OrderTabThirdClickListener(MyOrderListActivity.this));

	}



	/**
	 * 处理订单状态显示问题
	 */
	public String getStatusText(int status, String consume, String dispatch) {
		String text = "";
		// 在线支付
		if (payType.equals("1")) {
			switch (status) {
			case -1:
				text = "已取消";
				break;
			case 0:
				text = "未支付";
				break;
			case 1:
				text = consume.equals("1") ? "已支付/未消费" : dispatch
						.equals("1") ? "已支付/未发货" : "已支付/未提取";
				break;
			case 2:
				text = consume.equals("1") ? "已支付/已消费" : dispatch
						.equals("1") ? "已支付/已发货" : "已支付/已提取";
				break;
			default:
				break;
			}
			// 到店或货到
		} else if (payType.equals("2")) {
			switch (status) {
			case -1:
				text = "已作废";
				break;
			case 0:
				text = consume.equals("1") ? "未消费" : "未发货";
				break;

			case 2:
				text = consume.equals("1") ? "已消费" : "已发货";
				break;
			default:
				break;
			}

		} else {
			switch (status) {
			case -1:
				text = "已作废";
				break;
			case 0:
				text = consume.equals("1") ? "未消费" : "未提取";
				break;

			case 2:
				text = consume.equals("1") ? "已消费" : "已提取";
				break;
			default:
				break;
			}

		}

		return text;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.orders_reload:
			loadOrders();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorderlist);
		inflater=getLayoutInflater();
		resources=getResources();
		initViews();
		// onStop calls stopLoading on this field, so it relies on onCreate having assigned it.
		imageLoader=com.image.loader.ImageLoader.getInstance(this.getApplicationContext());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Every return to the foreground reloads from the first page.
		page = "1";

		loadOrders();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask = null;
		}
		imageLoader.stopLoading();
	}

	com.image.loader.ImageLoader imageLoader;
}
