/*
 * Drives the More tab's information screens and the member card under Robolectric, against a test
 * server started once for the class. Each network test first uses cut to point one UrlConstants
 * field at an unreachable address. It then opens the screen through the More list and uses
 * failThenRetry to check the reload view and error toast, which also puts the URLs back and taps
 * reload. Only after that does it wait for the screen's loaded field and assert on the views. The
 * cut map holds the replaced values, so restore can undo them mid-test or after each test, even a
 * failed one.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.NoticeDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.url.UrlConstants;
import com.elreza.appfactory.util.LocationHelper;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The information screens of the More list (takeout, appointment, member service, merchant pages, about, feedback), big images and the member card. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

	/**
	 * Filled by cut with each changed field's value before the change, and emptied by restore, so
	 * each change is undone once.
	 */
	private final Map<String, String> cut = new HashMap<>();

	/**
	 * JUnit requires a static method here; the server is shared by every test in the class.
	 */
	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** Points the named UrlConstants field at a closed port until restore(). */
	private void cut(String field) throws Exception {
		// getField only finds public fields, and get(null) only works on a static one, so the name
		// must be a public static field; set also needs it to be non-final.
		Field f = UrlConstants.class.getField(field);
		cut.put(field, (String) f.get(null));
		// The old value is saved on the line above before this overwrite, so restore can put it
		// back.
		f.set(null, "http://127.0.0.1:1/server/X");
	}

	/**
	 * Runs after every test, passed or failed, so later tests see the real URLs; when
	 * failThenRetry has already called it, the map is empty and this run does nothing.
	 */
	@After
	public void restore() throws Exception {
		for (Map.Entry<String, String> e : cut.entrySet()) {
			UrlConstants.class.getField(e.getKey()).set(null, e.getValue());
		}
		cut.clear();
	}

	/** The More tab's activity. */
	private static MoreActivity more(MainActivity main) {
		// More is taken to be the last tab: with n tabs this selects index n-1, and the cast below
		// fails if that tab holds another activity.
		main.getTabHost().setCurrentTab(main.getTabWidget().getTabCount() - 1);
		return (MoreActivity) main.getCurrentActivity();
	}

	/** Taps the More row with that name and checks the screen it opens shows the name as its title. */
	private static <T extends Activity> T open(MoreActivity more, String name, Class<T> screen, int titleId) {
		ListView list = (ListView) more.findViewById(R.id.more_list);
		int row = 0;
		// Linear search over the configured items for the name; the list row is assumed to match
		// the config index, and an unknown name ends in an IndexOutOfBoundsException from get.
		while (!name.equals(AppConfig.configuration.getMoreItemList().get(row).getName())) {
			row++;
		}
		// Passes no view and id 0, so only the position identifies the tapped row.
		list.performItemClick(null, row, 0);
		T shown = next(more, screen);
		// A titleId of 0 skips the title check, as the feedback screen tests do.
		if (titleId != 0) {
			assertEquals(name, text(shown, titleId));
		}
		return shown;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** With the request's URL cut, the screen shows the reload view and the error; the restored URL and a tap on it load the data. */
	private void failThenRetry(Activity a, int reloadId) throws Exception {
		// The reload view only becomes visible once the request to the cut URL has failed.
		waitFor(() -> shown(a, reloadId));
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		// Must come before the click so the retried request reaches the real server instead of
		// failing again.
		restore();
		a.findViewById(reloadId).performClick();
	}

	/** The call dialog lists the phones; tapping a row opens the dialer on it. */
	private static void call(Activity a, String... phones) {
		// The latest dialog must be the one opened by the caller's preceding tap.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CallDialog);
		ListView list = (ListView) dialog.findViewById(R.id.dialog_list);
		// One row per phone number given.
		assertEquals(phones.length, list.getAdapter().getCount());
		// Taps the last row: with one phone that is row 0, with two phones row 1, and the dial
		// intent must then carry the last number.
		list.performItemClick(null, phones.length - 1, 0);
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phones[phones.length - 1], dial.getDataString());
	}

	private static void swipe(ViewPager pager, int fromX, int toX) {
		// Every event shares the down time t, and event times advance 10 ms per step.
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten equal steps; from 100 to 400 the x values are 130, 160 and so on up to 400, and
			// multiplying before dividing keeps them whole.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 100, 0));
		}
		// A rightward swipe (toX greater than fromX) pages back to the previous item.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void takeoutShowsTheNearBranchesTheirGoodsTheNoticeAndCallsTheChosenBranch() throws Exception {
		// Cut before the screen opens, so its first load is the one that fails.
		cut("takeOutUrl");
		VisitingSericeActivity takeout = open(more(StartTest.firstStart()), "外卖", VisitingSericeActivity.class, R.id.visitingservice_shopname);
		failThenRetry(takeout, R.id.visitingservice_reload);
		waitFor(() -> takeout.takeout != null);
		// The request's position is written as longitude,latitude.
		assertEquals("116.404,39.915", takeout.location);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice instanceof NoticeDialog);
		assertEquals("外卖须知", ((TextView) notice.findViewById(R.id.dialog_title)).getText().toString());
		// Confirming closes the first-visit notice before the branch views are checked.
		notice.findViewById(R.id.dialog_confirm).performClick();

		// Beijing's takeout branches, nearest first, and the takeout goods.
		assertEquals("王府井店", text(takeout, R.id.visitingservice_name));
		// Under a kilometre the distance is shown in metres, 607m; the second branch below shows
		// the kilometre form, 5.0km.
		assertEquals("607m", text(takeout, R.id.visitingservice_distance));
		assertEquals(3, ((ListView) takeout.findViewById(R.id.visitingservie_goods)).getAdapter().getCount());
		// Tapping the address row opens the branch chooser overlay, and picking a row closes it
		// again.
		takeout.findViewById(R.id.visitingservice_ll_address).performClick();
		assertTrue(shown(takeout, R.id.visitingservice_rl_subchoice));
		ListView branches = (ListView) takeout.findViewById(R.id.visitingservice_subchoice);
		assertEquals(2, branches.getAdapter().getCount());
		branches.performItemClick(null, 1, 0);
		assertFalse(shown(takeout, R.id.visitingservice_rl_subchoice));
		assertEquals("三里屯店", text(takeout, R.id.visitingservice_name));
		assertEquals("5.0km", text(takeout, R.id.visitingservice_distance));
		takeout.findViewById(R.id.visitingservice_call).performClick();
		call(takeout, "010-64002223");
		// a new fix (as on coming back) reloads the branches: the first is shown and called again
		Object before = takeout.takeout;
		// A new location request reloads the branches and resets the choice to the first branch.
		LocationHelper.getInstance().requestLocation();
		waitFor(() -> takeout.takeout != before);
		assertEquals("王府井店", text(takeout, R.id.visitingservice_name));
		takeout.findViewById(R.id.visitingservice_call).performClick();
		call(takeout, "010-65001112");
	}

	@Test
	public void theServiceNoticePopsUpByItselfOnlyOnTheFirstVisit() {
		MoreActivity more = more(StartTest.firstStart());
		// Two passes over the same screens: the first visit must add two dialogs, one notice per
		// screen, and the second must add none.
		for (boolean first : new boolean[] { true, false }) {
			// Counts the dialogs shown so far, so only those added in this pass are compared.
			int before = ShadowDialog.getShownDialogs().size();
			VisitingSericeActivity takeout = open(more, "外卖", VisitingSericeActivity.class, R.id.visitingservice_shopname);
			AppointmentServiceAtvity appointment = open(more, "预约", AppointmentServiceAtvity.class, R.id.appointment_title);
			// Waits for both screens' data, so any notice they would show has appeared before
			// counting.
			waitFor(() -> takeout.takeout != null && appointment.appointment != null);
			assertEquals(first ? 2 : 0, ShadowDialog.getShownDialogs().size() - before);
		}
		// The info button shows it again on demand.
		VisitingSericeActivity takeout = open(more, "外卖", VisitingSericeActivity.class, R.id.visitingservice_shopname);
		waitFor(() -> takeout.takeout != null);
		assertTrue(shown(takeout, R.id.visitingservice_info));
		// The info button shows the notice even though it no longer pops up by itself.
		takeout.findViewById(R.id.visitingservice_info).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
	}

	@Test
	public void appointmentListsTheBranchesTakingBookingsWithCallButtons() throws Exception {
		cut("appointmentUrl");
		AppointmentServiceAtvity appointment = open(more(StartTest.firstStart()), "预约", AppointmentServiceAtvity.class, R.id.appointment_title);
		failThenRetry(appointment, R.id.appoint_reload);
		waitFor(() -> appointment.appointment != null);
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		assertTrue(shown(appointment, R.id.appointment_info));
		ListView branches = (ListView) appointment.findViewById(R.id.appoint_subbranchs);
		assertEquals(2, branches.getAdapter().getCount());
		// Builds row 1 straight from the adapter with no recycled view, so it does not rely on the
		// list having laid out its children.
		View row = branches.getAdapter().getView(1, null, branches);
		assertEquals("中关村店", ((TextView) row.findViewById(R.id.appoint_shopname)).getText().toString());
		assertEquals("北京市海淀区中关村大街27号", ((TextView) row.findViewById(R.id.appoint_add)).getText().toString());
		// Each row has its own call button, and it calls only that row's branch.
		row.findViewById(R.id.appoint_tel).performClick();
		call(appointment, "010-62003334");
	}

	@Test
	public void memberServiceShowsTheConditionsHowToApplyAndItsImage() throws Exception {
		cut("memberServiceUrl");
		MemberServiceActivity service = open(more(StartTest.firstStart()), "会员服务", MemberServiceActivity.class, R.id.memberservice_shopname);
		failThenRetry(service, R.id.memberservice_reload);
		waitFor(() -> service.service != null);
		assertEquals("会员权益", text(service, R.id.memberservicep_condition));
		assertEquals("会员消费享九折\n生日当月赠送甜品", text(service, R.id.memberservice_condition));
		assertEquals("如何申请", text(service, R.id.memberservicep_right));
		assertEquals("注册并登录后即可成为普通会员", text(service, R.id.memberservice_right));
		// A single image leaves the page indicator hidden, which the next line checks.
		assertEquals(1, ((ViewPager) service.findViewById(R.id.pager)).getAdapter().getCount());
		assertFalse(shown(service, R.id.indicator));
	}

	@Test
	public void merchantIntroductionShowsTheBrandTheFounderAndCalls() throws Exception {
		cut("merchantUrl");
		MerchantIntroduceActivity merchant = open(more(StartTest.firstStart()), "商户介绍", MerchantIntroduceActivity.class, R.id.mechantintroduce_title);
		failThenRetry(merchant, R.id.merchantintroduce_reload);
		waitFor(() -> merchant.merchant != null);
		assertEquals("川香餐饮集团", text(merchant, R.id.mechantintroduce_title));
		assertEquals("品牌介绍", text(merchant, R.id.merchantintroduce_mtitle));
		assertEquals("创立于2008年，专注川味麻辣美食\n全国门店三十余家", text(merchant, R.id.merchantintroduce_des));
		// The brand pager holds two images and the founder pager below holds one.
		assertEquals(2, ((ViewPager) merchant.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals("创始人", text(merchant, R.id.merchantintroduce_people));
		assertEquals("张先生，从业二十年的川菜厨师", text(merchant, R.id.people_des));
		assertEquals(1, ((ViewPager) merchant.findViewById(R.id.people_pager)).getAdapter().getCount());
		merchant.findViewById(R.id.merchantintroduce_call).performClick();
		// Two numbers are offered, and the dialer receives the last one.
		call(merchant, "4008001234", "010-65001111");
	}

	@Test
	public void merchantJoinShowsTheTermsAndCalls() throws Exception {
		cut("merchantJoinUrl");
		MerchantJoinActivity join = open(more(StartTest.firstStart()), "商户加盟", MerchantJoinActivity.class, R.id.mechantjoin_shopname);
		failThenRetry(join, R.id.merchantjoin_reload);
		waitFor(() -> join.merchantJoin != null);
		assertEquals("加盟条件", text(join, R.id.merchantjoin_mtitle));
		assertEquals("加盟费用低，总部统一培训、统一配送\n欢迎来电咨询", text(join, R.id.merchantjoin_des));
		assertEquals(1, ((ViewPager) join.findViewById(R.id.pager)).getAdapter().getCount());
		join.findViewById(R.id.merchant_join_call).performClick();
		call(join, "4008005678");
	}

	@Test
	public void aboutShowsTheShopAndTheMakerWhoseEmailOpensAMailChooser() throws Exception {
		cut("aboutUrl");
		AboutActivity about = open(more(StartTest.firstStart()), "关于我们", AboutActivity.class, R.id.about_title);
		failThenRetry(about, R.id.about_reload);
		waitFor(() -> about.aboutDto != null);
		assertEquals("川香小馆", text(about, R.id.about_shopname));
		assertEquals("麻辣生活，优惠不停", text(about, R.id.about_slogan));
		assertEquals("川香小馆技术部", text(about, R.id.about_promotion));
		assertEquals("support@app.example", text(about, R.id.about_link));
		about.findViewById(R.id.about_link).performClick();
		// The mail link is wrapped in a chooser, and the real SENDTO intent is carried in
		// EXTRA_INTENT.
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@app.example", mail.getDataString());
	}

	@Test
	public void feedbackCountsTheTextSendsItAndCloses() {
		FeedBackActivity feedback = open(more(StartTest.firstStart()), "意见反馈", FeedBackActivity.class, 0);
		feedback.contentEdit.setText("外卖送达很快");
		// The counter shows the content length: six characters give "6".
		assertEquals("6", text(feedback, R.id.feedback_count));
		feedback.infoEdit.setText("13900001111");
		feedback.findViewById(R.id.feedback_submit).performClick();
		// Finishing the screen is the sign that the submit succeeded.
		waitFor(feedback::isFinishing);
	}

	@Test
	public void emptyFeedbackIsRefusedAndTheScreenStays() {
		FeedBackActivity feedback = open(more(StartTest.firstStart()), "意见反馈", FeedBackActivity.class, 0);
		feedback.findViewById(R.id.feedback_submit).performClick();
		// With empty fields the submit fails with a toast instead of closing the screen.
		waitFor(() -> "用户反馈提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void tappingADetailsImageOpensTheBigImagesAtItAndTheCountFollowsTheSwipe() {
		MerchantIntroduceActivity merchant = open(more(StartTest.firstStart()), "商户介绍", MerchantIntroduceActivity.class, 0);
		waitFor(() -> merchant.merchant != null);
		ViewPager pager = (ViewPager) merchant.findViewById(R.id.pager);
		// Waits until the pager has created both page views, so child 1, the second image, exists
		// to be tapped.
		waitFor(() -> pager.getChildCount() == 2);
		pager.getChildAt(1).findViewById(R.id.middleimageView).performClick();
		BigImageShowActivity big = next(merchant, BigImageShowActivity.class);
		// The counter is one-based: item index 1 of two shows "2 / 2".
		assertEquals("2 / 2", text(big, R.id.bigshowcru) + " / " + text(big, R.id.bigshowtotal));
		ViewPager bigPager = (ViewPager) big.findViewById(R.id.pager);
		assertEquals(1, bigPager.getCurrentItem());
		waitFor(() -> bigPager.getChildCount() == 2);
		// Dragging right from 100 to 400 moves back from item 1 to item 0.
		swipe(bigPager, 100, 400);
		waitFor(() -> bigPager.getCurrentItem() == 0);
		assertEquals("1", text(big, R.id.bigshowcru));
	}

	@Test
	public void memberCardOpensFromTheMemberTabAfterLoginAndShowsNoneWhenTheServerHasNoUser() throws Exception {
		MainActivity main = StartTest.firstStart();
		main.getTabHost().setCurrentTabByTag("membermanage");
		PersonalCenterActivity centre = (PersonalCenterActivity) main.getCurrentActivity();
		ListView menu = (ListView) centre.findViewById(R.id.personal_list);
		// rows: header, 我的投票, 我的订单, 会员卡; logged out, the card row asks for a login, here a new registration
		menu.performItemClick(null, 3, 0);
		LoginActivity login = next(centre, LoginActivity.class);
		login.findViewById(R.id.login_register).performClick();
		RegisterActivity reg = next(login, RegisterActivity.class);
		// The last 8 digits of the 13-digit millisecond time make an 11-digit account that differs
		// on each run, so registration does not collide with earlier runs.
		reg.accountEdit.setText("139" + String.valueOf(System.currentTimeMillis()).substring(5));
		reg.passwordEdit.setText("secret1");
		reg.findViewById(R.id.register_ok).performClick();
		waitFor(reg::isFinishing);
		// Switching away and back reselects the member tab before the card row is tapped again.
		main.getTabHost().setCurrentTab(0);
		main.getTabHost().setCurrentTabByTag("membermanage");
		// The finally block logs the device out even when an assertion fails, so the server-side
		// login does not carry into other tests.
		try {
			// Cut inside the try; the @After restore still puts the URL back if anything below
			// throws.
			cut("userGradeUrl");
			menu.performItemClick(null, 3, 0);
			MemberActivity card = next(centre, MemberActivity.class);
			failThenRetry(card, R.id.membercard_reload);
			// Loading must end before the card's fields are read.
			waitFor(() -> !shown(card, R.id.membercard_loading));
			assertFalse(shown(card, R.id.membercard_not));
			assertTrue(text(card, R.id.membercard_number).startsWith("NO.1"));
			assertEquals("普通会员", text(card, R.id.membercard_level));
			// The validity is two dates in year-month-day form joined by 至.
			assertTrue(text(card, R.id.membercard_validity).matches("\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d"));
			assertTrue(shown(card, R.id.membercard_rightdes));
			// the rights HTML reaches the web view as it is, '#' and '%' included
			assertEquals("<p style=\"color:#c00\">普通会员享受<b>九折</b>优惠（省10%）。</p>", shadowOf(card.rightDescView).getLastLoadDataWithBaseURL().data);
			assertEquals(1, ((ViewPager) card.findViewById(R.id.pager)).getAdapter().getCount());
		} finally {
			// Unbinds the device on the server, so the card request below finds no user.
			logoutDevice(centre);
		}
		// the server no longer knows the device's user: no card
		menu.performItemClick(null, 3, 0);
		MemberActivity none = next(centre, MemberActivity.class);
		waitFor(() -> !shown(none, R.id.membercard_loading));
		// With no user the card shows the no-card view and hides the level block.
		assertTrue(shown(none, R.id.membercard_not));
		assertFalse(shown(none, R.id.membercard_rl_level));
	}

	/** Unbinds the device from whichever user an earlier test left logged in on the server. */
	private static void logoutDevice(Activity activity) throws Exception {
		RequestUserLogoutDto out = new RequestUserLogoutDto();
		// The merchant and pid values come from the app's string resources, and the session id
		// from AppConfig, so the request names the same device session the app used.
		out.setMerchantid(activity.getString(R.string.merchantid));
		out.setPid(activity.getString(R.string.pid));
		out.setSessionid(AppConfig.getSessionId());
		// Called directly through ApiClient rather than through any screen.
		new ApiClient().userLogout(out);
	}
}
