/*
 * Robolectric tests of the signed-in personal centre: the price-reminder list on the third tab,
 * the logout button, and the feedback and about screens. Most tests sign in as one number. Then
 * reminders() starts MainActivity with that number as the userName extra, switches to the third
 * tab and waits for the reminder list, keeping the activity in main for later clicks and
 * started-activity checks. newPriceOf asks the server for the follow list directly, so a test can
 * read a reminder's new-price flag apart from the screen. Tests that point a static ServerInfo URL
 * at a local HttpServer restore it and stop the server in finally.
 */
package com.car.chebaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.car.chebaihui.util.MySharePreferences;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.rsp.been.PriceRemindInfo;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CenterTest extends AppTestBase {

	/**
	 * Set only by reminders(), so a test must call that first or this stays null.
	 */
	private MainActivity main;

	/** The personal centre of the signed-in user, once the reminders are in. */
	private ListView reminders() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("userName", "13800000000");
		main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		main.findViewById(R.id.rbThree).performClick();
		// Runs the work posted by the tab click so the fragment holding the reminder list is
		// attached before the list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(R.id.cut_price_listview);
		// The adapter appears only once the reminders reply has been handled, so this polls
		// instead of asserting at once.
		waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * Returns the new_price_is value of the first followed entry whose model id equals modelId, or
	 * null when the account follows no such model.
	 */
	private static String newPriceOf(String modelId) {
		RspData rsp = (RspData) request(ServerInfo.PERSONINFO, RequestIntType.PERSONINFO, null, null, null).obj;
		for (PriceRemindInfo info : rsp.getRspRemindList().getData().getFollow_list()) {
			if (info.getModel_id().equals(modelId)) {
				return info.getNew_price_is();
			}
		}
		return null;
	}

	@Test
	public void remindersShowTwoThenAll() {
		signIn("13800000000");
		// Following model 2101 first makes three reminders; the list starts with two of them plus
		// a trailing toggle row, hence 2 + 1.
		request(ServerInfo.ADDFOLLOW, RequestIntType.ADDFOLLOW, "2101", null, null);
		ListView list = reminders();
		ListAdapter rows = list.getAdapter();
		assertEquals(2 + 1, rows.getCount());
		// Position 2 is the toggle row that follows the two visible reminders.
		TextView more = (TextView) rows.getView(2, null, list);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals("显示全部", more.getText().toString());
		View newest = rows.getView(0, null, list);
		assertEquals("320Li 时尚型", text(newest, R.id.price_remind_car_name));
		assertEquals("35.9万", text(newest, R.id.remind_guide_price));
		assertEquals(View.GONE, newest.findViewById(R.id.remind_new_img).getVisibility());

		// Expanding shows all three reminders (3 + 1 rows with the toggle), and the toggle's label
		// changes on the same view.
		more.performClick();
		assertEquals(3 + 1, rows.getCount());
		assertEquals("收起", more.getText().toString());
		View fallen = rows.getView(2, null, list);
		assertEquals("35 TFSI 自动标准型", text(fallen, R.id.price_remind_car_name));
		// The third reminder is the one with the new-price marker, matching the "Y" flag the next
		// test reads for model 1101.
		assertEquals(View.VISIBLE, fallen.findViewById(R.id.remind_new_img).getVisibility());
	}

	@Test
	public void aTappedReminderOpensItsQuotesAndIsSeen() {
		signIn("13800000000");
		ListView list = reminders();
		// Without the extra follow there are only two reminders, and the toggle row at position 2
		// is hidden.
		assertEquals(View.GONE, list.getAdapter().getView(2, null, list).getVisibility());
		assertEquals("Y", newPriceOf("1101"));
		// Position 1 is the 1101 reminder; its intent must carry the model id, the model name and
		// the follow id.
		list.performItemClick(null, 1, 1);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(QuoteDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1101", opened.getStringExtra("modelId"));
		assertEquals("35 TFSI 自动标准型", opened.getStringExtra("modelName"));
		assertEquals("1101", opened.getStringExtra("followId"));
		QuoteDetailsActivity quotes = Robolectric.buildActivity(QuoteDetailsActivity.class, opened).setup().get();
		ListView prices = (ListView) quotes.findViewById(R.id.car_price_listview);
		waitUntil(() -> prices.getAdapter() != null);
		// After the quote screen has loaded its prices the server reports "N", so opening the
		// quotes marks the reminder as seen.
		assertEquals("N", newPriceOf("1101"));
	}

	@Test
	public void logoutClearsTheAccountAndOpensLogin() {
		signIn("13800000000");
		reminders();
		MySharePreferences prefs = new MySharePreferences(main);
		// Stores account info so the logout has something to clear; the asserts then require the
		// info, the account and the cookie all to read null.
		prefs.saveAccountInfo("13800000000");
		main.findViewById(R.id.exit_login).performClick();
		assertNull(prefs.getAccountInfo());
		assertNull(prefs.get_account());
		assertNull(prefs.getCookie());
		assertTrue(main.isFinishing());
		next(main, LoginActivity.class);
	}

	/**
	 * The logout request goes to a server that holds back its failure reply until the latch is
	 * released. The screen is left before the reply is let through, and replyArrives waits for it,
	 * so this test only checks that a late failure on a closed screen is handled without error.
	 */
	@Test
	public void aFailedLogoutReplyAfterTheScreenClosedIsDropped() throws Exception {
		signIn("13800000000");
		reminders();
		CountDownLatch release = new CountDownLatch(1);
		HttpServer late = failing(release);
		// EXITLOGIN is static and shared, so it is saved here and restored in finally, confining
		// the failing server to this test.
		String saved = ServerInfo.EXITLOGIN;
		ServerInfo.EXITLOGIN = url(late);
		try {
			main.findViewById(R.id.exit_login).performClick();
			leave(main);
			release.countDown();
			replyArrives();
		} finally {
			ServerInfo.EXITLOGIN = saved;
			late.stop(0);
		}
	}

	private FeedBackActivity feedback() {
		return open(FeedBackActivity.class);
	}

	@Test
	public void feedbackNeedsTextThenShowsSuccess() {
		FeedBackActivity feedback = feedback();
		feedback.findViewById(R.id.submit_feedback).performClick();
		assertEquals("请先输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
		// Clears the first toast so the next assert is answered by the whitespace-only input, not
		// by the empty one.
		ShadowToast.reset();
		((TextView) feedback.findViewById(R.id.input_feedback_et)).setText("   ");
		feedback.findViewById(R.id.submit_feedback).performClick();
		assertEquals("请先输入您要反馈的内容", ShadowToast.getTextOfLatestToast());

		((TextView) feedback.findViewById(R.id.input_feedback_et)).setText("报价很准");
		feedback.findViewById(R.id.submit_feedback).performClick();
		View success = feedback.findViewById(R.id.succuss_feedback_ll);
		// Success is shown asynchronously after the server replies; the input panel must then be
		// gone.
		waitUntil(() -> success.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, feedback.findViewById(R.id.input_feedback_ll).getVisibility());
		feedback.findViewById(R.id.back_feedback).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void feedbackRefusedShowsFailureThenInputAgain() throws Exception {
		// A reply whose state is error makes the submission fail. Resubmit hides the failure panel
		// and shows the input panel again.
		HttpServer refusing = answering("{\"state\":\"error\",\"message\":\"服务器忙\",\"web_url\":\"\",\"data\":null}");
		String saved = ServerInfo.FEEDBACK;
		ServerInfo.FEEDBACK = url(refusing);
		try {
			FeedBackActivity feedback = feedback();
			((TextView) feedback.findViewById(R.id.input_feedback_et)).setText("报价很准");
			feedback.findViewById(R.id.submit_feedback).performClick();
			View failed = feedback.findViewById(R.id.faild_feedback_ll);
			waitUntil(() -> failed.getVisibility() == View.VISIBLE);
			feedback.findViewById(R.id.re_submit_feedback).performClick();
			assertEquals(View.GONE, failed.getVisibility());
			assertEquals(View.VISIBLE, feedback.findViewById(R.id.input_feedback_ll).getVisibility());
			feedback.findViewById(R.id.back).performClick();
			assertTrue(feedback.isFinishing());
		} finally {
			ServerInfo.FEEDBACK = saved;
			refusing.stop(0);
		}
	}

	@Test
	public void aboutShowsNameAndVersion() {
		signIn("13800000000");
		reminders();
		main.findViewById(R.id.about_us_ll).performClick();
		AboutActivity about = next(main, AboutActivity.class);
		// The about text is read from the decor view because it lives in the about screen's own
		// window.
		assertEquals("车百汇 V1.0", text(about.getWindow().getDecorView(), R.id.about_tv));
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}
}
