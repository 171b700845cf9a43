/*
 * Exercises the home page, the goods tab and the detail screens reached from them against the
 * shared local server, forcing failures by pointing the main form, goods list or detail URL at
 * DEAD. keepUrls saves those three static URLs before each test and restoreUrls writes them back
 * afterwards, so any test can break them. Helpers switch tabs and wait for loading, build pulls
 * and taps from touch events, read rows straight from adapters, and check started intents through
 * Robolectric shadows. Goods and activity details both open WXEntryActivity with a
 * goodsOrActivityId and a type extra. One test routes the main form through a recording server to
 * read the request it sends.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.List;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.gui.widget.SortDialog;
import com.elreza.appfactory.gui.widget.SubbranchCallDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.malayouhuo.wxapi.WXEntryActivity;
import com.elreza.appfactory.url.UrlConstants;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home page, goods list, goods and group-buy/activity details, from the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeGoodsJobsTest {

	/**
	 * Address on local port 1, where loads fail.
	 */
	private static final String DEAD = "http://127.0.0.1:1/server/X";
	/**
	 * Per-test copies of the URLs, filled by keepUrls before each test.
	 */
	private String mainForm, goodsList, detail;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void keepUrls() {
		mainForm = UrlConstants.mainFormUrl;
		goodsList = UrlConstants.goodsListUrl;
		detail = UrlConstants.orderDetailUrl;
	}

	@After
	public void restoreUrls() {
		UrlConstants.mainFormUrl = mainForm;
		UrlConstants.goodsListUrl = goodsList;
		UrlConstants.orderDetailUrl = detail;
	}

	private static HomePageActivity home(MainActivity main) {
		// Tab 0 is the home page; the cast fails if the tab order ever changes.
		main.getTabHost().setCurrentTab(0);
		HomePageActivity home = (HomePageActivity) main.getCurrentActivity();
		waitFor(() -> home.loadingView.getVisibility() == View.GONE);
		return home;
	}

	private static GoodsActivity goods(MainActivity main) {
		// Tab 1 is the goods list.
		main.getTabHost().setCurrentTab(1);
		GoodsActivity goods = (GoodsActivity) main.getCurrentActivity();
		waitFor(() -> goods.loadingView.getVisibility() == View.GONE);
		return goods;
	}

	/** Pulls the list down past the refresh height and lets go. */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Down at 100, moves to 150 and 200, then a jump to 600, each 10 ms apart: the same
		// 500-pixel drag as a long pull, in fewer events.
		int[] ys = { 100, 150, 200, 600 };
		for (int i = 0; i < ys.length; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	/** Taps the middle of the view. */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at the centre 50 ms apart, so the view gets real touch events and not a
		// click call.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2, v.getHeight() / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2, v.getHeight() / 2, 0));
	}

	/** The "查看更多" footer of a PullLoadListView, or null while it is hidden. */
	private static View more(ListView list) {
		ListAdapter a = list.getAdapter();
		// The footer is the adapter's last row, and its first child is the more view, which is
		// hidden once the last page is in.
		View footer = ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
		return footer.getVisibility() == View.VISIBLE ? footer : null;
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The next started intent, checked against the expected class. */
	private static Intent opened(Activity from, String cls) {
		// The start can happen a little after the click, so the queue is polled with peek, which
		// leaves the intent in place for the get below.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// If nothing was started, the failure message names the expected class.
		assertNotNull(cls, intent);
		assertEquals(cls, intent.getComponent().getClassName());
		return intent;
	}

	private static void detailOpened(Activity from, String id, int type) {
		// Both detail kinds open WXEntryActivity; in these tests type 1 is an activity and type 2
		// is goods.
		Intent intent = opened(from, WXEntryActivity.class.getName());
		assertEquals(id, intent.getStringExtra("goodsOrActivityId"));
		assertEquals(type, intent.getIntExtra("type", -1));
	}

	/** The pull-to-refresh header's hint. */
	private static String hint(ListView list) {
		// Row 0 is the refresh header; its first child's first child is the hint.
		ViewGroup content = (ViewGroup) ((ViewGroup) row(list, 0)).getChildAt(0);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	/** Picks the first phone of the latest dialog and checks the dialer intent. */
	private static void dial(Activity from, String uri) {
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
		// Position 0 is the first phone; dialing starts ACTION_DIAL with a tel: URI.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	/** Shares by SMS from the latest dialog; the text names the shop and the title. */
	private static void share(Activity from, String title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDialog);
		dialog.findViewById(R.id.share_sms).performClick();
		String body = shadowOf(from).getNextStartedActivity().getStringExtra("sms_body");
		// The body is put in the failure message so a mismatch shows the text that was sent.
		assertTrue(body, body.contains("川香小馆") && body.contains(title));
	}

	/** Opens the goods detail of the given goods as the goods list does. */
	private static WXEntryActivity detail(String id) {
		// Type 2 opens goods, the same extras the goods list sends.
		Intent intent = new Intent().putExtra("goodsOrActivityId", id).putExtra("type", 2);
		WXEntryActivity d = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		// The loading overlay goes GONE when the load ends, whether it worked or failed.
		waitFor(() -> d.findViewById(R.id.goodsdetails_ll_dialog).getVisibility() == View.GONE);
		return d;
	}

	/** The goods details the detail screen holds. */
	private static PtGoodsDetailsDto details(WXEntryActivity d) {
		try {
			// goodsDetails is private, so it is read by reflection; a missing field becomes a
			// RuntimeException.
			Field f = WXEntryActivity.class.getDeclaredField("goodsDetails");
			f.setAccessible(true);
			return (PtGoodsDetailsDto) f.get(d);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void homePageShowsTheMainFormGroupedByTypeAndOpensEachRowAndBanner() {
		HomePageActivity home = home(StartTest.firstStart());
		assertEquals("川香小馆", text(home, R.id.homepage_shopname));
		assertEquals(AppHelper.getChoiceCity(home).getName(), home.cityButton.getText().toString());
		// 2 activities (type 3), 6 open votes (4), 2 promotions (1), 2 picks (2): one header per group
		assertEquals(12, home.specialGoods.size());
		// null marks a row without a group header; a header shows only where a new type begins.
		String[] heads = { "热门活动", null, "投票活动", null, null, null, null, null, "限时促销", null, "精选推荐", null };
		for (int i = 0; i < heads.length; i++) {
			// Items start at adapter position 2, after two rows above them.
			View row = row(home.listView, i + 2);
			boolean head = row.findViewById(R.id.homepage_sorthead).getVisibility() == View.VISIBLE;
			assertEquals("row " + i, heads[i] != null, head);
			if (head) {
				assertEquals(heads[i], ((TextView) row.findViewById(R.id.homepage_activityname)).getText().toString());
			}
		}
		// Positions 2, 4 and 10 are item 0 (activity), item 2 (vote) and item 8 (promotion) once
		// the offset of 2 is taken off.
		home.listView.performItemClick(null, 2, 0);
		detailOpened(home, "1", 1);
		home.listView.performItemClick(null, 4, 0);
		assertEquals("1", opened(home, VoteDetailsActivity.class.getName()).getStringExtra("voteId"));
		home.listView.performItemClick(null, 10, 0);
		detailOpened(home, "1", 2);

		// four banners: four dots, a looping pager that moves on by itself with its name and dot
		ViewPager pager = home.bannerPager;
		assertEquals(4, home.indicatorViews.length);
		// A count of MAX_VALUE makes the pager loop, and item n shows banner n mod 4.
		assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
		int shown = pager.getCurrentItem();
		// Waits for the pager to move on by one page by itself.
		waitFor(() -> pager.getCurrentItem() == shown + 1);
		// E.g. shown 3000 becomes 3001, which is banner 1.
		int banner = (shown + 1) % 4;
		assertEquals(new String[] { "夏日麻辣节", "招牌麻辣香锅", "品牌故事", "最受欢迎菜品评选" }[banner],
				home.recommendNameView.getText().toString());
		for (int i = 0; i < 4; i++) {
			int dot = i == banner ? R.drawable.home_indicator_sel : R.drawable.home_indicator;
			assertEquals(home.getResources().getDrawable(dot).getConstantState(),
					home.indicatorViews[i].getBackground().getConstantState());
		}
		// each banner opens its screen
		String[] screens = { WXEntryActivity.class.getName(), WXEntryActivity.class.getName(),
				MerchantIntroduceActivity.class.getName(), VoteDetailsActivity.class.getName() };
		for (int i = 0; i < 4; i++) {
			// 3000 is a multiple of 4, so item 3000 + i shows banner i.
			pager.setCurrentItem(3000 + i, false);
			tap(pager);
			Intent intent = opened(home, screens[i]);
			// Only the first two banners open WXEntryActivity, with type 1 and then type 2.
			if (i < 2) {
				assertEquals(i + 1, intent.getIntExtra("type", -1));
			}
		}
	}

	@Test
	public void homePageRetriesAfterAFailureAndKeepsItsFormWhenUnchangedOrOffline() {
		UrlConstants.mainFormUrl = DEAD;
		HomePageActivity home = home(StartTest.firstStart());
		// The failed first load shows the reload view.
		assertEquals(View.VISIBLE, home.reloadView.getVisibility());
		UrlConstants.mainFormUrl = mainForm;
		home.reloadView.performClick();
		// The retry fills specialGoods once the form arrives.
		waitFor(() -> home.specialGoods != null);
		assertEquals(View.GONE, home.reloadView.getVisibility());
		// pulling with unchanged data (same timestamp) keeps the list as it is
		List<SpecialGoodsDto> shown = home.specialGoods;
		pull(home.listView);
		assertEquals("正在刷新...", hint(home.listView));
		waitFor(() -> hint(home.listView).equals("下拉刷新"));
		// The same list object, still 12 long, shows that nothing was replaced.
		assertTrue(shown == home.specialGoods && shown.size() == 12);
		// offline: a pull only tells so, and the next start shows the cached form
		UrlConstants.mainFormUrl = DEAD;
		pull(home.listView);
		waitFor(() -> hint(home.listView).equals("下拉刷新"));
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		assertEquals(12, home.specialGoods.size());
		// Restarting from the splash screen goes straight to MainActivity, since a city is already
		// saved, and the form comes from the cache.
		HomePageActivity again = home(next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class));
		assertEquals(View.GONE, again.reloadView.getVisibility());
		assertEquals(12, again.specialGoods.size());
		assertEquals("川香小馆", text(again, R.id.homepage_shopname));
	}

	@Test
	public void homePageRefreshSendsTheStoredTimestamp() throws Exception {
		// Concurrent, because the recorder writes into it from its own threads while the test
		// reads it.
		Map<String, JsonObject[]> seen = new ConcurrentHashMap<>();
		HttpServer proxy = TestSupport.recorder(seen);
		try {
			HomePageActivity home = home(StartTest.firstStart());
			// Switched only after the first load, so only the refresh goes through the recorder.
			UrlConstants.mainFormUrl = "http://127.0.0.1:" + proxy.getAddress().getPort() + "/MainForm";
			pull(home.listView);
			waitFor(() -> seen.containsKey("MainForm"));
			// The refresh must send back the timestamp the first load stored.
			assertEquals(AppHelper.getPreferenceString(home, "mainformTimestamp", ""),
					seen.get("MainForm")[0].get("timestamp").getAsString());
		} finally {
			// Stopped even when an assertion fails.
			proxy.stop(0);
		}
	}

	@Test
	public void goodsListRefreshesFiltersByTagKeepsItAndOpensARow() {
		GoodsActivity goods = goods(StartTest.firstStart());
		// The first page holds 5 goods.
		assertEquals(5, goods.goods.size());
		assertEquals("全部", goods.tagsButton.getText().toString());
		pull(goods.goodsList);
		assertEquals("正在刷新...", hint(goods.goodsList));
		waitFor(() -> hint(goods.goodsList).equals("下拉刷新"));
		// A refresh with no change still shows 5 goods.
		assertEquals(5, goods.goods.size());
		goods.tagsButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SortDialog);
		assertEquals("全部", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		// the chosen tag's row, recycled for another tag, loses its highlight
		ListView tags = (ListView) dialog.findViewById(R.id.dialog_list);
		View chosen = row(tags, 0);
		assertNotNull(chosen.findViewById(R.id.goodssort_item).getBackground());
		// Reusing the highlighted row as convertView for row 1 must clear its background.
		assertNull(tags.getAdapter().getView(1, chosen, tags).findViewById(R.id.goodssort_item).getBackground());
		// Position 2 is the third tag.
		tags.performItemClick(null, 2, 0);
		waitFor(() -> goods.loadingView.getVisibility() == View.GONE);
		assertEquals("休闲娱乐", goods.tagsButton.getText().toString());
		assertEquals(4, goods.goods.size());
		goods.goodsList.performItemClick(null, 2, 0);
		detailOpened(goods, "12", 2);
		// the next start keeps the tag and shows its cached page 1, even offline
		UrlConstants.goodsListUrl = DEAD;
		GoodsActivity again = goods(next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class));
		assertEquals("休闲娱乐", again.tagsButton.getText().toString());
		assertEquals(View.GONE, again.reloadLayout.getVisibility());
		assertEquals(4, again.goods.size());
	}

	@Test
	public void goodsListRetriesAfterAFailureAndLoadsMorePagesUntilTheLast() {
		UrlConstants.goodsListUrl = DEAD;
		GoodsActivity goods = goods(StartTest.firstStart());
		assertEquals(View.VISIBLE, goods.reloadLayout.getVisibility());
		UrlConstants.goodsListUrl = goodsList;
		goods.reloadLayout.performClick();
		waitFor(() -> goods.loadingView.getVisibility() == View.GONE);
		assertEquals(5, goods.goods.size());
		// 12 goods, 5 a page
		more(goods.goodsList).performClick();
		// Pages of 5, 5 and then 2 bring the count to 10 and then 12, after which the footer
		// hides.
		waitFor(() -> goods.goods.size() == 10);
		more(goods.goodsList).performClick();
		waitFor(() -> goods.goods.size() == 12);
		assertNull(more(goods.goodsList));
		// The last item of the last page has id 1.
		assertEquals("1", goods.goods.get(11).getGoodsid());
	}

	@Test
	public void goodsDetailShowsTheGoodsCallsSharesAndBuys() {
		GoodsActivity goods = goods(StartTest.firstStart());
		goods.goodsList.performItemClick(null, 2, 0);
		WXEntryActivity d = next(goods, WXEntryActivity.class);
		// The name fills in once the detail has loaded.
		waitFor(() -> text(d, R.id.goodsdetails_name).length() > 0);
		assertEquals("桌游畅玩一天", text(d, R.id.goodsdetails_name));
		assertEquals("不限时，含饮料", text(d, R.id.goodsdetails_des));
		assertEquals("￥39", text(d, R.id.goodsdetails_price));
		assertEquals("￥60", text(d, R.id.goodsdetails_old_price));
		assertTrue(text(d, R.id.goodsdetails_period).contains("至"));
		assertEquals(1, ((ViewPager) d.findViewById(R.id.goods_gallery).findViewById(R.id.pager)).getAdapter().getCount());
		// The rich text is loaded into the WebView as data and holds the description.
		assertTrue(shadowOf((WebView) d.findViewById(R.id.goodsdetails_rich)).getLastLoadDataWithBaseURL().data.contains("不限时，含饮料"));
		// branch phones of the chosen city
		d.findViewById(R.id.goodsdetails_call).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof SubbranchCallDialog);
		dial(d, "tel:010-65001111");
		d.findViewById(R.id.gooddetails_share).performClick();
		share(d, "桌游畅玩一天");
		// Buy: not logged in goes to the login with target 100, logged in to the order form
		Button buy = (Button) d.findViewById(R.id.goodsdetails_buy);
		buy.performClick();
		Intent login = opened(d, LoginActivity.class.getName());
		// The login screen gets target 100 and the goods, so it can continue to the order
		// afterwards.
		assertEquals(100, login.getIntExtra("target", -1));
		assertNotNull(login.getParcelableExtra("goodsDetails"));
		// Setting the login flag directly lets the second tap go straight to the order form.
		AppHelper.setPreferenceBoolean(d, "isUserLoginSuccess", true);
		buy.performClick();
		assertEquals("12", ((PtGoodsDetailsDto) opened(d, OrderFormActivity.class.getName())
				.getParcelableExtra("goodsDetails")).getGoodsid());
	}

	@Test
	public void activityDetailShowsTheActivityCallsAndShares() {
		HomePageActivity home = home(StartTest.firstStart());
		home.listView.performItemClick(null, 2, 0);
		WXEntryActivity d = next(home, WXEntryActivity.class);
		waitFor(() -> text(d, R.id.activitydetails_name).length() > 0);
		assertEquals("夏日麻辣节", text(d, R.id.activitydetails_name));
		assertEquals("七月全月，全部门店香锅八折\n每桌限用一次", text(d, R.id.activitydetails_des));
		assertEquals("2024-07-01 至 2030-07-31", text(d, R.id.activitydetails_time));
		assertEquals(2, ((ViewPager) d.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(View.VISIBLE, d.findViewById(R.id.indicator).getVisibility());
		assertTrue(shadowOf((WebView) d.findViewById(R.id.activitydetails_rich)).getLastLoadDataWithBaseURL().data.contains("全部门店香锅八折"));
		d.findViewById(R.id.activitydetails_call).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CallDialog);
		dial(d, "tel:4008001234");
		d.findViewById(R.id.activitydetails_share).performClick();
		share(d, "夏日麻辣节");
	}

	@Test
	public void goodsDetailWithoutAnOriginalPriceShowsNone() {
		StartTest.firstStart();
		WXEntryActivity d = detail("11");
		assertEquals("￥26", text(d, R.id.goodsdetails_price));
		// Without an original price the old-price text is empty.
		assertEquals("", text(d, R.id.goodsdetails_old_price));
	}

	@Test
	public void goodsDetailRefusesEmptyStockShowsDeliveryAndRetriesAfterAFailure() {
		StartTest.firstStart();
		WXEntryActivity soldOut = detail("10");
		assertEquals(View.VISIBLE, soldOut.findViewById(R.id.goodsdetails_soldout).getVisibility());
		// Goods 10 is sold out, so Buy is disabled.
		assertFalse(soldOut.findViewById(R.id.goodsdetails_buy).isEnabled());
		// a failed load shows the reload view; retrying shows delivered goods (bit mask 3: both ways)
		UrlConstants.orderDetailUrl = DEAD;
		WXEntryActivity d = detail("3");
		// The failed load shows the reload view.
		assertEquals(View.VISIBLE, d.findViewById(R.id.goodsdetails_reload).getVisibility());
		UrlConstants.orderDetailUrl = detail;
		d.findViewById(R.id.goodsdetails_reload).performClick();
		waitFor(() -> text(d, R.id.goodsdetails_name).length() > 0);
		assertEquals("物流配送、到店自提", text(d, R.id.goodsdetails_style));
		assertEquals("门店周边五公里", text(d, R.id.goodsdetails_area));
		// This goods has no period row.
		assertEquals(View.GONE, d.findViewById(R.id.goodsdetails_ll_time).getVisibility());
		// a detail still on sale whose stock reads 0 is refused at Buy
		AppHelper.setPreferenceBoolean(d, "isUserLoginSuccess", true);
		// Only the held details are changed, so the sold-out view stays off and the zero stock is
		// caught by the Buy check alone.
		details(d).setQuantity("0");
		d.findViewById(R.id.goodsdetails_buy).performClick();
		assertEquals("该商品库存为0，不能购买！", ShadowToast.getTextOfLatestToast());
		// No screen is started after the refusal.
		assertNull(shadowOf(d).getNextStartedActivity());
	}
}
