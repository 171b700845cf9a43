/*
 * Drives the branches tab end to end under Robolectric against the shared local server. Each test
 * starts the app through StartTest.firstStart, switches to the branches tab, and then acts on real
 * views through clicks and synthetic touches. The helpers build on each other: branchesTab finds
 * and clicks the tab, branches waits for loading to end and reads row texts through rows, open
 * clicks a named row and waits for the details screen, and header takes the details header out of
 * the goods list. Tests that swap UrlConstants.subBranchUrl for DEAD depend on restoreUrls to put
 * the server address back, because the URL is a static field shared by every test.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.amap.mapapi.map.MapView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.gui.widget.AreaDialog;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.url.UrlConstants;
import com.elreza.appfactory.util.AppHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Branches, branch details, a branch on the map and calls, from the branches tab. */
@RunWith(RobolectricTestRunner.class)
public class BranchJobsTest {

	/**
	 * Local address on port 1, where loads fail; tests put it into the URL constants to drive the
	 * failure, cache and reload paths.
	 */
	private static final String DEAD = "http://127.0.0.1:1/server/X";
	/**
	 * Branch URL as the server setup leaves it, captured once so restoreUrls can undo any swap to
	 * DEAD.
	 */
	private static String branchesUrl;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
		// Read only after startServer, so the saved value is the one the server setup put in
		// place.
		branchesUrl = UrlConstants.subBranchUrl;
	}

	/**
	 * Runs after every test, failed ones included, because subBranchUrl is static and a DEAD value
	 * left behind would break the next test's loads.
	 */
	@After
	public void restoreUrls() {
		UrlConstants.subBranchUrl = branchesUrl;
	}

	/** Clicks the tab that shows the branches. */
	private static SubbranchActivity branchesTab(MainActivity main) {
		// The tabs are matched by index: position i in the configured tab bar is taken to be child
		// i of the tab widget.
		List<ModelConfigurationBean> tabs = AppConfig.configuration.getTabBar();
		for (int i = 0; i < tabs.size(); i++) {
			// Matched by class identity, so only the tab whose target model is exactly
			// SubbranchActivity gets clicked.
			if (tabs.get(i).getTargetModel() == SubbranchActivity.class) {
				main.getTabWidget().getChildAt(i).performClick();
			}
		}
		return (SubbranchActivity) main.getCurrentActivity();
	}

	/** The texts of a view in each row of the list (headers and footers left out). */
	private static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		// Starts after the header views and stops before the footers, so the result holds data
		// rows only. A null adapter, before the list is set up, gives an empty list.
		for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++) {
			// Each row is built fresh with a null convertView, so the text read does not depend on
			// which rows the list has laid out on screen.
			texts.add(((TextView) a.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** The listed branches, once loading has ended. */
	private static List<String> branches(SubbranchActivity shops) {
		// Reading before loading ends could see an empty or stale adapter, so the loading view
		// must be GONE first.
		waitFor(() -> shops.loadingView.getVisibility() == View.GONE);
		return rows(shops.listView, R.id.subbranch_name);
	}

	/** Pulls the list down past the refresh height, lets go, and waits until the refresh header closes. */
	private static void pullToRefresh(ListView list) {
		// Every event shares down time t and its event time grows with y, which gives a steady
		// drag from y=100 down to 600 in 50-pixel steps.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 150; y <= 600; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
		// Row 0 of the adapter is the refresh header; its first child's first child is the hint
		// text.
		TextView hint = (TextView) ((ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).getChildAt(0);
		// Right after release the hint must already show the refreshing text; the wait below then
		// holds until it falls back to the pull hint, which marks the refresh as finished.
		assertEquals("正在刷新...", hint.getText().toString());
		waitFor(() -> hint.getText().toString().equals("下拉刷新"));
	}

	/** Opens the area picker and chooses the area of the city, both by name. */
	private static AreaDialog chooseArea(SubbranchActivity shops, String city, String area) {
		// The button stays disabled until the cities arrive with the branches, so callers must
		// load the list first.
		shops.locationButton.performClick();
		AreaDialog dialog = (AreaDialog) ShadowDialog.getLatestDialog();
		ListView cities = (ListView) dialog.findViewById(R.id.area_city_list);
		// The index among data rows is used directly as the click position, which assumes the
		// dialog lists have no header views; a name that is not found gives -1.
		cities.performItemClick(null, rows(cities, R.id.subbranch_city_name).indexOf(city), 0);
		ListView areas = (ListView) dialog.findViewById(R.id.area_area_list);
		areas.performItemClick(null, rows(areas, R.id.subbranch_city_name).indexOf(area), 0);
		return dialog;
	}

	/** Opens the branch of the list by name and waits for its details. */
	private static SubbranchDetailsActivity open(SubbranchActivity shops, String name) {
		// branches() both waits for loading and gives the index among data rows. Adding the header
		// count turns that index into the list position performItemClick expects, e.g. index 1
		// with one header is position 2.
		shops.listView.performItemClick(null, shops.listView.getHeaderViewsCount() + branches(shops).indexOf(name), 0);
		SubbranchDetailsActivity details = next(shops, SubbranchDetailsActivity.class);
		// The details arrive after a load, so the screen is returned only once that field is
		// filled.
		waitFor(() -> details.details != null);
		return details;
	}

	/** The details header (everything above the branch's goods). */
	private static View header(SubbranchDetailsActivity details) {
		ListView goods = (ListView) details.findViewById(R.id.subbranchdetails_goods);
		// Each call builds a new header view. Tests that click inside the header keep one returned
		// instance and read the results from that same instance.
		return goods.getAdapter().getView(1, null, goods);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static boolean shown(View parent, int id) {
		// Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
		return parent.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Checks that the activity opened the dialer for the number. */
	private static void dialed(Activity from, String phone) {
		// Takes the next intent from the shadow's queue of started activities, so dials must be
		// checked in the order they were started.
		Intent dial = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());
	}

	@Test
	public void branchesOfTheCityRefreshAndOpenTheirDetails() {
		SubbranchActivity shops = branchesTab(StartTest.firstStart());
		// The server's branches for the first city, in list order.
		assertEquals(Arrays.asList("王府井店", "三里屯店", "中关村店"), branches(shops));
		// Data row 1 is 三里屯店, so its description row is checked.
		assertEquals("北京市朝阳区三里屯路19号", rows(shops.listView, R.id.subbranch_description).get(1));
		// Unchanged content comes back as timestamp "-1": the list on screen stays as it was.
		ListAdapter before = shops.listView.getAdapter();
		pullToRefresh(shops.listView);
		assertSame(before, shops.listView.getAdapter());
		// Opening works on the list that the refresh left in place.
		SubbranchDetailsActivity details = open(shops, "三里屯店");
		assertEquals("三里屯店", text(details.getWindow().getDecorView(), R.id.subbranchdetails_name));
	}

	@Test
	public void aChosenAreaFiltersTheBranchesAndIsKept() {
		SubbranchActivity shops = branchesTab(StartTest.firstStart());
		// The area choice needs the cities that come with the branches.
		assertFalse(shops.locationButton.isEnabled());
		// Waiting for the branches to load is what enables the location button.
		branches(shops);
		assertTrue(shops.locationButton.isEnabled());
		Dialog dialog = chooseArea(shops, "上海", "浦东新区");
		// The area choice closes the picker by itself.
		assertFalse(dialog.isShowing());
		assertEquals("浦东新区", shops.locationButton.getText().toString());
		// The list reloads with only the chosen area's branch.
		assertEquals(Arrays.asList("陆家嘴店"), branches(shops));
		// Opened again, the branches tab keeps the area and lists its branches.
		SubbranchActivity again = Robolectric.buildActivity(SubbranchActivity.class).setup().get();
		assertEquals("浦东新区", again.locationButton.getText().toString());
		assertEquals(Arrays.asList("陆家嘴店"), branches(again));
	}

	@Test
	public void branchesAreCachedAndAFailedLoadOffersRetry() {
		MainActivity main = StartTest.firstStart();
		// Set before the tab opens, so the very first branch load fails.
		UrlConstants.subBranchUrl = DEAD;
		SubbranchActivity shops = branchesTab(main);
		// A failed first load leaves the list empty and shows the reload layout.
		assertTrue(branches(shops).isEmpty());
		assertTrue(shops.reloadLayout.getVisibility() == View.VISIBLE);
		// The URL goes back before the reload tap, so the retry reaches the server.
		UrlConstants.subBranchUrl = branchesUrl;
		shops.reloadLayout.performClick();
		assertEquals(3, branches(shops).size());
		assertFalse(shops.reloadLayout.getVisibility() == View.VISIBLE);
		// With the server down, the list comes from the cache; a refresh that fails keeps it.
		UrlConstants.subBranchUrl = DEAD;
		SubbranchActivity again = Robolectric.buildActivity(SubbranchActivity.class).setup().get();
		// Both sides go through branches(), so the new activity's list is compared only after its
		// own loading ends.
		assertEquals(branches(shops), branches(again));
		pullToRefresh(again.listView);
		assertEquals(3, branches(again).size());
		// A failed refresh does not bring back the reload layout while cached rows are shown.
		assertFalse(again.reloadLayout.getVisibility() == View.VISIBLE);
	}

	@Test
	public void aCachedListOfAnotherCityIsReplacedWhenTheTabOpens() {
		MainActivity main = StartTest.firstStart();
		assertEquals(3, branches(branchesTab(main)).size());
		CityDto city = new CityDto(); // 上海 chosen since, as the home page's city change saves it
		city.setId("2");
		city.setName("上海");
		// Saves a city other than the one the cached list was loaded for.
		AppHelper.saveChoiceCity(main, city);
		SubbranchActivity again = Robolectric.buildActivity(SubbranchActivity.class).setup().get();
		assertEquals("上海", again.locationButton.getText().toString());
		// The wait is on row content and not on the loading view, since rows are already shown
		// before the list of the new city replaces them.
		waitFor(() -> rows(again.listView, R.id.subbranch_name).contains("陆家嘴店"));
		// The new city lists two branches, where the first city listed three.
		assertEquals(2, rows(again.listView, R.id.subbranch_name).size());
	}

	@Test
	public void branchDetailsShowTheBranchItsImagesAndGoods() {
		SubbranchDetailsActivity details = open(branchesTab(StartTest.firstStart()), "王府井店");
		View top = header(details);
		ViewGroup phones = (ViewGroup) top.findViewById(R.id.subbranchdetails_ll_tel);
		// One phone number gives one child in the phone row container.
		assertEquals(1, phones.getChildCount());
		assertEquals("010-65001111", text(phones, R.id.subbranchdetails_tel));
		assertEquals("10:00-22:00", text(top, R.id.subbranchdetails_worktime));
		assertEquals("地铁1号线王府井站A口", text(top, R.id.subbranchdetails_bus));
		assertEquals("旗舰店，可容纳200人就餐", text(top, R.id.tv_desc_long));
		assertEquals("北京市东城区王府井大街88号", text(top, R.id.subbranchdetails_add));
		assertEquals("http://www.app.example", text(top, R.id.subbranchdetails_website));
		// Two images in the pager, shown together with the page indicator.
		assertEquals(2, ((ViewPager) top.findViewById(R.id.pager)).getAdapter().getCount());
		assertTrue(shown(top, R.id.indicator));
		assertTrue(shown(top, R.id.subbranchdetails_goods_pro));
		ListView goods = (ListView) details.findViewById(R.id.subbranchdetails_goods);
		// Goods rows are read without the list's headers and footers.
		assertEquals(Arrays.asList("双人麻辣香锅套餐", "四人火锅套餐", "招牌麻辣香锅（外送）"), rows(goods, R.id.goods_name));
		assertEquals("￥88", rows(goods, R.id.goods_newprice).get(0));
		assertEquals("￥128", rows(goods, R.id.goods_oldprice).get(0));
		assertTrue(shown(top, R.id.subbranchdetails_order_call));
		assertTrue(shown(top, R.id.subbranchdetails_visitingservice));
	}

	@Test
	public void aRecycledGoodsRowShowsNoOldPriceForGoodsWithoutOne() {
		SubbranchDetailsActivity details = open(branchesTab(StartTest.firstStart()), "中关村店");
		ListView goods = (ListView) details.findViewById(R.id.subbranchdetails_goods);
		int first = goods.getHeaderViewsCount();
		// A fresh row for the first goods, which has an old price.
		View row = goods.getAdapter().getView(first, null, goods);
		assertEquals("￥128", text(row, R.id.goods_oldprice));
		// Passing the previous row as convertView reuses it, so the adapter must clear the old
		// price left from the first goods when the next goods has none.
		row = goods.getAdapter().getView(first + 1, row, goods);
		assertEquals("冒菜单人餐", text(row, R.id.goods_name));
		assertEquals("", text(row, R.id.goods_oldprice));
	}

	@Test
	public void aBranchWithoutLocationHasNoMapAndALongDescriptionOpensWithMore() {
		SubbranchActivity shops = branchesTab(StartTest.firstStart());
		branches(shops);
		// This branch is listed only in this city and area, so the area is picked first.
		chooseArea(shops, "广州", "越秀区");
		SubbranchDetailsActivity details = open(shops, "北京路店");
		View top = header(details);
		// Without a location, the info view, the address click, the map button, the pager, the
		// website row and the goods header are all off.
		assertFalse(shown(details.getWindow().getDecorView(), R.id.subbranchdetails_info));
		assertFalse(top.findViewById(R.id.subbranchdetails_ll_address).isEnabled());
		assertFalse(shown(top, R.id.subbranchdetails_button));
		assertFalse(shown(top, R.id.pager));
		assertFalse(shown(top, R.id.subbranchdetails_rv_website));
		assertFalse(shown(top, R.id.subbranchdetails_goods_pro));
		// Waited for rather than checked at once, since the more link shows up only some time
		// after the header is built.
		waitFor(() -> shown(top, R.id.subbranchdetails_ll_more));
		assertFalse(shown(top, R.id.tv_desc_long));
		// Tapping more shows the long description and hides the more link.
		top.findViewById(R.id.subbranchdetails_more).performClick();
		assertTrue(shown(top, R.id.tv_desc_long));
		assertFalse(shown(top, R.id.subbranchdetails_ll_more));
	}

	@Test
	public void theAddressOpensTheMapCentredOnTheBranch() {
		SubbranchDetailsActivity details = open(branchesTab(StartTest.firstStart()), "王府井店");
		// This branch has a location, so the info view is shown and the address opens the map.
		assertTrue(shown(details.getWindow().getDecorView(), R.id.subbranchdetails_info));
		header(details).findViewById(R.id.subbranchdetails_ll_address).performClick();
		MyMapActivity map = next(details, MyMapActivity.class);
		// Coordinates are compared within a tolerance of 1e-9.
		assertEquals(39.914, map.latitude, 1e-9);
		assertEquals(116.411, map.longitude, 1e-9);
		MapView view = (MapView) map.findViewById(R.id.map_mapView);
		// The first overlay on the map is the branch marker.
		assertTrue(view.getOverlays().get(0) instanceof MerchantMapOverlay);
		assertSame(view, map.popView.getParent());
		// The pop-up shows the address and the phone on two lines.
		assertEquals("北京市东城区王府井大街88号\n010-65001111", text(map.popView, R.id.mappop_info));
	}

	@Test
	public void callButtonsListThePhonesAndDialTheChosenOne() {
		SubbranchDetailsActivity details = open(branchesTab(StartTest.firstStart()), "王府井店");
		View top = header(details);
		// Tapping the number itself dials at once, without a dialog.
		top.findViewById(R.id.subbranchdetails_tel).performClick();
		dialed(details, "010-65001111");
		// Buttons and numbers are paired by index: the order button lists the first number and the
		// visiting-service button the second.
		int[] buttons = { R.id.subbranchdetails_order_call, R.id.subbranchdetails_visitingservice };
		String[] phones = { "010-65001113", "010-65001112" };
		for (int i = 0; i < buttons.length; i++) {
			top.findViewById(buttons[i]).performClick();
			CallDialog dialog = (CallDialog) ShadowDialog.getLatestDialog();
			ListView list = (ListView) dialog.findViewById(R.id.dialog_list);
			assertEquals(Arrays.asList(phones[i]), rows(list, R.id.phone_number));
			// Picking the only row closes the dialog and dials that number.
			list.performItemClick(null, 0, 0);
			assertFalse(dialog.isShowing());
			dialed(details, phones[i]);
		}
	}

}
