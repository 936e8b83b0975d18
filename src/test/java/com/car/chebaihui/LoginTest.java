/*
 * Robolectric tests of the login screen: the guide, the phone-number and code checks,
 * registration, the login tab and entering without an account. Before each test the guide is
 * marked as seen for HelpActivity and then LoginActivity is built, so tests start on the login
 * form instead of being sent to the guide. requestCode drives the code button as a user would and
 * reads the issued code back from the test server, giving register and login tests a code the
 * server accepts.
 */
package com.car.chebaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import com.car.chebaihui.util.MyPreferences;
import com.car.chebaihui.util.MySharePreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	private LoginActivity login;

	@Before
	public void guideSeen() {
		// Without this mark LoginActivity would start HelpActivity first, as the guide test shows.
		MyPreferences.setIsGuided(RuntimeEnvironment.getApplication(), HelpActivity.class.getName());
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private void type(int id, String text) {
		((TextView) login.findViewById(id)).setText(text);
	}

	private void click(int id) {
		login.findViewById(id).performClick();
	}

	/** Asks for a code as the user would and returns the one the server "texted". */
	private String requestCode(String mobile) {
		type(R.id.input_phone_number, mobile);
		click(R.id.get_code_button);
		// Waits for both the issued code and the toast; callers then assert on the toast text, so
		// the code alone is not enough.
		waitUntil(() -> server.codeFor(mobile) != null && ShadowToast.getTextOfLatestToast() != null);
		return server.codeFor(mobile);
	}

	@Test
	public void guideStartButtonRecordsTheGuideAndOpensLogin() {
		// Clearing the guideInfo preferences undoes the mark set before each test, so a fresh
		// LoginActivity starts HelpActivity.
		RuntimeEnvironment.getApplication().getSharedPreferences("guideInfo", 0).edit().clear().commit();
		LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
		HelpActivity help = next(first, HelpActivity.class);
		help.findViewById(R.id.startBtn).performClick();
		assertTrue(help.isFinishing());
		LoginActivity again = next(help, LoginActivity.class);
		assertFalse(again.isFinishing());
	}

	/**
	 * The checks run in order: no number, then a number the screen rejects, then register with a
	 * valid number but no code; only then is a code requested, and its toast names the number.
	 */
	@Test
	public void codeRequestChecksTheNumberFirst() {
		click(R.id.get_code_button);
		assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
		type(R.id.input_phone_number, "12345678901");
		click(R.id.get_code_button);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(R.id.input_phone_number, "13912345678");
		click(R.id.regist_button);
		assertEquals("请先输入验证码", ShadowToast.getTextOfLatestToast());
		// Without the reset, requestCode's wait could be met by the earlier toast.
		ShadowToast.reset();
		requestCode("13912345678");
		assertEquals("验证码已发送至13912345678", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerOpensMainAndIsRemembered() {
		String code = requestCode("13912345678");
		type(R.id.input_code_edit, code);
		click(R.id.regist_button);
		// Registration finishes the login screen only after the server replies, so this waits.
		waitUntil(login::isFinishing);
		MainActivity main = next(login, MainActivity.class);
		assertEquals("13912345678", main.getIntent().getStringExtra("userName"));

		// A second LoginActivity forwards at once to MainActivity with the saved number, proving
		// the account was remembered.
		LoginActivity relaunch = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13912345678", shadowOf(relaunch).getNextStartedActivity().getStringExtra("userName"));
	}

	@Test
	public void registerRefusesAWrongCodeOrAKnownNumber() {
		requestCode("13912345678");
		// This code is not the one issued, so registration must be refused.
		type(R.id.input_code_edit, "000000x");
		click(R.id.regist_button);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		ShadowToast.reset();
		type(R.id.input_code_edit, requestCode("13800000000"));
		// The first reset lets requestCode wait for a fresh toast; this one clears the sent toast
		// so the wait below needs the reply's own toast.
		ShadowToast.reset();
		click(R.id.regist_button);
		waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void loginTabLogsInARegisteredNumber() {
		Button registTab = (Button) login.findViewById(R.id.tab_phone_regist);
		Button loginTab = (Button) login.findViewById(R.id.tab_phone_login);
		// The login tab relabels the shared submit button and swaps the two tab backgrounds.
		loginTab.performClick();
		assertEquals("登录", ((Button) login.findViewById(R.id.regist_button)).getText().toString());
		assertEquals(R.drawable.login_checked_bg, shadowOf(loginTab.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.login_nocheck_bg, shadowOf(registTab.getBackground()).getCreatedFromResId());

		type(R.id.input_code_edit, requestCode("13800000000"));
		click(R.id.regist_button);
		waitUntil(login::isFinishing);
		assertEquals("13800000000", next(login, MainActivity.class).getIntent().getStringExtra("userName"));
		// A login also stores the number as the account in MySharePreferences.
		assertEquals("13800000000", new MySharePreferences(login).get_account());
	}

	@Test
	public void enterWithoutAnAccount() {
		// Entering without an account finishes login and opens MainActivity with no userName
		// extra.
		click(R.id.not_registered);
		assertTrue(login.isFinishing());
		assertNull(next(login, MainActivity.class).getIntent().getStringExtra("userName"));
	}
}
