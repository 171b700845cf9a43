package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.url.UrlConstants;
import com.elreza.appfactory.malayouhuo.wxapi.WXEntryActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses, placing and paying an order, my orders, and the order form's rules. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	private static final String ALIPAY = "支付宝客户端支付", COD = "货到付款", AT_STORE = "到店付款";
	/**
	 * Seeds the phone numbers that register() hands out. It is the current seconds mod 100000,
	 * times 100, so each run starts its own block, e.g. 12345 gives 1234500 and the number
	 * "15801234500". The largest seed, 9999900, still fits the eight digits after "158". Runs
	 * started a second apart only reuse numbers after 100 registrations.
	 */
	private static int seq = (int) (System.currentTimeMillis() / 1000 % 100000) * 100;
	private MainActivity main;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void start() {
		main = StartTest.firstStart();
	}

	@After
	public void unpaid() {
		// The paid flag is static and outlives a test, so it is reset after each one. Otherwise a
		// test that sets it to true would make later payments succeed.
		com.alipay.android.app.sdk.a.setPaid(false);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The view with this id among a list's rows, headers and footers. */
	private static View inList(ListView list, int id) {
		// With header or footer views added, this is the ListView's wrapping adapter, so its
		// positions include those views as well as the rows.
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// A null convertView makes the adapter build a new view on each call, so nothing is
			// reused between positions.
			View v = a.getView(i, null, list).findViewById(id);
			if (v != null) {
				return v;
			}
		}
		// Failing here is clearer than the NullPointerException a caller would hit on a missing
		// view.
		throw new AssertionError("no such view in the list");
	}

	/** The i-th row an adapter builds. */
	private static View row(ListAdapter a, int i, ViewGroup parent) {
		return a.getView(i, null, parent);
	}

	/** The labels of the rows of a delivery- or pay-type list. */
	private static List<String> labels(ListAdapter a, ViewGroup parent) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) {
			labels.add(text(row(a, i, parent), R.id.orderform_delivery_item));
		}
		return labels;
	}

	private static void choose(ListAdapter a, int i, ViewGroup parent) {
		row(a, i, parent).findViewById(R.id.orderform_checkbox).performClick();
	}

	/** The drawable resource an image button shows. */
	private static int image(View row, int id) {
		// This is the resource id the shadow drawable was created from. It compares to R.drawable
		// ids without decoding any bitmap.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** Hands a finished screen's result back to the screen that started it for one. */
	private static void returnTo(Activity parent, Activity child) {
		// The result code and intent are only final once the child finishes, so wait for that
		// first.
		waitFor(child::isFinishing);
		// Robolectric does not pass a result back on its own, so it is delivered to the parent by
		// hand.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Registers a fresh phone number through the login screen's register button. */
	private static void register(LoginActivity login) {
		login.findViewById(R.id.login_register).performClick();
		RegisterActivity reg = next(login, RegisterActivity.class);
		// Formats the next seed as eight zero-padded digits after "158", e.g. 1234500 gives
		// "15801234500".
		reg.accountEdit.setText(String.format("158%08d", seq++));
		reg.passwordEdit.setText("123456");
		reg.findViewById(R.id.register_ok).performClick();
		waitFor(reg::isFinishing);
	}

	/** The personal centre tab, shown anew (so it reads the login state again). */
	private PersonalCenterActivity centre() {
		// TabHost ignores a switch to the tab already shown. Moving to tab 0 first makes the next
		// line show the centre again.
		main.getTabHost().setCurrentTab(0);
		main.getTabHost().setCurrentTabByTag("membermanage");
		return (PersonalCenterActivity) main.getCurrentActivity();
	}

	/** A fresh user registers from the centre's header; the centre shown again. */
	private PersonalCenterActivity newUser() {
		PersonalCenterActivity centre = centre();
		// The header row opens the login screen while no one is logged in.
		inList((ListView) centre.findViewById(R.id.personal_list), R.id.personal_content).performClick();
		register(next(centre, LoginActivity.class));
		return centre();
	}

	/** The goods detail screen as the goods list opens it, loaded. */
	private WXEntryActivity detail(String goodsId) {
		Intent intent = new Intent(main, WXEntryActivity.class).putExtra("goodsOrActivityId", goodsId).putExtra("type", 2);
		WXEntryActivity detail = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		// The detail counts as loaded once its loading dialog is hidden.
		waitFor(() -> !shown(detail.findViewById(R.id.goodsdetails_ll_dialog)));
		return detail;
	}

	/** The order form once its addresses have loaded. */
	private static OrderFormActivity form(OrderFormActivity form) {
		// quantityText is only set after the address load ends, so a non-null value marks the form
		// as ready.
		waitFor(() -> form.quantityText != null);
		return form;
	}

	/** Buy on the goods detail, logged in. */
	private OrderFormActivity buy(String goodsId) {
		return buy(detail(goodsId));
	}

	/**
	 * Taking a loaded detail lets one detail screen place several orders in a row.
	 */
	private static OrderFormActivity buy(WXEntryActivity detail) {
		detail.findViewById(R.id.goodsdetails_buy).performClick();
		return form(next(detail, OrderFormActivity.class));
	}

	private static ListView list(OrderFormActivity form) {
		return (ListView) form.findViewById(R.id.orderform_list);
	}

	/** Taps submit on the order form and returns the toast it shows at once. */
	private static String submit(OrderFormActivity form) {
		// Submit lives in a list header or footer, so it is found through the list and not the
		// window.
		inList(list(form), R.id.orderform_submit).performClick();
		return toast();
	}

	private static ListView list(PayOrderFormActivity pay) {
		return (ListView) pay.findViewById(R.id.payorderform_paystyle);
	}

	/** Fills the address form and taps save; returns the toast shown at once. */
	private static String saveAddress(SaveAddressActivity save, String name, String phone, String street) {
		save.nameEdit.setText(name);
		save.phoneEdit.setText(phone);
		save.addressEdit.setText(street);
		save.findViewById(R.id.delivery_save).performClick();
		return toast();
	}

	/** Adds an address from the address list's footer button. */
	private static void addAddress(AddressListActivity list, String name, String phone, String street) {
		inList((ListView) list.findViewById(R.id.address_list), R.id.address_add).performClick();
		SaveAddressActivity save = next(list, SaveAddressActivity.class);
		saveAddress(save, name, phone, street);
		returnTo(list, save);
	}

	private static AddressListActivity addresses(PersonalDataActivity data) {
		data.findViewById(R.id.useraddress).performClick();
		AddressListActivity list = next(data, AddressListActivity.class);
		// The adapter is created once the addresses load, so it must not be read before then.
		waitFor(() -> list.addressAdapter != null);
		return list;
	}

	/** Pays with the selected type and returns the result screen. */
	private static PayOrderResultActivity pay(PayOrderFormActivity pay) {
		inList(list(pay), R.id.payorderform_submit).performClick();
		return next(pay, PayOrderResultActivity.class);
	}

	@Test
	public void addressesAreListedAddedEditedDeletedAndChosenForAnOrder() {
		PersonalCenterActivity centre = newUser();
		inList((ListView) centre.findViewById(R.id.personal_list), R.id.personal_content).performClick();
		PersonalDataActivity data = next(centre, PersonalDataActivity.class);
		AddressListActivity list = addresses(data);
		assertEquals(0, list.addressAdapter.getCount());

		// the form's checks come in order; a landline passes the phone check
		inList((ListView) list.findViewById(R.id.address_list), R.id.address_add).performClick();
		SaveAddressActivity save = next(list, SaveAddressActivity.class);
		assertEquals("请输入收货人姓名", saveAddress(save, "", "13900000000", "北京东城区1号"));
		assertEquals("请输入联系电话", saveAddress(save, "张三", "", "北京东城区1号"));
		assertEquals("请输入格式正确的电话号码", saveAddress(save, "张三", "12345", "北京东城区1号"));
		assertEquals("请输入收货地址", saveAddress(save, "张三", "010-12345678", ""));
		saveAddress(save, "张三", "13900000001", "北京东城区1号");
		returnTo(list, save);
		addAddress(list, "李四", "13900000002", "北京朝阳区2号");
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		assertEquals(2, list.addressAdapter.getCount());
		assertEquals(View.GONE, row(list.addressAdapter, 0, rows).findViewById(R.id.address_choice).getVisibility());

		// a row opens the form filled in (201); the edit replaces the row
		rows.performItemClick(null, 1, 0);
		save = next(list, SaveAddressActivity.class);
		assertEquals("张三", save.nameEdit.getText().toString());
		saveAddress(save, "张三", "13900000001", "北京东城区3号");
		returnTo(list, save);
		assertEquals(2, list.addressAdapter.getCount());
		assertEquals("北京东城区3号", text(row(list.addressAdapter, 0, rows), R.id.address_description));

		// in order mode the first address is the order's; the list marks it and returns the one chosen
		OrderFormActivity form = buy("8");
		assertEquals("张三", form.addressNameText.getText().toString());
		form.addressLayout.performClick();
		AddressListActivity chooser = next(form, AddressListActivity.class);
		ListView choices = (ListView) chooser.findViewById(R.id.address_list);
		assertEquals(R.drawable.going_yes, image(row(chooser.addressAdapter, 0, choices), R.id.address_choice));
		assertEquals(R.drawable.going_no, image(row(chooser.addressAdapter, 1, choices), R.id.address_choice));
		row(chooser.addressAdapter, 1, choices).findViewById(R.id.address_choice).performClick();
		returnTo(form, chooser);
		assertEquals("李四", form.addressNameText.getText().toString());
		assertEquals("北京朝阳区2号", form.addressStreetText.getText().toString());

		// a long press asks before deleting; the server forgets the address
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除该地址？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.addressAdapter.getCount() == 1);
		AddressListActivity again = addresses(data);
		assertEquals(1, again.addressAdapter.getCount());
		assertEquals("张三", text(row(again.addressAdapter, 0, (ListView) again.findViewById(R.id.address_list)), R.id.address_name));
	}

	@Test
	public void buyingPlacesTheOrderAndPaysThroughAlipay() {
		WXEntryActivity detail = detail("8");
		detail.findViewById(R.id.goodsdetails_buy).performClick();
		LoginActivity login = next(detail, LoginActivity.class);
		assertEquals(100, login.target);
		register(login);
		// addresses that fail to load show the reload view; a tap on it loads them
		String addresses = UrlConstants.userAddressListUrl;
		// Nothing listens on port 1 of the loopback address, so the address load fails and the
		// reload view appears.
		UrlConstants.userAddressListUrl = "http://127.0.0.1:1/";
		detail.findViewById(R.id.goodsdetails_buy).performClick();
		OrderFormActivity failed = next(detail, OrderFormActivity.class);
		waitFor(() -> shown(failed.reloadLayout));
		// Restored before the tap, so the reload reaches the test server and succeeds.
		UrlConstants.userAddressListUrl = addresses;
		failed.reloadLayout.performClick();
		form(failed);
		detail.findViewById(R.id.goodsdetails_buy).performClick();
		OrderFormActivity form = form(next(detail, OrderFormActivity.class));
		assertEquals("麻辣小龙虾（外送）", ((TextView) inList(list(form), R.id.orderform_name)).getText().toString());

		// no address yet: the add row opens the address form, and the saved address becomes the order's
		assertTrue(shown(form.addAddressLayout));
		form.addAddressLayout.performClick();
		SaveAddressActivity save = next(form, SaveAddressActivity.class);
		saveAddress(save, "王五", "13911112222", "北京海淀区5号");
		returnTo(form, save);
		assertTrue(shown(form.addressLayout));
		assertEquals("王五", form.addressNameText.getText().toString());

		inList(list(form), R.id.orderform_plus).performClick();
		assertEquals("2", form.quantityText.getText().toString());
		// 2 × 98.00 = 196.00.
		assertEquals("196.00", form.totalPriceText.getText().toString());
		assertEquals(Arrays.asList("物流配送", "到店自提"), labels(form.deliverTypeAdapter, list(form)));
		// Position 0 is 物流配送, which needs an address.
		choose(form.deliverTypeAdapter, 0, list(form));
		submit(form);

		// the order as placed, and the pay types for logistics: Alipay (chosen) and cash on delivery
		PayOrderFormActivity pay = next(form, PayOrderFormActivity.class);
		// The header is not attached to a window, so its root view is the header itself, and it
		// holds every order field.
		View head = inList(list(pay), R.id.payorderform_name).getRootView();
		assertEquals("麻辣小龙虾（外送）", text(head, R.id.payorderform_name));
		assertEquals("2", text(head, R.id.payorderform_number));
		assertEquals("196.00", text(head, R.id.payorderform_totalprice));
		assertEquals("物流配送", text(head, R.id.payorderform_style));
		// Name, three spaces and the phone on one line, then the street on the next.
		assertEquals("王五   13911112222\n北京海淀区5号", text(head, R.id.payorderform_address));
		assertEquals(Arrays.asList(ALIPAY, COD), labels(pay.payTypeAdapter, list(pay)));
		assertEquals(R.drawable.going_yes, image(row(pay.payTypeAdapter, 0, list(pay)), R.id.orderform_checkbox));

		// the Alipay stand-in answers unpaid: the failure screen, whose button returns to pay again
		PayOrderResultActivity result = pay(pay);
		assertEquals("支付失败！", text(result, R.id.payresult_titleresult));
		assertTrue(shown(result.findViewById(R.id.payresult_fail)));
		assertEquals("重新支付", text(result, R.id.payresult_submit));
		result.findViewById(R.id.payresult_submit).performClick();
		// Paying again closes the result screen and keeps the pay form's submit button enabled.
		assertTrue(result.isFinishing());
		assertTrue(pay.submitButton.isEnabled());

		// The next payment succeeds. The flag is set back to false after the test.
		com.alipay.android.app.sdk.a.setPaid(true);
		result = pay(pay);
		assertEquals("恭喜您，购买成功", text(result, R.id.payresult_titleresult));
		assertFalse(pay.orderNum.isEmpty());
		assertEquals(pay.orderNum, text(result, R.id.payresult_num));
		assertEquals("196.00元", text(result, R.id.payresult_price));
		assertEquals(ALIPAY, text(result, R.id.payresult_paytype));
		// Pay time is shown as yyyy-MM-dd HH:mm:ss.
		assertTrue(text(result, R.id.payresult_paytime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	/** Buys the goods again and again, each time for self pick-up, up to its pay form. */
	private void placePickUpOrders(String goodsId, int count) {
		WXEntryActivity detail = detail(goodsId);
		for (int i = 0; i < count; i++) {
			OrderFormActivity form = buy(detail);
			// Position 1 is 到店自提, so these orders need no address.
			choose(form.deliverTypeAdapter, 1, list(form));
			submit(form);
			next(form, PayOrderFormActivity.class);
		}
	}

	/** Pulls the list down well past the refresh height and lets go. */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Every event shares the same down time t, with event times that grow, so the list reads
		// one continuous drag.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Moves in 50 px steps from y 150 to 500, a 400 px pull from the press at y 100.
		for (int y = 150; y <= 500; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	private static void tab(MyOrderListActivity orders, View button) {
		button.performClick();
		// A tab's reload is finished once the loading view is hidden.
		waitFor(() -> !shown(orders.loadingView));
	}

	/** The "查看更多" footer of the order list, or null while it is hidden. */
	private static View more(ListView list) {
		ListAdapter a = list.getAdapter();
		// The last adapter position is the footer. Only its first child is hidden, so the footer
		// stays at that position even when nothing more can load.
		View footer = ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
		return footer.getVisibility() == View.VISIBLE ? footer : null;
	}

	/** My orders, opened from the personal centre and loaded. */
	private MyOrderListActivity myOrders() {
		PersonalCenterActivity centre = centre();
		((ListView) centre.findViewById(R.id.personal_list)).performItemClick(null, 2, 0); // rows: header, 我的投票, 我的订单
		MyOrderListActivity orders = next(centre, MyOrderListActivity.class);
		// Both must hold. The adapter appears with the first page, and the loading view clears
		// after it.
		waitFor(() -> orders.orderAdapter != null && !shown(orders.loadingView));
		return orders;
	}

	@Test
	public void myOrdersByPayTypePageRefreshOpenTheDetailAndPayAnUnpaidOrder() {
		newUser();
		// Six orders with a page size of five leave exactly one order for the second page.
		placePickUpOrders("8", 6);
		MyOrderListActivity orders = myOrders();

		// online payment: five a page, newest first, each unpaid with its pay button
		assertEquals(5, orders.orderAdapter.getCount());
		View first = row(orders.orderAdapter, 0, orders.orderList);
		assertEquals("麻辣小龙虾（外送）", text(first, R.id.order_name));
		assertEquals("总金额：98.00", text(first, R.id.order_price));
		assertTrue(shown(first.findViewById(R.id.order_status_bt)) && !shown(first.findViewById(R.id.order_status)));
		more(orders.orderList).performClick();
		// "More" appends the sixth order and then hides itself.
		waitFor(() -> orders.orderAdapter.getCount() == 6);
		assertNull(more(orders.orderList));
		pull(orders.orderList);
		// Refreshing drops back to the first page of five.
		waitFor(() -> orders.orderAdapter.getCount() == 5);

		tab(orders, orders.middleButton);
		assertTrue(shown(orders.emptyView));
		assertEquals("暂无货到付款订单", orders.emptyView.getText().toString());
		tab(orders, orders.rightButton);
		assertEquals("暂无到店付款订单", orders.emptyView.getText().toString());
		tab(orders, orders.leftButton);
		assertEquals(5, orders.orderAdapter.getCount());
		// Row 0 is the newest order. Its number is checked later on the pay form and after the
		// move to the at-store tab.
		String number = orders.orders.get(0).getOrdernum();

		// a row opens the order's detail
		orders.orderList.performItemClick(null, 1, 0);
		PayOrderDetailActivity detail = next(orders, PayOrderDetailActivity.class);
		waitFor(() -> detail.orderDetail != null && !shown(detail.loadingView));
		View head = inList((ListView) detail.findViewById(R.id.payorderform_paystyle), R.id.payorderform_name).getRootView();
		assertEquals("订单详情", text(detail, R.id.payorderform_title));
		assertEquals("麻辣小龙虾（外送）", text(head, R.id.payorderform_name));
		assertEquals("1", text(head, R.id.payorderform_number));
		assertEquals("到店自提", text(head, R.id.payorderform_style));
		assertEquals("98.00", text(head, R.id.payorderform_totalprice));
		assertTrue(!shown(head.findViewById(R.id.payorderform_ll_address)));

		// the pay button pays that order; paying at the store records the type and moves it to that tab
		row(orders.orderAdapter, 0, orders.orderList).findViewById(R.id.order_status_bt).performClick();
		PayOrderFormActivity pay = next(orders, PayOrderFormActivity.class);
		waitFor(() -> pay.payTypeAdapter != null);
		// The pay form is for the order whose button was tapped, not a new one.
		assertEquals(number, pay.orderNum);
		assertEquals(Arrays.asList(ALIPAY, AT_STORE), labels(pay.payTypeAdapter, list(pay)));
		View payHead = inList(list(pay), R.id.payorderform_name).getRootView();
		assertEquals("98.00", text(payHead, R.id.payorderform_totalprice));
		assertTrue(shown(payHead.findViewById(R.id.payorderform_ll_delivertype)) && !shown(payHead.findViewById(R.id.payorderform_ll_address)));
		// For a pick-up order, position 1 is 到店付款.
		choose(pay.payTypeAdapter, 1, list(pay));
		PayOrderResultActivity result = pay(pay);
		assertEquals("订单提交成功", text(result, R.id.payresult_titleresult));
		assertEquals(AT_STORE, text(result, R.id.payresult_paytype));
		assertEquals("下单时间：", text(result, R.id.payresult_ipaytime));
		// five online orders are left: the next page comes back empty and the five stay listed
		more(orders.orderList).performClick();
		waitFor(() -> more(orders.orderList) == null);
		assertTrue(shown(orders.orderList) && !shown(orders.emptyView));
		assertEquals(5, orders.orderAdapter.getCount());
		tab(orders, orders.rightButton);
		// Only the order just paid at the store is here, so there is no second page.
		assertEquals(1, orders.orderAdapter.getCount());
		assertNull(more(orders.orderList));
		assertEquals(number, orders.orders.get(0).getOrdernum());
		assertEquals("未提取", text(row(orders.orderAdapter, 0, orders.orderList), R.id.order_status));
	}

	@Test
	public void myOrdersShowTheEmptyViewBeforeTheFirstOrderAndAfterItIsPaidAtTheStore() {
		newUser();
		// no orders yet: the first load and a tab's reload both show the empty view
		MyOrderListActivity none = myOrders();
		tab(none, none.middleButton);
		assertTrue(shown(none.emptyView));
		placePickUpOrders("8", 1);
		MyOrderListActivity orders = myOrders();
		row(orders.orderAdapter, 0, orders.orderList).findViewById(R.id.order_status_bt).performClick();
		PayOrderFormActivity pay = next(orders, PayOrderFormActivity.class);
		waitFor(() -> pay.payTypeAdapter != null);
		choose(pay.payTypeAdapter, 1, list(pay));
		pay(pay);
		// The list only shows the order's move after a refresh.
		pull(orders.orderList);
		waitFor(() -> shown(orders.emptyView));
		assertEquals("暂无在线支付订单", orders.emptyView.getText().toString());
		assertEquals(0, orders.orderAdapter.getCount());
	}

	@Test
	public void quantityStaysWithinOneTheBuyLimitAndTheStockAndTheTotalFollows() {
		newUser();
		WXEntryActivity soldOut = detail("10");
		soldOut.findViewById(R.id.goodsdetails_buy).performClick();
		assertEquals("该商品库存为0，不能购买！", toast());
		assertNull(shadowOf(soldOut).getNextStartedActivity());

		OrderFormActivity form = buy("4"); // ￥69, at most 2 a user
		View minus = inList(list(form), R.id.orderform_minus), plus = inList(list(form), R.id.orderform_plus);
		minus.performClick();
		assertEquals("数量不能小于1", toast());
		plus.performClick();
		// 2 × 69 = 138.00.
		assertEquals("138.00", form.totalPriceText.getText().toString());
		plus.performClick();
		// A third tap goes over the limit of 2. It is refused with a toast, and the quantity stays
		// at 2.
		assertEquals("该商品限购数量为2", toast());
		assertEquals("2", form.quantityText.getText().toString());
		minus.performClick();
		assertEquals("1", form.quantityText.getText().toString());
		assertEquals("69.00", form.totalPriceText.getText().toString());

		OrderFormActivity few = buy("9"); // no limit, a small stock
		View more = inList(list(few), R.id.orderform_plus);
		// Taps until the form records a toast. The loop is capped at 100 taps so it cannot run
		// forever.
		for (int i = 0; i < 100 && few.toast == null; i++) {
			more.performClick();
		}
		// The refusal names the stock, and the quantity stops at exactly that stock.
		assertEquals("该商品库存为" + few.quantityText.getText(), toast());
		assertEquals(few.goodsDetails.getQuantity(), few.quantityText.getText().toString());
	}

	@Test
	public void submitChecksPhoneDeliveryAndAddressAndPayTypesFollowTheDelivery() {
		newUser();
		OrderFormActivity form = buy("8");
		form.phoneEdit.setText("");
		assertEquals("请填写联系电话！", submit(form));
		form.phoneEdit.setText("12345");
		assertEquals("联系电话格式不正确！", submit(form));
		// A landline passes the phone check, so the next check is delivery.
		form.phoneEdit.setText("010-12345678");
		assertEquals("请选择配送方式！", submit(form));
		choose(form.deliverTypeAdapter, 0, list(form));
		// Logistics was chosen and no address exists yet, so the address check fails.
		assertEquals("请选择收货地址！", submit(form));
		// A failed check never opens the pay form.
		assertNull(shadowOf(form).getNextStartedActivity());

		// self pick-up needs no address, and cash on delivery is not offered with it
		choose(form.deliverTypeAdapter, 1, list(form));
		// Self pick-up hides both the add-address row and the address row.
		assertTrue(!shown(form.addAddressLayout) && !shown(form.addressLayout));
		submit(form);
		PayOrderFormActivity pay = next(form, PayOrderFormActivity.class);
		assertEquals(Arrays.asList(ALIPAY, AT_STORE), labels(pay.payTypeAdapter, list(pay)));

		// vouchers (goods type 1) have no delivery or address to check
		form = buy("1");
		assertTrue(!shown(form.deliverTypeLayout) && !shown(form.addAddressLayout));
		submit(form);
		pay = next(form, PayOrderFormActivity.class);
		assertEquals(Arrays.asList(ALIPAY, AT_STORE), labels(pay.payTypeAdapter, list(pay)));
		View head = inList(list(pay), R.id.payorderform_name).getRootView();
		assertTrue(!shown(head.findViewById(R.id.payorderform_ll_delivertype)) && !shown(head.findViewById(R.id.payorderform_ll_address)));
		// submitting it again with no session stored (as after a restart) logs in first and sends the same delivery type
		AppConfig.setSessionId(null);
		submit(form);
		// The voucher order is sent with the delivery type "0" again after logging in.
		assertEquals("0", next(form, PayOrderFormActivity.class).getIntent().getStringExtra("deliverType"));
	}
}
