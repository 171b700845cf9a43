package com.elreza.appfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.TabHost;
import com.elreza.appfactory.url.UrlConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/** Test helpers: the stand-in server, waiting on the app's tasks, following its intents, and TabActivity under Robolectric. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the stand-in server once per JVM and points the app's base URL at it. */
	public static void startServer() {
		// The system property is the run-once guard. If the property is already set from outside,
		// no server is started here.
		if (System.getProperty("app.baseUrl") == null) {
			// Port 0 lets the system choose a free port, which is then written into the base URL.
			int port = server.StandInServer.start(0);
			System.setProperty("app.baseUrl", "http://127.0.0.1:" + port + "/server/");
		}
	}

	/** A loopback proxy in front of the stand-in server that keeps each request and its answer in seen, by command. */
	public static HttpServer recorder(Map<String, JsonObject[]> seen) throws IOException {
		// Binds to loopback on a free port with the default backlog. Callers read the port from
		// the returned server.
		HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		proxy.createContext("/", ex -> {
			// The path without its leading slash is the command name, so "/abc" gives "abc".
			String name = ex.getRequestURI().getPath().substring(1);
			byte[] body = ex.getRequestBody().readAllBytes();
			// UrlConstants.baseUrl is read on each request, so requests go wherever it points at
			// that moment.
			HttpURLConnection c = (HttpURLConnection) new URL(UrlConstants.baseUrl + name).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
			byte[] answer = c.getInputStream().readAllBytes();
			// Both bodies must parse as JSON objects. A later call with the same command
			// overwrites the earlier entry.
			seen.put(name, new JsonObject[] {json(body), json(answer)});
			// The forwarded answer is always returned with status 200. An error status from
			// upstream makes getInputStream throw before this line.
			ex.sendResponseHeaders(200, answer.length);
			ex.getResponseBody().write(answer);
			ex.close();
		});
		proxy.start();
		return proxy;
	}

	private static JsonObject json(byte[] bytes) {
		return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** Runs the main looper until the condition holds (the app's AsyncTasks talk to the server on real threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Polls for up to 15 seconds. The looper is idled before each check, so results posted to
		// the main thread are applied.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for the activity to start another, checks which, and builds it from that intent. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Peeking leaves the intent queued, and getNextStartedActivity then removes it, so the
		// next call waits for a new start.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent.getComponent());
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		System.out.println("screen: " + expected.getSimpleName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Lets the real TabHost run instead of Robolectric's own shadow. */
	@Implements(TabHost.class)
	public static class CallThroughTabHost extends ShadowViewGroup {
	}

	/** Lets the real TabSpec run. */
	@Implements(TabHost.TabSpec.class)
	public static class CallThroughTabSpec {
	}

	/** Lets the real TabActivity run. */
	@Implements(android.app.TabActivity.class)
	public static class CallThroughTabActivity extends ShadowActivityGroup {
		@RealObject
		private ActivityGroup group;

		@Implementation
		@Override
		protected Activity getCurrentActivity() {
			return group.getLocalActivityManager().getCurrentActivity();
		}
	}

	/** Builds each tab's activity with Robolectric once per id, as Android does, and hands its window to the tab host. */
	@Implements(LocalActivityManager.class)
	public static class TabActivityManager {
		/**
		 * Keyed by tab id. Starting the same id again resumes the kept controller instead of
		 * building a second activity.
		 */
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
		private ActivityController<? extends Activity> current;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			if (current != null) {
				// The tab being left is paused before the next one is resumed or created.
				current.pause();
			}
			current = started.get(id);
			if (current != null) {
				return current.resume().get().getWindow();
			}
			try {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				current = Robolectric.buildActivity(cls, intent).create().start().resume();
				started.put(id, current);
				return current.get().getWindow();
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}
	}
}
