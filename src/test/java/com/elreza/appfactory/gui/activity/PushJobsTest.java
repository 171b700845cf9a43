/*
 * Checks push through Robolectric against the shared test server. The first test points the push
 * register and tag URLs at a recording proxy and starts the main screen with no session. It waits
 * until both calls were recorded, then compares their request bodies with the stored preferences,
 * the chosen city and the merchant id, and checks that a later bind broadcast leaves the stored
 * user id alone. The second test sends notification-click broadcasts carrying custom JSON content
 * and reads back, in start order, which screens each click launched. It builds some of those
 * screens from their intents to check that they load the named item.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.malayouhuo.wxapi.WXEntryActivity;
import com.elreza.appfactory.url.UrlConstants;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: the main tabs bind to push, the bind is registered with the server and tagged with the location; notification clicks open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	/** Request and answer bodies of the app's calls that passed the recorder, by command. */
	private final Map<String, JsonObject[]> seen = new ConcurrentHashMap<>();

	/**
	 * Runs once before any test, so the screens built below have a server to load from.
	 */
	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Test
	public void mainBindsPushAndRegistersAndTagsTheDevice() throws Exception {
		// The URL fields are static and outlive this test, so they are saved here and put back in
		// the finally block; otherwise later tests would call a stopped proxy.
		String push = UrlConstants.pushUrl, pushTag = UrlConstants.pushTagUrl;
		HttpServer proxy = TestSupport.recorder(seen);
		try {
			String at = "http://127.0.0.1:" + proxy.getAddress().getPort() + "/";
			UrlConstants.pushUrl = at + "Push";
			UrlConstants.pushTagUrl = at + "PushTag";
			// With no session stored, startup has to obtain one, so the check further down can tie
			// the held session id to the Push answer.
			AppConfig.setSessionId(null);
			MainActivity main = StartTest.firstStart();
			// Registration and tagging run in the background after start, so the checks wait until
			// a session exists and the PushTag call has been recorded.
			waitFor(() -> AppConfig.getSessionId() != null && seen.containsKey("PushTag"));

			assertTrue(AppHelper.getPreferenceBoolean(main, "bindState", false));
			String userId = AppHelper.getPreferenceString(main, "userId", "");
			// Each recorded entry is a pair: index 0 is the request body the app sent, index 1 the
			// server's answer.
			JsonObject register = seen.get("Push")[0];
			assertEquals(AppHelper.getPreferenceString(main, "appId", ""), register.get("appid").getAsString());
			assertEquals(AppHelper.getPreferenceString(main, "channelId", ""), register.get("channelid").getAsString());
			assertEquals(userId, register.get("userid").getAsString());
			assertEquals(AppHelper.getChoiceCity(main).getId(), register.get("cityid").getAsString());
			// The session the app now holds must be the one returned in the register answer.
			assertEquals(seen.get("Push")[1].get("sessionid").getAsString(), AppConfig.getSessionId());

			JsonObject tag = seen.get("PushTag")[0];
			assertEquals(userId, tag.get("userid").getAsString());
			// Expects the location from the app.location system property, or the fixed default
			// when it is unset.
			assertEquals(System.getProperty("app.location", "116.404,39.915"), tag.get("location").getAsString());
			assertEquals(main.getString(R.string.merchantid), tag.get("merchantid").getAsString());

			// 绑定失败的回调不保存
			Intent failed = new Intent("com.baidu.android.pushservice.action.RECEIVE").setPackage(main.getPackageName());
			// The explicit package makes the broadcast reach this app's receivers; idling the main
			// looper then runs them before the assertion.
			main.sendBroadcast(failed.putExtra("bind", true).putExtra("code", 30607).putExtra("userId", "other"));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(userId, AppHelper.getPreferenceString(main, "userId", ""));
		} finally {
			UrlConstants.pushUrl = push;
			UrlConstants.pushTagUrl = pushTag;
			proxy.stop(0);
		}
	}

	/** Delivers a notification click with this custom content and returns the screens it started, in order. */
	private static List<Intent> click(String customContent) {
		// Empties the queue of started screens first, so intents from earlier steps are not
		// counted for this click.
		drain();
		Application app = RuntimeEnvironment.getApplication();
		Intent click = new Intent("com.baidu.android.pushservice.action.notification.CLICK").setPackage(app.getPackageName());
		app.sendBroadcast(click.putExtra("title", "川香小馆").putExtra("description", "新消息").putExtra("content", customContent));
		shadowOf(Looper.getMainLooper()).idle();
		return drain();
	}

	private static List<Intent> drain() {
		List<Intent> started = new ArrayList<>();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			started.add(i);
		}
		// Robolectric hands back the most recent start first; reversing gives start order, for
		// example MainActivity and then the detail screen.
		Collections.reverse(started); // the latest comes first
		return started;
	}

	private static List<String> screens(List<Intent> started) {
		List<String> names = new ArrayList<>();
		for (Intent i : started) {
			// Keeps only the simple class name, so ".gui.activity.SplashActivity" becomes
			// "SplashActivity".
			names.add(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		}
		return names;
	}

	/** Sets the activity on top of the device's task list. */
	private static void top(String pkg) {
		// A single fake task whose top activity is in the given package, so the click handler sees
		// either another app or this one in front.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Some");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private static void assertNamed(List<Intent> started, Class<?> screen, int nameId, String name) {
		// Index 1 is the screen started after MainActivity; building it from that intent shows
		// that the id extra loads the expected item.
		Intent intent = started.get(1);
		@SuppressWarnings("unchecked")
		android.app.Activity shown = Robolectric.buildActivity((Class<android.app.Activity>) screen, intent).setup().get();
		waitFor(() -> ((TextView) shown.findViewById(nameId)).getText().toString().equals(name));
	}

	@Test
	public void notificationClicksOpenTheScreenOfTheirModule() {
		MainActivity main = StartTest.firstStart();
		// With another package in front, a mainPage click opens only the splash screen; with the
		// app in front it starts nothing.
		top("com.other.launcher");
		assertEquals(Collections.singletonList("SplashActivity"), screens(click("{\"module\":\"mainPage\"}")));
		top(main.getPackageName());
		assertEquals(Collections.emptyList(), screens(click("{\"module\":\"mainPage\"}")));

		List<Intent> started = click("{\"module\":\"activityPage\",\"id\":\"1\"}");
		assertEquals(List.of("MainActivity", "WXEntryActivity"), screens(started));
		assertEquals(1, started.get(1).getIntExtra("type", 0));
		assertNamed(started, WXEntryActivity.class, R.id.activitydetails_name, "夏日麻辣节");
		started = click("{\"module\":\"goodPage\",\"id\":\"1\"}");
		assertEquals(List.of("MainActivity", "WXEntryActivity"), screens(started));
		assertEquals(2, started.get(1).getIntExtra("type", 0));
		assertNamed(started, WXEntryActivity.class, R.id.goodsdetails_name, "双人麻辣香锅套餐");
		started = click("{\"module\":\"subbranchPage\",\"id\":\"1\"}");
		assertEquals(List.of("MainActivity", "SubbranchDetailsActivity"), screens(started));
		assertNamed(started, SubbranchDetailsActivity.class, R.id.subbranchdetails_name, "王府井店");

		assertEquals(List.of("MainActivity", "MemberServiceActivity"), screens(click("{\"module\":\"memberPage\"}")));
		assertEquals(List.of("MainActivity", "VisitingSericeActivity"), screens(click("{\"module\":\"foodDeliveryPage\"}")));
		assertEquals(List.of("MainActivity", "AppointmentServiceAtvity"), screens(click("{\"module\":\"reservePage\"}")));
		// A votePage click and a click without content both start no screen.
		assertEquals(Collections.emptyList(), screens(click("{\"module\":\"votePage\",\"id\":\"1\"}")));
		assertEquals(Collections.emptyList(), screens(click(null)));
	}
}
