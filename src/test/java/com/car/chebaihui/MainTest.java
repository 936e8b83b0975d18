/*
 * Robolectric tests of MainActivity's three tabs, its unread badge, its login dialog, the
 * press-back-twice exit and push alias setup. start builds the activity with a userName extra,
 * where null means no account, runs the main looper so pending fragment work is done, and hands it
 * to showing. assertShown reads the activity's fragments list and requires that exactly the given
 * index is added and not hidden, so a tab switch must hide the others. click runs the looper after
 * each click for the same reason.
 */
package com.car.chebaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.car.chebaihui.util.MySharePreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestBase {

	private MainActivity start(String userName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("userName", userName);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		showing(main);
		return main;
	}

	private static void assertShown(MainActivity main, int tab) {
		for (int i = 0; i < main.fragments.size(); i++) {
			// The message names the index so a failure shows which fragment broke the rule.
			assertEquals("tab " + i, i == tab, main.fragments.get(i).isAdded() && !main.fragments.get(i).isHidden());
		}
	}

	private static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsShowOneFragmentAtATime() {
		MainActivity main = start(null);
		assertTrue(main.fragments.get(0) instanceof SpecialTodayFragment);
		assertShown(main, 0);
		click(main, R.id.rbTwo);
		assertTrue(main.fragments.get(1) instanceof QuoteFragment);
		assertShown(main, 1);
		assertFalse(((RadioButton) main.findViewById(R.id.rbOne)).isChecked());
		click(main, R.id.rbOne);
		assertShown(main, 0);
	}

	@Test
	public void personalTabClearsTheBadgeForAUser() {
		// Count 3 is saved before the activity starts, so the badge must show it at once; opening
		// the personal tab then hides the badge and resets the saved count to 0.
		new MySharePreferences(RuntimeEnvironment.getApplication()).saveMessage(3);
		MainActivity main = start("13800000000");
		TextView badge = (TextView) main.findViewById(R.id.rbThree_red);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		click(main, R.id.rbThree);
		assertShown(main, 2);
		assertTrue(main.fragments.get(2) instanceof IndividualCenterFragment);
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals(0, new MySharePreferences(main).getMessage());
	}

	@Test
	public void personalTabWithoutAUserOffersLogin() {
		// Without a user the third tab is refused: rbTwo stays checked, tab 1 stays shown and a
		// login dialog opens. Confirming closes it, finishes main and starts LoginActivity.
		MainActivity main = start(null);
		click(main, R.id.rbTwo);
		click(main, R.id.rbThree);
		assertTrue(((RadioButton) main.findViewById(R.id.rbTwo)).isChecked());
		assertShown(main, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您还没有登录，请先登录", ((TextView) dialog.findViewById(R.id.dlg_content)).getText().toString());
		Button submit = (Button) dialog.findViewById(R.id.dlg_submit);
		assertEquals("去登录", submit.getText().toString());
		submit.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(main.isFinishing());
		next(main, LoginActivity.class);
	}

	@Test
	public void aSecondDialogWaitsForTheFirstToClose() {
		MainActivity main = start(null);
		click(main, R.id.rbThree);
		Dialog first = ShadowDialog.getLatestDialog();
		// A second click while the first dialog is open creates no new dialog; after cancelling
		// and idling, a different dialog is showing, so the second request was held until the
		// first closed.
		click(main, R.id.rbThree);
		assertTrue(first == ShadowDialog.getLatestDialog());
		first.findViewById(R.id.dlg_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.isShowing());
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue(second != first && second.isShowing());
		// Cancelling the dialog leaves the main screen open.
		assertFalse(main.isFinishing());
	}

	@Test
	public void aDialogLeftOnAClosedScreenHoldsNothingBack() {
		MainActivity first = start(null);
		click(first, R.id.rbThree);
		Dialog left = ShadowDialog.getLatestDialog();
		// The first screen is left with its dialog still open; a new screen's dialog must still
		// appear and show.
		leave(first);
		MainActivity main = start(null);
		click(main, R.id.rbThree);
		Dialog next = ShadowDialog.getLatestDialog();
		assertTrue(next != left && next.isShowing());
	}

	@Test
	public void pushedCountShowsOnTheBadge() {
		MainActivity main = start(null);
		Intent message = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
		// The count travels as the string "5" under KEY_COUNT; after idling, the badge shows it.
		message.putExtra(MainActivity.KEY_COUNT, "5");
		main.sendBroadcast(message);
		shadowOf(Looper.getMainLooper()).idle();
		TextView badge = (TextView) main.findViewById(R.id.rbThree_red);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("5", badge.getText().toString());
	}

	/**
	 * Sends a down and an up event, as a real key press does.
	 */
	private static void pressBack(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		MainActivity main = start(null);
		pressBack(main);
		assertEquals(main.getString(R.string.exit_text), ShadowToast.getTextOfLatestToast());
		// 2100 ms is just past the two-second window, so the next press counts as a first press
		// again and only shows the toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		ShadowToast.reset();
		pressBack(main);
		assertEquals(main.getString(R.string.exit_text), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// This press comes within two seconds of the previous one, so the activity finishes.
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void startRegistersThePushAlias() {
		start(null);
		boolean answered = false;
		// Scans every log line with tag HNZ, since other lines may share the tag; any one success
		// line is enough.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HNZ")) {
			answered |= item.msg.equals("==設置:Set tag and alias success");
		}
		assertTrue(answered);
	}
}
