/*
 * Exercises the vote screens against the test server, reaching them through StartTest.firstStart
 * and the home list's vote rows. home stores MainActivity in the main field, and personalCentre
 * switches tabs on it, so every test that logs in calls home first. personalCentre logs in by
 * registering a new phone number. Helpers build list rows through adapters with header offsets,
 * read text fields from the details screen's header, and click the load-more footer. Tests that
 * change static state (session id, list URLs) restore it in finally blocks so later tests see the
 * originals.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.RequestVoteDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.url.UrlConstants;
import com.elreza.appfactory.util.AppHelper;
import java.text.SimpleDateFormat;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Votes: the vote list and its tabs, voting (with login first), the countdown, refusals, and my votes. */
@RunWith(RobolectricTestRunner.class)
public class VoteJobsTest {

	/**
	 * Port 1 on the loopback address is expected to refuse connections, so URLs built on it make a
	 * list load fail and show its reload view.
	 */
	private static final String DEAD = "http://127.0.0.1:1/server/";
	/**
	 * Counts registrations in this run, so numbers registered within the same second still differ.
	 */
	private static int phones;
	/**
	 * Set by home; personalCentre switches tabs on it.
	 */
	private MainActivity main;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** The i-th data row of a list, built by its adapter. */
	private static View row(ListView list, int i) {
		// i counts data rows only; with one header view, i=0 builds adapter position 1. No view is
		// passed to recycle, so each call inflates a new row.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The home tab once its list has loaded. */
	private HomePageActivity home() {
		main = StartTest.firstStart();
		HomePageActivity home = (HomePageActivity) main.getCurrentActivity();
		// All three must hold before positions can be clicked or rows read: the item list exists,
		// it is non-empty, and the adapter is set on the list.
		waitFor(() -> home.specialGoods != null && !home.specialGoods.isEmpty() && home.listView.getAdapter() != null);
		return home;
	}

	/** Index of the home list's first vote row. */
	private static int firstVoteRow(HomePageActivity home) {
		// The loop has no upper bound: if no item has type 4, get throws IndexOutOfBoundsException
		// once i passes the list's end, failing the test.
		for (int i = 0;; i++) {
			if (home.specialGoods.get(i).getType() == 4) {
				return i;
			}
		}
	}

	/** Opens the vote with this position among the home list's vote rows. */
	private static VoteDetailsActivity openFromHome(HomePageActivity home, int n) {
		// The click position adds the header views, the first vote row and n; for example, one
		// header, a first vote at index 2 and n=1 give position 4.
		home.listView.performItemClick(null, home.listView.getHeaderViewsCount() + firstVoteRow(home) + n, 0);
		return loaded(next(home, VoteDetailsActivity.class));
	}

	private static VoteDetailsActivity loaded(VoteDetailsActivity details) {
		// The details screen's adapter is set once the vote has loaded, so its fields and choices
		// can be read after this returns.
		waitFor(() -> details.adapter != null);
		return details;
	}

	private static ListView choices(VoteDetailsActivity details) {
		return (ListView) details.findViewById(R.id.votedetails_choice);
	}

	private static String header(VoteDetailsActivity details, int id) {
		// Header fields are looked up from the root view that holds hoursText, not through the
		// activity.
		return text(details.hoursText.getRootView(), id);
	}

	/** Registers a fresh phone number from the login screen. */
	private static void register(LoginActivity login) {
		login.findViewById(R.id.login_register).performClick();
		RegisterActivity register = next(login, RegisterActivity.class);
		// The number is 137 followed by eight digits: seconds times 100 plus the counter, mod
		// 100000000. Seconds 1234567 and counter 3 give 123456703, then 23456703, so the number is
		// 13723456703.
		register.accountEdit.setText(String.format("137%08d", (System.currentTimeMillis() / 1000 * 100 + phones++) % 100000000));
		register.passwordEdit.setText("123456");
		register.findViewById(R.id.register_ok).performClick();
		// The register screen finishing is taken as registration being done; the caller then
		// carries on as a logged-in user.
		waitFor(register::isFinishing);
	}

	private static VoteListActivity loadedList(VoteListActivity list) {
		// A non-null list alone is not enough; the loading view going GONE marks the end of the
		// load.
		waitFor(() -> list.voteList != null && list.loadingView.getVisibility() == View.GONE);
		return list;
	}

	@Test
	public void voteListFromTheHomePageShowsBothTabsAndOpensDetails() {
		HomePageActivity home = home();
		row(home.listView, firstVoteRow(home)).findViewById(R.id.homepage_more).performClick();
		VoteListActivity list = loadedList(next(home, VoteListActivity.class));
		assertEquals(5, list.voteList.size());
		assertEquals("最受欢迎菜品评选", text(row(list.listView, 0), R.id.vote_name));
		assertEquals("新店选址投票", text(row(list.listView, 1), R.id.vote_name));

		// The other tab shows ended votes: flag turns "0" and a new load replaces the list with
		// the single ended vote.
		list.overButton.performClick();
		waitFor(() -> list.flag.equals("0") && list.loadingView.getVisibility() == View.GONE);
		assertEquals(1, list.voteList.size());
		assertEquals("年度最佳服务员", text(row(list.listView, 0), R.id.vote_name));

		// Click positions count any header views, unlike the row helper's data index.
		list.listView.performItemClick(null, 1, 0);
		VoteDetailsActivity ended = loaded(next(list, VoteDetailsActivity.class));
		assertEquals("年度最佳服务员", header(ended, R.id.votedetails_name));
		assertEquals("已结束", ended.voteButton.getText().toString());
		assertFalse(ended.voteButton.isEnabled());
		assertEquals("2014-12-31 18:00", header(ended, R.id.votedetails_endtime));
		assertFalse(row(choices(ended), 0).findViewById(R.id.votechoice_checkbox).isEnabled());
		// the row of the choice nobody picked has no bar; recycled for a picked choice it shows one
		ListView endedChoices = choices(ended);
		View unpicked = row(endedChoices, 2);
		assertEquals(View.GONE, unpicked.findViewById(R.id.votechoice_graph).getVisibility());
		// The first choice's row is rebuilt using the unpicked row as convertView. Its bar must be
		// visible again, so the adapter has to reset the visibility it hid rather than rely on a
		// fresh view.
		View recycled = endedChoices.getAdapter().getView(endedChoices.getHeaderViewsCount(), unpicked, endedChoices);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.votechoice_graph).getVisibility());
	}

	@Test
	public void countdownTicksAndTheButtonWaitsForAChoice() throws Exception {
		HomePageActivity home = home();
		// Logs in first so the screen opens for a user who can vote; this relies on main having
		// been set by home.
		personalCentre();
		VoteDetailsActivity details = openFromHome(home, 1);
		assertEquals("新店选址投票", header(details, R.id.votedetails_name));
		assertEquals(View.GONE, details.hoursText.getRootView().findViewById(R.id.votedetails_gallery).getVisibility());
		waitFor(() -> details.secondsText.getText().length() > 0);
		// Seconds left until the vote's end time. The displayed hours, minutes and seconds are
		// summed the same way: 2 h 3 min 4 s gives 7200+180+4=7384. The two values may differ by
		// up to 2 s for the time that passes between reads.
		long left = (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-06-30 18:00").getTime()
				- System.currentTimeMillis()) / 1000;
		String seconds = details.secondsText.getText().toString();
		long shown = Long.parseLong(details.hoursText.getText().toString()) * 3600
				+ Long.parseLong(details.minutesText.getText().toString()) * 60 + Long.parseLong(seconds);
		assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 2);
		// The seconds text changing proves the countdown keeps ticking, not just that it shows a
		// first value.
		waitFor(() -> !details.secondsText.getText().toString().equals(seconds));

		assertFalse(details.voteButton.isEnabled());
		// Checking the second choice (index 1) enables the button and sets myResult to "2", a
		// 1-based choice number.
		row(choices(details), 1).findViewById(R.id.votechoice_checkbox).performClick();
		assertTrue(details.voteButton.isEnabled());
		assertEquals("2", details.myResult.toString());
	}

	@Test
	public void votingLoggedOutLogsInFirstThenCountsTheVote() {
		VoteDetailsActivity details = openFromHome(home(), 0);
		assertEquals("最受欢迎菜品评选", header(details, R.id.votedetails_name));
		// The participant count before voting, so the test can see the vote add exactly one.
		int count = Integer.parseInt(header(details, R.id.votedetails_number));
		// one image, so no page indicator; a short description shows in full, with no "more"
		assertEquals(View.VISIBLE, details.hoursText.getRootView().findViewById(R.id.votedetails_gallery).getVisibility());
		assertEquals(View.GONE, details.hoursText.getRootView().findViewById(R.id.indicator).getVisibility());
		assertEquals(View.VISIBLE, details.descLongText.getVisibility());
		assertEquals(View.GONE, details.moreLayout.getVisibility());
		row(choices(details), 0).findViewById(R.id.votechoice_checkbox).performClick();
		details.voteButton.performClick();

		// Voting while logged out starts LoginActivity for a result with request code 40 instead
		// of sending the vote.
		ShadowActivity.IntentForResult login = shadowOf(details).getNextStartedActivityForResult();
		assertEquals(40, login.requestCode);
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// The login screen is built from the captured intent, and a fresh user registers there.
		register(Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get());
		// The result delivered is RESULT_CANCELED with no data, yet the test expects the vote to
		// go ahead, so details must rely on the stored login state rather than on the result code.
		shadowOf(details).receiveResult(login.intent, Activity.RESULT_CANCELED, null);

		// Once the vote is counted, the participant count rises by one, the button is disabled and
		// the first choice's result data is shown.
		waitFor(() -> details.voteButton.getText().toString().equals("已投票"));
		assertEquals(String.valueOf(count + 1), header(details, R.id.votedetails_number));
		assertFalse(details.voteButton.isEnabled());
		assertEquals(View.VISIBLE, row(choices(details), 0).findViewById(R.id.votechoice_data).getVisibility());
	}

	@Test
	public void aSecondVoteShowsTheServersRefusal() {
		HomePageActivity home = home();
		// logged in as a fresh user, the same vote open on two screens
		personalCentre();
		// Both screens load the same vote before either one votes, so the second still offers its
		// button after the first has voted.
		VoteDetailsActivity first = openFromHome(home, 1);
		VoteDetailsActivity second = openFromHome(home, 1);
		row(choices(first), 0).findViewById(R.id.votechoice_checkbox).performClick();
		first.voteButton.performClick();
		waitFor(() -> first.voteButton.getText().toString().equals("已投票"));

		row(choices(second), 1).findViewById(R.id.votechoice_checkbox).performClick();
		second.voteButton.performClick();
		// String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
		// failing on null.
		waitFor(() -> "您已经投过票了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals("投票", second.voteButton.getText().toString());
	}

	@Test
	public void aVoteWithAnExpiredSessionShowsTheRefusal() {
		VoteDetailsActivity details = openFromHome(home(), 1);
		// The login flag is set without logging in, so the vote is sent with the session id set
		// below and the server refuses it.
		AppHelper.setPreferenceBoolean(details, "isUserLoginSuccess", true);
		String session = AppConfig.getSessionId();
		try {
			// The session id is static, so the finally block puts the previous one back for the
			// tests that follow.
			AppConfig.setSessionId("expired");
			row(choices(details), 0).findViewById(R.id.votechoice_checkbox).performClick();
			details.voteButton.performClick();
			waitFor(() -> "session过期，需要重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
			assertEquals("投票", details.voteButton.getText().toString());
		} finally {
			AppConfig.setSessionId(session);
		}
	}

	/** Logs in a fresh user from the personal centre tab and returns the tab shown again. */
	private PersonalCenterActivity personalCentre() {
		// Tab 3 is the personal centre in the tab order checked by TabsJobsTest; row 1 of its menu
		// opens login while logged out and My votes once logged in.
		main.getTabHost().setCurrentTab(3);
		PersonalCenterActivity personal = (PersonalCenterActivity) main.getCurrentActivity();
		((ListView) personal.findViewById(R.id.personal_list)).performItemClick(null, 1, 0);
		register(next(personal, LoginActivity.class));
		// Leaving the tab and coming back shows it again after login, and the current activity is
		// read afresh for the caller.
		main.getTabHost().setCurrentTab(0);
		main.getTabHost().setCurrentTab(3);
		return (PersonalCenterActivity) main.getCurrentActivity();
	}

	@Test
	public void myVotesListsTheUsersVotesAndOpensThem() {
		HomePageActivity home = home();
		PersonalCenterActivity personal = personalCentre();
		ListView menu = (ListView) personal.findViewById(R.id.personal_list);
		menu.performItemClick(null, 1, 0);
		MyVoteListActivity mine = next(personal, MyVoteListActivity.class);
		// A fresh user has no votes, so the empty view marks the loaded state.
		waitFor(() -> mine.emptyView.getVisibility() == View.VISIBLE);

		VoteDetailsActivity details = openFromHome(home, 1);
		row(choices(details), 1).findViewById(R.id.votechoice_checkbox).performClick();
		details.voteButton.performClick();
		waitFor(() -> details.voteButton.getText().toString().equals("已投票"));

		// The same menu row is clicked again after voting; a new MyVoteListActivity is expected,
		// which loads the list again.
		menu.performItemClick(null, 1, 0);
		MyVoteListActivity again = next(personal, MyVoteListActivity.class);
		waitFor(() -> again.votes != null);
		assertEquals(1, again.votes.size());
		View vote = row(again.voteList, 0);
		assertEquals("新店选址投票", text(vote, R.id.myvote_name));
		// The result line names the option picked by index 1 on that vote.
		assertEquals("投票结果：五道口", text(vote, R.id.myvote_result));
		again.voteList.performItemClick(null, 1, 0);
		VoteDetailsActivity opened = loaded(next(again, VoteDetailsActivity.class));
		assertEquals("已投票", opened.voteButton.getText().toString());
	}

	/** Clicks the 查看更多 footer at the end of a list, as the user does. */
	private static void loadMore(ListView list) {
		// The last adapter item is the footer; its first child is the 查看更多 text, which must be
		// visible before it is clicked.
		View more = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals("查看更多", ((TextView) more).getText().toString());
		more.performClick();
	}

	@Test
	public void bothListsAddTheirNextPageOnLoadMore() throws Exception {
		HomePageActivity home = home();
		row(home.listView, firstVoteRow(home)).findViewById(R.id.homepage_more).performClick();
		VoteListActivity list = loadedList(next(home, VoteListActivity.class));
		assertEquals(5, list.voteList.size());
		loadMore(list.listView);
		// page becomes "0" once the last page has loaded; the sixth vote is appended after the
		// first five, keeping their order.
		waitFor(() -> list.page.equals("0"));
		assertEquals(6, list.voteList.size());
		assertEquals("最受欢迎菜品评选", text(row(list.listView, 0), R.id.vote_name));
		assertEquals("会员活动投票", text(row(list.listView, 5), R.id.vote_name));

		// a fresh user who voted on all six ongoing polls, the latest first
		PersonalCenterActivity personal = personalCentre();
		// Votes are sent straight through ApiClient with the logged-in session id, picking option
		// 1 on each of the six ids, rather than through the screens.
		for (String id : new String[] { "1", "2", "4", "5", "6", "7" }) {
			RequestVoteDto vote = new RequestVoteDto();
			vote.setId(id);
			vote.setKey("1");
			vote.setSessionid(AppConfig.getSessionId());
			new ApiClient().vote(vote);
		}
		((ListView) personal.findViewById(R.id.personal_list)).performItemClick(null, 1, 0);
		MyVoteListActivity mine = next(personal, MyVoteListActivity.class);
		waitFor(() -> mine.votes != null);
		// The first page holds five votes. The newest (id 7) comes first, and the oldest (id 1)
		// moves to the second page, landing at index 5 after loading more.
		assertEquals(5, mine.votes.size());
		loadMore(mine.voteList);
		waitFor(() -> mine.page.equals("0"));
		assertEquals(6, mine.votes.size());
		assertEquals("会员活动投票", text(row(mine.voteList, 0), R.id.myvote_name));
		assertEquals("最受欢迎菜品评选", text(row(mine.voteList, 5), R.id.myvote_name));
	}

	@Test
	public void listsOfferAReloadAfterAFailure() {
		HomePageActivity home = home();
		String listUrl = UrlConstants.voteListUrl, myUrl = UrlConstants.myVotesUrl;
		try {
			// The static URL points at the dead address before the screen opens, so its first load
			// fails.
			UrlConstants.voteListUrl = DEAD + "VoteList";
			row(home.listView, firstVoteRow(home)).findViewById(R.id.homepage_more).performClick();
			VoteListActivity list = next(home, VoteListActivity.class);
			waitFor(() -> list.reloadView.getVisibility() == View.VISIBLE);
			assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
			// The real URL is restored before the reload click, so the retry is expected to load
			// the five votes and hide the reload view.
			UrlConstants.voteListUrl = listUrl;
			list.reloadView.performClick();
			waitFor(() -> list.voteList != null && list.voteList.size() == 5);
			assertEquals(View.GONE, list.reloadView.getVisibility());

			PersonalCenterActivity personal = personalCentre();
			// This is changed only after login, so only the My votes load fails; for a fresh user,
			// a successful reload ends on the empty view.
			UrlConstants.myVotesUrl = DEAD + "MyVotes";
			((ListView) personal.findViewById(R.id.personal_list)).performItemClick(null, 1, 0);
			MyVoteListActivity mine = next(personal, MyVoteListActivity.class);
			waitFor(() -> mine.reloadLayout.getVisibility() == View.VISIBLE);
			assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
			UrlConstants.myVotesUrl = myUrl;
			mine.reloadLayout.performClick();
			waitFor(() -> mine.emptyView.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, mine.reloadLayout.getVisibility());
		} finally {
			// Both URLs are static, so they are restored even when an assertion fails partway
			// through.
			UrlConstants.voteListUrl = listUrl;
			UrlConstants.myVotesUrl = myUrl;
		}
	}
}
