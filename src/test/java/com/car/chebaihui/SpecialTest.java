/*
 * Exercises the today's-specials list on the main screen and the detail screen for one special,
 * under Robolectric. The list helpers read the adapter of the PullDownListView's inner ListView.
 * In that adapter, position 0 is the refresh bar and the last position is the footer, so row i
 * sits at adapter position i+1. After a click or drag that loads data, each test advances the main
 * looper by a second and then polls with waitUntil, rather than asserting straight away. Two tests
 * point the static ServerInfo.SPECIALLIST at a server of their own and restore it in finally.
 */
package com.car.chebaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.car.chebaihui.view.MultipleTextView1;
import com.car.chebaihui.view.MyGridView;
import com.car.chebaihui.view.PullDownListView;
import com.evnoza.req.ServerInfo;
import com.evnoza.rsp.been.SpecialCarInfo;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SpecialTest extends AppTestBase {

	/**
	 * Set by specials(), so a test can ask Robolectric which activity the main screen started.
	 */
	private MainActivity main;

	/** Today's specials as the main screen shows them, once the first page is in. */
	private PullDownListView specials() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PullDownListView pull = (PullDownListView) main.findViewById(R.id.today_special_pulllist);
		// Waiting for exactly ten rows means the whole first page is bound before any test looks
		// at a row.
		waitUntil(() -> rows(pull) == 10);
		return pull;
	}

	/** Rows of specials, without the refresh bar and the footer. */
	private static int rows(PullDownListView pull) {
		// A null adapter counts as zero, so waitUntil can poll before the list is set up; an
		// adapter of 12 entries means 10 specials.
		return pull.mListView.getAdapter() == null ? 0 : pull.mListView.getAdapter().getCount() - 2;
	}

	private static View row(PullDownListView pull, int index) {
		// Adapter position 0 is the refresh bar, so row 0 is position 1; a null convertView makes
		// the adapter build a fresh row view, which is read without scrolling the list.
		return pull.mListView.getAdapter().getView(index + 1, null, pull.mListView);
	}

	private static void afterDelay() {
		// Runs what the paused main looper has queued for the next 1000 ms of simulated time, so
		// work the app posts with a delay of up to a second is done before the test waits.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	private SpecialTodayDetailActivity detail(String carId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTodayDetailActivity.class);
		intent.putExtra("carId", carId);
		SpecialTodayDetailActivity detail = Robolectric.buildActivity(SpecialTodayDetailActivity.class, intent)
				.setup().get();
		// An empty name means the car's details are not on screen yet, so the helper waits instead
		// of asserting straight after setup.
		waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.sc_name).length() > 0);
		showing(detail);
		return detail;
	}

	private void pull(ListView list, float from, float to) {
		// Synthesises one drag at x=100 from y=from to y=to: down, move and up, 100 ms apart, fed
		// straight into the ListView's touch handling.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, to, 0));
	}

	@Test
	public void firstPageShowsNewestFirstWithStockAndNewBadge() {
		PullDownListView pull = specials();
		View today = row(pull, 0);
		assertEquals("2015款 宝马3系 320Li 时尚型", text(today, R.id.list_car_title));
		assertEquals("仅剩", text(today, R.id.jsh_tv));
		assertEquals("4", text(today, R.id.list_stock_count));
		assertEquals(View.VISIBLE, today.findViewById(R.id.is_new_img).getVisibility());
		assertEquals(View.GONE, row(pull, 1).findViewById(R.id.is_new_img).getVisibility());
	}

	@Test
	public void footerLoadsTheNextPageAndPullingDownReloadsTheFirst() {
		PullDownListView pull = specials();
		TextView footer = (TextView) pull.findViewById(R.id.ref);
		// The footer doubles as the load-more button; one click asks for the second page.
		footer.performClick();
		afterDelay();
		// The second page holds two rows, so the list grows from 10 to 12, and the footer is
		// hidden afterwards.
		waitUntil(() -> rows(pull) == 12);
		assertEquals(View.GONE, footer.getVisibility());
		// Row 10 is the first row of the second page; at zero stock it reads 已售空 and hides the
		// count.
		assertEquals("已售空", text(row(pull, 10), R.id.jsh_tv));
		assertEquals(View.GONE, row(pull, 10).findViewById(R.id.list_stock_count).getVisibility());

		// Drags 390 px down from near the top of the list; the count going back to 10 shows the
		// reload replaces both pages rather than appending.
		pull(pull.mListView, 10, 400);
		afterDelay();
		waitUntil(() -> rows(pull) == 10);
		assertEquals(View.VISIBLE, footer.getVisibility());
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		PullDownListView pull = specials();
		TextView footer = (TextView) pull.findViewById(R.id.ref);
		HttpServer down = failing(new CountDownLatch(0));
		// Swapping the static URL points the next page load at the failing server; the finally
		// block puts it back, so no later test inherits it.
		String saved = ServerInfo.SPECIALLIST;
		ServerInfo.SPECIALLIST = url(down);
		try {
			footer.performClick();
			afterDelay();
			waitUntil(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ServerInfo.SPECIALLIST = saved;
			down.stop(0);
		}
		// After the failure the footer reads 查看更多 again. The next click reaching 12 rows, not
		// more, shows the same second page was asked for again.
		assertEquals("查看更多", footer.getText().toString());
		footer.performClick();
		afterDelay();
		waitUntil(() -> rows(pull) == 12);
	}

	@Test
	public void aReplyAfterTheAppClosedIsDropped() throws Exception {
		PullDownListView pull = specials();
		// With the latch at 1 the server holds its answer until the main activity has been left;
		// counting it down then lets the reply arrive late.
		CountDownLatch release = new CountDownLatch(1);
		HttpServer late = failing(release);
		String saved = ServerInfo.SPECIALLIST;
		ServerInfo.SPECIALLIST = url(late);
		try {
			pull.findViewById(R.id.ref).performClick();
			afterDelay();
			leave(main);
			release.countDown();
			// No assertion of its own: the test passes if the reply arriving after leave(main)
			// throws nothing.
			replyArrives();
		} finally {
			ServerInfo.SPECIALLIST = saved;
			late.stop(0);
		}
	}

	@Test
	public void tappingARowOpensItsDetailUnlessSoldOut() {
		PullDownListView pull = specials();
		// Position 1 is the first special, because position 0 is the refresh bar; the click passes
		// a null view and id 0, so only the position picks the row. The newest special has id 5.
		pull.mListView.performItemClick(null, 1, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(SpecialTodayDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("5", opened.getStringExtra("carId"));

		pull.findViewById(R.id.ref).performClick();
		afterDelay();
		waitUntil(() -> rows(pull) == 12);
		// Adapter position 11 is row index 10, the sold-out first row of the second page.
		SpecialCarInfo soldOut = (SpecialCarInfo) pull.mListView.getAdapter().getItem(11);
		assertEquals(0, soldOut.getStock());
		pull.mListView.performItemClick(null, 11, 0);
		assertEquals("已售空", ShadowToast.getTextOfLatestToast());
		// A sold-out row gives a toast and starts no activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void detailShowsTheCar() {
		View screen = detail("1").getWindow().getDecorView();
		assertEquals("2015款 奥迪A4L 35 TFSI 自动标准型", text(screen, R.id.sc_name));
		assertEquals("30.5万", text(screen, R.id.sc_msrp_price));
		assertEquals("26.2万", text(screen, R.id.sc_cbh_price));
		assertEquals("冰川白", text(screen, R.id.sc_outside_color));
		assertEquals("黑色", text(screen, R.id.sc_inside_color));
		assertEquals("3", text(screen, R.id.sc_stock_count));
		assertEquals("北京", text(screen, R.id.sc_location));
		MultipleTextView1 tags = (MultipleTextView1) screen.findViewById(R.id.special_multiple);
		assertEquals(3, tags.getChildCount());
		assertEquals("可分期", ((TextView) tags.getChildAt(1)).getText().toString());
		MyGridView conf = (MyGridView) screen.findViewById(R.id.special_configure_grid);
		assertTrue(conf.getAdapter().getCount() > 1);
		assertEquals(View.VISIBLE, conf.getAdapter().getView(0, null, conf).findViewById(R.id.grid_item_title).getVisibility());
	}

	@Test
	public void followThenUnfollow() {
		// Signed in first, since following needs a session; the signed-out case is the next test.
		signIn("13800000000");
		SpecialTodayDetailActivity detail = detail("2");
		Button follow = (Button) detail.findViewById(R.id.sc_attention);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		waitUntil(() -> follow.getText().toString().equals("已关注"));
		// Following turns the button grey (0xff999999) and opens a dialog; unfollowing turns it
		// back to blue (0xff3b90d0).
		assertEquals(0xff999999, ((ColorDrawable) follow.getBackground()).getColor());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("关注成功，请返回！", text(dialog.getWindow().getDecorView(), R.id.dlg_content));
		dialog.dismiss();

		follow.performClick();
		waitUntil(() -> follow.getText().toString().equals("关注"));
		assertEquals(0xff3b90d0, ((ColorDrawable) follow.getBackground()).getColor());
	}

	@Test
	public void followSignedOutShowsTheServerMessage() {
		SpecialTodayDetailActivity detail = detail("2");
		detail.findViewById(R.id.sc_attention).performClick();
		// Without a session the server's error message reaches the user as a toast, and the button
		// keeps its 关注 label.
		waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("关注", ((Button) detail.findViewById(R.id.sc_attention)).getText().toString());
	}

	@Test
	public void callDialsTheDealerOrSaysThereIsNoNumber() {
		SpecialTodayDetailActivity detail = detail("1");
		detail.findViewById(R.id.sc_rob_order).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Car 1 has a dealer phone, so the button starts ACTION_CALL on a tel: URI built from it;
		// car 10 has none and gets a toast instead.
		assertEquals("tel:010-60001111", call.getDataString());

		SpecialTodayDetailActivity noPhone = detail("10");
		noPhone.findViewById(R.id.sc_rob_order).performClick();
		assertEquals("没有咨询电话", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(noPhone).getNextStartedActivity());
	}
}
