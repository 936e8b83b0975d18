/*
 * Checks that on a first run the login screen finishes itself at once and hands over to the guide
 * screen, whose start button reads 开始体验.
 */
package com.car.chebaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

	@Test
	public void firstRunShowsTheGuide() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.isFinishing());
		HelpActivity help = next(login, HelpActivity.class);
		Button start = (Button) help.findViewById(R.id.startBtn);
		assertEquals("开始体验", start.getText().toString());
	}
}
