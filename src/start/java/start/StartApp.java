/*
 * Runs as a single Robolectric test. The backend starts first and its address goes into a system
 * property before the first activity is built, so the app sends its requests there. A list of live
 * activities plays the back stack: open builds and appends one, settle pumps the main looper and
 * follows starts and finishes, act performs one step on the top activity or on a showing dialog,
 * and print dumps the final screen. Every step ends with settle, so the stack and the reported
 * running task always match what the app last did.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.BackendServer;

import com.car.chebaihui.LoginActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: starts the stubs/ backend, launches the launcher activity under
 * Robolectric against it, follows the activities the app starts as a device would, then prints
 * the visible texts of the screen that shows and saves it as target/screen.png.
 *
 * -Dtaps=a,b,... drives the app first, one step at a time: "id" clicks the view with that id,
 * "id=text" types text into it ("id=sms:mobile" types the code last texted to that mobile), "id#n" picks row n of the list that is or holds that view, "back" presses the back key (backs in a row are quick presses).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Activities in the order they started, with the last one in front. settle drops the finishing
	 * ones and open appends new ones, so an empty list means the app has closed.
	 */
	private final List<Activity> stack = new ArrayList<>();
	private BackendServer server;

	@Test
	public void start() throws Exception {
		// Must be running, with its address published, before LoginActivity is built, because the
		// app's server settings are read while it starts up.
		server = new BackendServer();
		server.start();
		System.setProperty("chebaihui.server", server.baseUrl());
		System.out.println("backend: " + server.baseUrl());
		open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class));
		String taps = System.getProperty("taps", "");
		// A missing property gives one empty step, and "a,,b" gives an empty one in the middle;
		// the blank check skips both.
		for (String step : taps.split(",")) {
			if (step.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + step);
			act(step.trim());
			// A step such as back can finish the last activity, which leaves no top for later
			// steps to act on, so the loop stops there.
			if (stack.isEmpty()) {
				break;
			}
		}
		if (stack.isEmpty()) {
			System.out.println("the app has closed: no activity is left");
		} else {
			print();
		}
		// Stopped only after print, because requests made while the screen settles still need to
		// be answered.
		server.stop();
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty stack, so callers check isEmpty before they
	 * reach it.
	 */
	private Activity top() {
		return stack.get(stack.size() - 1);
	}

	private void open(Intent intent) throws Exception {
		// Builds the activity named by the intent's component; settle never passes an intent
		// without a component here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume and makes it visible, as a
		// launch on a device would.
		stack.add(Robolectric.buildActivity(type, intent).setup().get());
		// Settling right away lets requests sent during startup get their answers, and it follows
		// a screen that at once starts another one, recursively.
		settle();
	}

	private void settle() throws Exception {
		// Three rounds of 2100 ms each move the virtual clock 6300 ms in all.
		settle(2100);
	}

	/** Lets requests answer and moves the clock by idleMillis, then follows started and finished activities. */
	private void settle(long idleMillis) throws Exception {
		// In each round, posted work runs for about 700 ms of real time so that replies from pool
		// threads reach the main looper, and then the virtual clock jumps ahead. A reply whose
		// handling posts a delayed message or a new request gets the later rounds to finish.
		for (int round = 0; round < 3; round++) {
			long until = System.currentTimeMillis() + 700;
			while (System.currentTimeMillis() < until) {
				shadowOf(Looper.getMainLooper()).idle();
				// The sleep gives the request threads time to run between passes instead of the
				// loop spinning.
				Thread.sleep(10);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
		}
		Activity current = top();
		// Takes and removes the earliest start not yet followed; a second start from the same
		// settle waits for the next call.
		Intent next = shadowOf(current).getNextStartedActivity();
		// Finishing activities are removed before the new one opens, so a screen that starts
		// another and finishes itself leaves only the new one on the stack.
		stack.removeIf(Activity::isFinishing);
		// An intent without a component targets no class of the app, so it cannot be built and is
		// only reported.
		if (next != null && next.getComponent() == null) {
			System.out.println("started outside the app: " + next);
		} else if (next != null) {
			open(next);
			// open settles again, including the task update below, so returning here avoids doing
			// that work twice.
			return;
		}
		if (!stack.isEmpty()) {
			// Reports the top activity as the only running task, so code that asks getRunningTasks
			// which screen is in front gets the same answer a device would give.
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.topActivity = top().getComponentName();
			shadowOf((ActivityManager) top().getSystemService(Activity.ACTIVITY_SERVICE))
					.setTasks(Collections.singletonList(task));
		}
	}

	private void act(String step) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A showing dialog takes the input, as it would cover the screen on a device.
		// getLatestDialog can return a dismissed dialog, hence the isShowing check.
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: top().getWindow().getDecorView();
		if (step.equals("back")) {
			// Both halves of a key press are sent, because handlers may act on either the down or
			// the up event.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (step.contains("=")) {
			// "=" is tested before "#", and the limit of 2 keeps any later signs in the text:
			// "note=a=b#c" types "a=b#c" into note.
			String[] kv = step.split("=", 2);
			// "code=sms:123" types the code the backend last issued for mobile 123.
			String text = kv[1].startsWith("sms:") ? server.codeFor(kv[1].substring(4)) : kv[1];
			((TextView) find(root, kv[0])).setText(text);
		} else if (step.contains("#")) {
			String[] kv = step.split("#", 2);
			View found = find(root, kv[0]);
			// Walks down through first children until it reaches an AdapterView. A branch with no
			// AdapterView under it ends in a ClassCastException or a NullPointerException instead.
			while (!(found instanceof AdapterView)) {
				found = ((ViewGroup) found).getChildAt(0);
			}
			AdapterView<?> list = (AdapterView<?>) found;
			int position = Integer.parseInt(kv[1]);
			// Positions count from zero, so "list#2" clicks the third row; a position that is not
			// a number throws NumberFormatException. The click passes no row view, only the
			// position and the adapter's id for it.
			list.performItemClick(null, position, list.getItemIdAtPosition(position));
		} else {
			find(root, step).performClick();
		}
		settle(step.equals("back") ? 0 : 2100); // steps of back in a row are quick presses
		// The toast is printed and cleared here, so the next step reports only its own.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
	}

	private View find(View root, String name) {
		// The id is looked up by name in the top activity's package, and the search then runs from
		// the given root, which is a showing dialog's window when there is one.
		int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
		View view = root.findViewById(id);
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " on " + top().getLocalClassName());
		}
		return view;
	}

	/**
	 * Prints the screen's texts, then those of a dialog still showing, and then the last toast,
	 * which is left uncleared here. Last it saves the decor view as a PNG.
	 */
	private void print() throws Exception {
		Activity activity = top();
		System.out.println("screen: " + activity.getLocalClassName());
		View decor = activity.getWindow().getDecorView();
		texts(decor);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:");
			texts(dialog.getWindow().getDecorView());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// Drawing gives real pixels only because the class runs in native graphics mode. The
		// bitmap takes the decor's laid-out size, and a size of zero would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target directory must already
		// exist or the stream cannot be opened.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}

	/**
	 * Walks depth first in child order. isShown is false for a view whose ancestor is hidden, so
	 * whole hidden subtrees are skipped. Edit fields are TextViews too, so typed input is printed
	 * along with labels, and empty texts are left out.
	 */
	private void texts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
