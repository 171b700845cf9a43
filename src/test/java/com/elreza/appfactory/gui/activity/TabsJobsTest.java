/*
 * Checks MainActivity's tabs and the More tab against the configuration served by the test server.
 * The first test starts at the city choice and walks every tab. It then waits for the background
 * jobs started with the tabs: a new configuration, a stored user id and a stored location. Next it
 * sends arrow and Enter keys through MainActivity into the More list, then checks the double-Back
 * exit. The second test lists the More rows and opens each one. After each test, settle waits
 * until no AsyncTask work or main-looper message is pending.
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
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main tabs (push, config refresh, location, other keys passed on, double Back to exit) and the More tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** The screens opened last finish their loads in this test, not in the next one. */
	@After
	public void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// The shared AsyncTask pool is cast to ThreadPoolExecutor to read its active count and
		// queue; all three conditions must hold at once, since a finished task may still post to
		// the main looper.
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Whether a text view under the view shows the text. */
	static boolean shows(View view, String text) {
		// Depth-first search: the view itself is checked, then each child recursively, stopping at
		// the first match.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		// The instanceof test sits in the loop condition, so a plain view runs no iterations and
		// falls through to false.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void mainTabsShowTheConfigStartPushRefreshHearLocationPassKeysAndExitOnSecondBack() {
		FirstCityChoiceActivity first = CityJobsTest.toFirstCityChoice();
		CityJobsTest.loaded(first, R.id.firstcitychoice_lv).performItemClick(null, 1, 0);
		// The configuration is captured only after the choice has started the next screen; the
		// later refresh wait passes only when AppConfig.configuration becomes a different object
		// from this one.
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		ConfigurationBean chosen = AppConfig.configuration;
		MainActivity main = next(first, MainActivity.class);
		// Names and screen classes are listed in tab order, and index i of one array matches index
		// i of the other.
		String[] names = { "首页", "团购", "分店", "会员", "更多" };
		Class<?>[] screens = { HomePageActivity.class, GoodsActivity.class, SubbranchActivity.class, PersonalCenterActivity.class, MoreActivity.class };
		assertEquals(names.length, main.getTabWidget().getTabCount());
		for (int i = 0; i < names.length; i++) {
			assertTrue(shows(main.getTabWidget().getChildAt(i), names[i]));
			main.getTabHost().setCurrentTab(i);
			assertEquals(screens[i], main.getCurrentActivity().getClass());
		}
		Activity more = main.getCurrentActivity();
		main.getTabHost().setCurrentTab(0); // 首页 and 更多 again: each tab keeps its screen
		main.getTabHost().setCurrentTab(names.length - 1);
		assertSame(more, main.getCurrentActivity());
		// These three waits cover the jobs started with the tabs: a configuration refresh, a
		// non-empty userId preference, and the location preference holding exactly that string.
		waitFor(() -> AppConfig.configuration != chosen);
		waitFor(() -> !AppHelper.getPreferenceString(main, "userId", "").equals(""));
		waitFor(() -> "116.404,39.915".equals(AppHelper.getPreferenceString(main, "location", "")));

		// other keys reach the tab: down twice and Enter open the third row of the More list
		more.findViewById(R.id.more_list).requestFocus();
		// Keys go to MainActivity, not to the More screen. From the focused list, two Down presses
		// move from row 0 to row 2 and Enter opens it, which is AppointmentServiceAtvity in the
		// second test's order.
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER }) {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		next(more, AppointmentServiceAtvity.class);

		// The same KeyEvent object is sent twice: the first shows the exit prompt toast and leaves
		// the activity running, the second finishes it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals(main.getString(R.string.exitprompt), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void moreTabListsTheShownItemsEachOpeningItsScreenWithItsTitle() {
		MainActivity main = StartTest.firstStart();
		// The last tab index is taken from the tab count, so the More tab is found however many
		// tabs the configuration has.
		main.getTabHost().setCurrentTab(main.getTabWidget().getTabCount() - 1);
		MoreActivity more = (MoreActivity) main.getCurrentActivity();
		ListView list = (ListView) more.findViewById(R.id.more_list);
		// 帮助 has flag "0" and is not listed
		String[] names = { "会员服务", "外卖", "预约", "商户介绍", "商户加盟", "关于我们", "意见反馈" };
		Class<?>[] screens = { MemberServiceActivity.class, VisitingSericeActivity.class, AppointmentServiceAtvity.class,
				MerchantIntroduceActivity.class, MerchantJoinActivity.class, AboutActivity.class, FeedBackActivity.class };
		// Seven rows are expected, so the adapter's count confirms that the hidden item is left
		// out rather than shown empty.
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			// Each row is built fresh with no view to recycle, and that same row is passed to the
			// click. next is then expected to find the matching screen started from More, with a
			// title extra equal to the row's text.
			View row = list.getAdapter().getView(i, null, list);
			assertTrue(shows(row, names[i]));
			list.performItemClick(row, i, 0);
			// asSubclass lets the Class<?> array feed next, which needs an Activity subclass.
			Activity screen = next(more, screens[i].asSubclass(Activity.class));
			assertEquals(names[i], screen.getIntent().getStringExtra("title"));
		}
	}
}
