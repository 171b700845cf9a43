/*
 * Drives the app from launch through the splash, the advertisement pager and the city choice to
 * MainActivity, then checks the tab bar against the loaded configuration and that a second launch
 * skips straight to the tabs. firstStart is static, and the other test classes also use it to
 * reach the main screen; swipePastLastPage serves it. The test server is started once before any
 * test runs.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, the advertisement pages, the first city choice, then the main tabs; a second start goes straight to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() {
		// Started once per class, before any activity is built, so that screens which load data
		// have a server to reach.
		TestSupport.startServer();
	}

	/** Swipes left on the last advertisement page. */
	static void swipePastLastPage(AdvertisementActivity ad) {
		ViewPager pager = (ViewPager) ad.findViewById(R.id.pager);
		// Jumping straight to the last page means the leftward drag that follows has no page left
		// to scroll to.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		long t = SystemClock.uptimeMillis();
		// A 300-pixel drag from x=400 to x=100 over 20 ms; firstStart expects the city choice
		// screen to follow it.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	/** From a fresh install to the main tabs, choosing the first city of the list. */
	static MainActivity firstStart() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AdvertisementActivity ad = next(splash, AdvertisementActivity.class);
		swipePastLastPage(ad);
		FirstCityChoiceActivity first = next(ad, FirstCityChoiceActivity.class);
		ListView list = (ListView) first.findViewById(R.id.firstcitychoice_lv);
		// Position 1 is clicked below, so the adapter must hold at least two rows first.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		list.performItemClick(null, 1, 0);
		return next(first, MainActivity.class);
	}

	@Test
	public void firstStartReachesTheTabsAndTheSecondGoesStraightThere() {
		MainActivity main = firstStart();
		// The tab count comes from the configuration that the city choice left in AppConfig, not
		// from a fixed number.
		int tabs = AppConfig.configuration.getTabBar().size();
		assertEquals(tabs, main.getTabWidget().getTabCount());
		TextView lastTab = (TextView) main.getTabWidget().getChildAt(tabs - 1).findViewById(R.id.textview);
		assertEquals("更多", lastTab.getText().toString());
		System.out.println("tabs: " + tabs + ", showing " + main.getCurrentActivity().getClass().getSimpleName());

		// A new splash in the same test still sees what the first start stored, so it is expected
		// to open MainActivity with no pager or city choice.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		next(again, MainActivity.class);
	}
}
