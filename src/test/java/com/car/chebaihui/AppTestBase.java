/*
 * Base for the app's Robolectric tests: one backend shared by every test class in the run, reset
 * before each test, plus helpers that stand in for the device around the code under test. request
 * and signIn drive the request layer directly with a main-looper Handler. answering and failing
 * start throwaway HTTP servers, and url turns one into an address for the app. open, next, showing
 * and leave play the activity lifecycle and the running-task list, while waitUntil and
 * replyArrives pump the main looper as pool threads deliver.
 */
package com.car.chebaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Starts the stubs/ backend once and points the app at it before ServerInfo loads; each test
 * starts from the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static BackendServer server;

	static {
		// Runs once, when the class first loads and before any test builds an activity, so the
		// property is already in place when the app reads its server settings.
		server = new BackendServer();
		server.start();
		System.setProperty("chebaihui.server", server.baseUrl());
	}

	@Before
	public void resetServer() {
		// JUnit runs this before any @Before method in a subclass, so a subclass's own setup
		// already sees the reset data.
		server.reset();
	}

	@After
	public void closeDialogs() {
		// Every dialog that was shown is dismissed, so no dialog window outlives its test.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			dialog.dismiss();
		}
		// ImageLoader is a process-wide singleton; destroying it lets the next test's screens
		// configure it anew instead of keeping this test's configuration.
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	protected static void waitUntil(BooleanSupplier condition) {
		// The deadline is 10 s of real time, and fail throws an AssertionError, which ends the
		// loop.
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// The looper is idled before each check so that messages already queued are handled
			// first; the short sleep then lets pool threads post more.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Sends one request through RequestWrap as a screen does and waits for its message. */
	protected static Message request(String url, int reqType, String param1, String param2, String param3) {
		// An array is used so the anonymous Handler can write the result back to this method.
		final Message[] result = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied because the looper recycles the delivered Message once handleMessage
				// returns, which would clear the fields the test reads later.
				result[0] = Message.obtain(msg);
			}
		};
		ReqParam param = new ReqParam();
		param.setParam1(param1);
		param.setParam2(param2);
		param.setParam3(param3);
		// Priority 1, as the screens pass it.
		ReqTaskMonitor.getInstance().addReqTask(
				new RequestWrap(RuntimeEnvironment.getApplication(), handler, param, url, reqType), 1);
		waitUntil(() -> result[0] != null);
		return result[0];
	}

	/** Signs the user in through the request layer, which keeps the session cookies. */
	protected static void signIn(String mobile) {
		// The code request has to come first, so that the backend has a code for codeFor to return
		// on the next line.
		request(ServerInfo.REQUESTCODE, RequestIntType.REQUESTCODE, mobile, "login", null);
		request(ServerInfo.LOGIN, RequestIntType.LOGIN, mobile, server.codeFor(mobile), "");
	}

	/** A server that answers every request with this body, for answers the stand-in never gives. */
	protected static HttpServer answering(String body) throws IOException {
		HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		fixed.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The exact byte length is sent as the content length, so the client reads the whole
			// body and no more.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		fixed.start();
		return fixed;
	}

	/** A server that fails every request with status 500, once {@code release} has counted down. */
	protected static HttpServer failing(CountDownLatch release) throws IOException {
		HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		late.createContext("/", exchange -> {
			try {
				// The request is held open until the test counts down, so a test can act while the
				// call is still in flight, for example leave the screen first.
				release.await();
			} catch (InterruptedException e) {
				// An interrupt is rethrown as an IOException, the only checked exception the
				// handler may throw.
				throw new IOException(e);
			}
			// A length of -1 sends status 500 with no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		late.start();
		return late;
	}

	/** Waits for a reply to reach the main looper, then lets the app handle it. */
	protected static void replyArrives() {
		long deadline = System.currentTimeMillis() + 10000;
		// Unlike waitUntil, nothing runs while the looper is empty. The loop only waits until a
		// pool thread posts a reply, so the test decides what state the app is in when the reply
		// is handled.
		while (shadowOf(Looper.getMainLooper()).isIdle()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The user leaves the screen: it finishes and the device takes it down. */
	protected static void leave(Activity screen) {
		// Finishes first, then pauses, stops and destroys in the order a device uses; the final
		// idle runs anything those callbacks posted.
		screen.finish();
		Instrumentation device = ShadowInstrumentation.getInstrumentation();
		device.callActivityOnPause(screen);
		device.callActivityOnStop(screen);
		device.callActivityOnDestroy(screen);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String url(HttpServer fixed) {
		return "http://127.0.0.1:" + fixed.getAddress().getPort() + "/api";
	}

	/** The text of a TextView under view. */
	protected static String text(View view, int id) {
		// Throws ClassCastException if the view with that id is not a TextView, and
		// NullPointerException if there is no view with that id.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Opens the activity with string extras given as name, value pairs, in front. */
	protected static <T extends Activity> T open(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Extras are read in pairs: open(X.class, "id", "7") puts extra id=7, while an odd count
		// such as ("a", "1", "b") throws ArrayIndexOutOfBoundsException when it reads index 3.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Registered as the running task so that code asking which screen is in front sees this
		// one.
		showing(activity);
		return activity;
	}

	/** Starts the activity that {@code from} asked for, as the device would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// Throws a NullPointerException if nothing was started; a start of a different class fails
		// the assertion with both class names. The started activity is not passed to showing, so
		// the test calls it when needed.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Answers getRunningTasks as the device would while {@code top} is in front. */
	protected static void showing(Activity top) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top.getComponentName();
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Activity.ACTIVITY_SERVICE);
		// Replaces the whole task list on each call, so only the last activity passed here counts
		// as in front.
		shadowOf(am).setTasks(Collections.singletonList(task));
	}
}
