/*
 * Walks the city flows starting from the splash screen: the guide pages, the first city choice
 * with its letter bar and search, a server that offers only one city, and switching city later
 * from the home page through CityChoiceActivity and its result intent. Tests break the city list,
 * location or config loads by pointing their URLs at DOWN, or point them at a second local server
 * started with another data file; restore resets those URLs and clears app.location after each
 * test. Lists are checked through names, which reads CityDto items past the located-city header,
 * and loaded, which waits until the adapter holds more than one row.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.gui.widget.ChangCityDialog;
import com.elreza.appfactory.gui.widget.LetterListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.url.UrlConstants;
import com.elreza.appfactory.util.AppHelper;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

/** First launch and the first city choice, a one-city server, and switching city from the home page. */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {

	/**
	 * Address on local port 1, where requests fail; used to force load and location errors.
	 */
	static final String DOWN = "http://127.0.0.1:1/server/X";

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void restore() {
		// The URLs are rebuilt from baseUrl instead of restored from saved copies, so this assumes
		// the server setup uses baseUrl plus these same names.
		UrlConstants.cityListUrl = UrlConstants.baseUrl + "GetCitysList";
		UrlConstants.cityLocationUrl = UrlConstants.baseUrl + "GetCitysLocation";
		UrlConstants.configsUrl = UrlConstants.baseUrl + "Configs";
		// Set only by the test of a located city that differs from the chosen one; cleared so
		// later tests locate normally.
		System.clearProperty("app.location");
	}

	static FirstCityChoiceActivity toFirstCityChoice() {
		// The splash screen hands on to the guide pages, and swiping past the last page opens the
		// first city choice.
		AdvertisementActivity ad = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), AdvertisementActivity.class);
		StartTest.swipePastLastPage(ad);
		return next(ad, FirstCityChoiceActivity.class);
	}

	/** The city names the list shows below its located-city row. */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			// Items come straight from the adapter as CityDto, starting after the headers, so the
			// located-city row never shows up here.
			names.add(((CityDto) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	static ListView loaded(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		// More than one and not more than zero, because the located-city header alone already
		// makes a count of one.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return list;
	}

	static void waitForText(TextView view, String text) {
		waitFor(() -> text.equals(view.getText().toString()));
	}

	static void touch(View view, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// x stays at 5, so only y decides which letter is touched.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
	}

	static boolean back(Activity activity) {
		// Calls onKeyDown directly and returns whether the activity consumed Back.
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void firstLaunchShowsPagesThenCitiesToJumpSearchAndChoose() {
		AdvertisementActivity ad = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), AdvertisementActivity.class);
		ViewPager pager = (ViewPager) ad.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		// The first guide page shows an image made from guide1.
		assertEquals(R.drawable.guide1, shadowOf(((ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getDrawable()).getCreatedFromResId());
		pager.setCurrentItem(1);
		// currentIndex follows the pager's page.
		assertEquals(1, ad.currentIndex);
		StartTest.swipePastLastPage(ad);
		// Swiping past the last page leaves the index at 2 and moves on.
		assertEquals(2, ad.currentIndex);
		FirstCityChoiceActivity first = next(ad, FirstCityChoiceActivity.class);

		ListView list = loaded(first, R.id.firstcitychoice_lv);
		// The header shows the located city once locating ends.
		waitForText(first.headerNameText, "北京");
		assertEquals(Arrays.asList("北京", "上海", "广州"), names(list));
		// touching S on the letter bar (历史城市, #, A-Z) shows S and jumps to 上海's row
		LetterListView letters = (LetterListView) first.findViewById(R.id.firstcitychoice_letter);
		// The bar has 28 equal cells: 历史城市, #, then A to Z. S is letter 18 counting A as 0, so it
		// sits in cell 20, and y is the middle of that cell, 20.5 × height / 28.
		float s = (2 + 18 + 0.5f) * letters.getHeight() / 28;
		touch(letters, MotionEvent.ACTION_DOWN, s);
		// Idling the main looper runs the posted overlay and selection updates.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("S", first.overlayText.getText().toString());
		assertEquals(View.VISIBLE, first.overlayText.getVisibility());
		assertEquals("上海", ((CityDto) list.getSelectedItem()).getName());
		touch(letters, MotionEvent.ACTION_UP, s);
		// The overlay hides after a delay, which 300 ms of idle time covers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.GONE, first.overlayText.getVisibility());

		first.searchEdit.setText("纽约");
		// A name with no match leaves no rows.
		assertEquals(Arrays.asList(), names(list));
		first.searchEdit.setText("");
		assertEquals(Arrays.asList("北京", "上海", "广州"), names(list));
		first.searchEdit.setText("广");
		// A partial name keeps only the cities that match it.
		assertEquals(Arrays.asList("广州"), names(list));
		// Position 1 is the first city after the one header row, here 广州 as the only match.
		list.performItemClick(null, 1, 0);
		MainActivity main = next(first, MainActivity.class);
		assertEquals("广州", AppHelper.getChoiceCity(main).getName());
	}

	@Test
	public void firstCityChoiceReloadsAfterServerAndLocationFailures() {
		UrlConstants.cityListUrl = DOWN;
		UrlConstants.cityLocationUrl = DOWN;
		FirstCityChoiceActivity first = toFirstCityChoice();
		// With both the list and the location down, the reload layout appears and the loading
		// dialog is hidden.
		waitFor(() -> first.reloadLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, first.dialogLayout.getVisibility());

		UrlConstants.cityListUrl = UrlConstants.baseUrl + "GetCitysList";
		first.reloadLayout.performClick();
		ListView list = loaded(first, R.id.firstcitychoice_lv);
		assertEquals(View.GONE, first.reloadLayout.getVisibility());
		// Location is still down, so the header shows the location error text.
		waitForText(first.headerNameText, first.getString(R.string.locatinerror));

		// touching the located-city row after a failure locates again
		UrlConstants.cityLocationUrl = UrlConstants.baseUrl + "GetCitysLocation";
		list.performItemClick(null, 0, 0);
		// The header switches to the locating text at once, before the result arrives.
		assertEquals(first.getString(R.string.locating), first.headerNameText.getText().toString());
		waitForText(first.headerNameText, "北京");

		// A first Back only shows the exit prompt and leaves the activity open.
		assertTrue(back(first));
		assertEquals(first.getString(R.string.exitprompt), ShadowToast.getTextOfLatestToast());
		assertFalse(first.isFinishing());
		// The located-city row now holds 北京, so tapping it picks that city and opens the tabs.
		list.performItemClick(null, 0, 0);
		MainActivity main = next(first, MainActivity.class);
		assertEquals("北京", AppHelper.getChoiceCity(main).getName());
	}

	@Test
	public void oneCityGoesStraightToTheTabsWithoutCityButton() {
		System.setProperty("app.data", "src/test/resources/onecity.json");
		// app.data is set only while the second server starts, so that server serves onecity.json;
		// start's return value is used as the port in the URL.
		String small = "http://127.0.0.1:" + server.StandInServer.start(0) + "/server/";
		System.clearProperty("app.data");
		// Only the city list and the config move to the small server; restore resets both.
		UrlConstants.cityListUrl = small + "GetCitysList";
		UrlConstants.configsUrl = small + "Configs";
		// With one city the first city choice moves on to the tabs without a tap.
		MainActivity main = next(toFirstCityChoice(), MainActivity.class);
		assertEquals("北京", AppHelper.getChoiceCity(main).getName());
		assertEquals(2, main.getTabWidget().getTabCount());
		HomePageActivity home = (HomePageActivity) main.getCurrentActivity();
		assertEquals("北京", home.cityButton.getText().toString());
		// With nothing to switch to, the city button is disabled.
		assertFalse(home.cityButton.isEnabled());
		// the small config's two more items have no names: nothing to list
		main.getTabHost().setCurrentTab(1);
		assertEquals(main.getString(R.string.moreerror), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabsOpenedBeforeACityIsChosenShowTheHomePageAndTakeTheFirstChoice() {
		loaded(toFirstCityChoice(), R.id.firstcitychoice_lv);
		// no city saved yet, as when a tapped notification opens the tabs
		HomePageActivity home = (HomePageActivity) Robolectric.buildActivity(MainActivity.class).setup().get().getCurrentActivity();
		// Both banners and lastCity are waited for; without a saved city the home page fills
		// lastCity by itself.
		waitFor(() -> home.banners != null && home.lastCity != null);
		assertEquals("北京", home.lastCity.getName());
		home.cityButton.performClick();
		CityChoiceActivity choice = next(home, CityChoiceActivity.class);
		// With no recent city the names are 北京, 上海, 广州, so position 2, after one header, is 上海.
		loaded(choice, R.id.citychoice_lv).performItemClick(null, 2, 0);
		// The choice's result is handed back to the home page by hand, with result code 20.
		shadowOf(home).receiveResult(choice.getIntent(), 20, shadowOf(choice).getResultIntent());
		assertEquals("上海", home.cityButton.getText().toString());
		assertEquals("上海", AppHelper.getChoiceCity(home).getName());
	}

	@Test
	public void switchingCityReturnsTheChoiceAndKeepsRecentCitiesOnTop() {
		HomePageActivity home = (HomePageActivity) StartTest.firstStart().getCurrentActivity();
		waitFor(() -> home.lastCity != null);
		assertTrue(home.cityButton.isEnabled());
		home.cityButton.performClick();
		CityChoiceActivity choice = next(home, CityChoiceActivity.class);
		ListView list = loaded(choice, R.id.citychoice_lv);
		assertEquals("北京", choice.headerNameText.getText().toString());
		// The first 北京 is the recent-city entry, listed above the full list.
		assertEquals(Arrays.asList("北京", "北京", "上海", "广州"), names(list));
		choice.searchEdit.setText("纽约");
		assertEquals(Arrays.asList(), names(list));
		choice.searchEdit.setText("北");
		assertEquals(Arrays.asList("北京"), names(list));
		choice.searchEdit.setText("上");
		assertEquals(Arrays.asList("上海"), names(list));
		// The search for 上 leaves one match, at position 1.
		list.performItemClick(null, 1, 0);
		// The choice finishes with result code 20 and puts the city in the result under
		// choiceCity.
		assertEquals(20, shadowOf(choice).getResultCode());
		Intent result = shadowOf(choice).getResultIntent();
		assertEquals("上海", ((CityDto) result.getSerializableExtra("choiceCity")).getName());
		// Marks the stored refresh time, so the wait below can tell that the page reloaded for the
		// new city.
		AppHelper.setPreferenceString(home, "mainformRefreshTime", "old");
		shadowOf(home).receiveResult(choice.getIntent(), 20, result);
		assertEquals("上海", home.cityButton.getText().toString());
		assertEquals("上海", AppHelper.getChoiceCity(home).getName());
		// the page reloads its main form for the new city
		waitFor(() -> !"old".equals(AppHelper.getPreferenceString(home, "mainformRefreshTime", "")));

		home.cityButton.performClick();
		CityChoiceActivity again = next(home, CityChoiceActivity.class);
		ListView list2 = loaded(again, R.id.citychoice_lv);
		// choosing a recent city moves it to the top, once
		list2.performItemClick(null, 2, 0);
		home.cityButton.performClick();
		ListView list3 = loaded(next(home, CityChoiceActivity.class), R.id.citychoice_lv);
		// The first two names are the recent cities, latest on top and each listed once, followed
		// by the full list of three.
		assertEquals(Arrays.asList("北京", "上海", "北京", "上海", "广州"), names(list3));
	}

	@Test
	public void locatedCityElsewhereOffersToSwitch() {
		// A location outside the chosen city, which makes the home page offer a switch dialog.
		System.setProperty("app.location", "121.473,31.230");
		HomePageActivity home = (HomePageActivity) StartTest.firstStart().getCurrentActivity();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangCityDialog);
		// Marked before confirming, so the wait below sees the reload the switch causes.
		AppHelper.setPreferenceString(home, "mainformRefreshTime", "old");
		// Confirming switches to the located city and reloads the main form.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		assertEquals("上海", home.cityButton.getText().toString());
		assertEquals("上海", AppHelper.getChoiceCity(home).getName());
		waitFor(() -> !"old".equals(AppHelper.getPreferenceString(home, "mainformRefreshTime", "")));
	}

	@Test
	public void cityChoiceLocatesAgainAfterALocationFailure() {
		UrlConstants.cityLocationUrl = DOWN;
		HomePageActivity home = (HomePageActivity) StartTest.firstStart().getCurrentActivity();
		home.cityButton.performClick();
		CityChoiceActivity choice = next(home, CityChoiceActivity.class);
		ListView list = loaded(choice, R.id.citychoice_lv);
		waitForText(choice.headerNameText, choice.getString(R.string.locatinerror));
		UrlConstants.cityLocationUrl = UrlConstants.baseUrl + "GetCitysLocation";
		// The first tap on row 0 after a failure locates again, and a second tap on the same row,
		// once it shows 北京, picks that city.
		list.performItemClick(null, 0, 0);
		waitForText(choice.headerNameText, "北京");
		list.performItemClick(null, 0, 0);
		assertEquals(20, shadowOf(choice).getResultCode());
		assertEquals("北京", ((CityDto) shadowOf(choice).getResultIntent().getSerializableExtra("choiceCity")).getName());
	}
}
