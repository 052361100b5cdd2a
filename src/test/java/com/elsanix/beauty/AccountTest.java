/*
 * Drives the account screens against the test backend, which is started once for the class. Flows
 * begin at the choice screen and use follow to step into the screen each tap starts. Every test
 * that registers or seeds a user takes a fresh phone number, so runs never collide in the backend
 * store.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.type;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.ui.login.ChoiceUI;
import com.elsanix.beauty.ui.login.ForgetPwdUI;
import com.elsanix.beauty.ui.login.LonginUI;
import com.elsanix.beauty.ui.login.ProtocolUI;
import com.elsanix.beauty.ui.login.RegistUI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Shared by all tests in the run, so each newPhone call yields a number not used before.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger();

	@BeforeClass
	public static void server() {
		AppDriver.server();
	}

	private static String newPhone() {
		// The first call gives "13700000001", eleven digits, and the four-digit counter allows
		// 9999 distinct numbers.
		return String.format("1370000%04d", PHONES.incrementAndGet());
	}

	private static ChoiceUI choice() {
		return AppDriver.launch();
	}

	/** Asks for a code on the given screen and returns the one the server sent. */
	private static String code(Activity screen, int phoneField, int codeButton, String phone) {
		type(screen, phoneField, phone);
		click(screen, codeButton);
		// The code is read from the backend's store only after the success toast, which confirms
		// the server recorded one for this phone.
		assertEquals("获取验证码成功", toast());
		return Backend.store().lastCode(phone);
	}

	private static void waitForNext(Activity screen) {
		// Registration and login answer asynchronously, so the next screen appears some time after
		// the tap.
		until(() -> shadowOf(screen).peekNextStartedActivity() != null);
	}

	private static Activity register(String phone, String pwd) {
		ChoiceUI choice = choice();
		click(choice, R.id.btn_regist);
		RegistUI regist = follow(choice);
		String code = code(regist, R.id.et_regist_phone, R.id.btn_regist_code, phone);
		type(regist, R.id.et_regist_code, code);
		type(regist, R.id.et_regist_pwd, pwd);
		click(regist, R.id.btn_regist_regist);
		waitForNext(regist);
		return regist;
	}

	private static LonginUI loginScreen() {
		ChoiceUI choice = choice();
		click(choice, R.id.btn_login);
		return follow(choice);
	}

	@Test
	public void registerOpensHome() {
		String phone = newPhone();
		Activity regist = register(phone, "secret12");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// A finished registration opens home, closes the form, and leaves the app's token equal to
		// the new user's stored userId.
		assertEquals(HomeUI.class, follow(regist).getClass());
		assertTrue(regist.isFinishing());
		assertFalse(MyApplication.getInstance().getC().isEmpty());
		assertEquals(Backend.store().user(phone).getString("userId"), MyApplication.getInstance().getC());
	}

	@Test
	public void codeButtonCountsDown() {
		ChoiceUI choice = choice();
		click(choice, R.id.btn_regist);
		RegistUI regist = follow(choice);
		code(regist, R.id.et_regist_phone, R.id.btn_regist_code, newPhone());
		Button button = (Button) regist.findViewById(R.id.btn_regist_code);
		assertFalse(button.isEnabled());
		// Right after a code is sent, the button is disabled and shows the 60-second count. Idling
		// 61 seconds lets the countdown finish and restores the label.
		assertTrue(button.getText().toString().contains("60"));
		AppDriver.idleFor(java.time.Duration.ofSeconds(61));
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", button.getText().toString());
	}

	@Test
	public void registerRejectsBadInput() {
		ChoiceUI choice = choice();
		click(choice, R.id.btn_regist);
		RegistUI regist = follow(choice);
		type(regist, R.id.et_regist_phone, "12345");
		click(regist, R.id.btn_regist_code);
		// "12345" is refused on the phone before any request is made.
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(regist, R.id.et_regist_phone, newPhone());
		click(regist, R.id.btn_regist_regist);
		// With a valid phone but no code or password, the password check speaks first.
		assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
		// A code that the server never sent is refused with the server's message.
		type(regist, R.id.et_regist_code, "000000");
		type(regist, R.id.et_regist_pwd, "secret12");
		// Cleared so that toast waits for the server's answer rather than returning the earlier
		// local message.
		ShadowToast.reset();
		click(regist, R.id.btn_regist_regist);
		assertEquals("验证码错误", toast());
		// A refused code starts no screen.
		assertEquals(null, shadowOf(regist).getNextStartedActivity());
	}

	@Test
	public void loginOpensHomeAndWrongPasswordShowsServerMessage() {
		String phone = newPhone();
		// The user is seeded straight into the backend, skipping registration.
		Backend.store().addUser(phone, "secret12");

		LonginUI login = loginScreen();
		type(login, R.id.et_login_phone, phone);
		type(login, R.id.et_login_pwd, "wrong123");
		ShadowToast.reset();
		click(login, R.id.btn_login);
		// The wrong password is answered with the server's message, and the same login screen is
		// then reused for the right password.
		assertEquals("密码错误", toast());

		type(login, R.id.et_login_pwd, "secret12");
		click(login, R.id.btn_login);
		waitForNext(login);
		assertEquals(HomeUI.class, follow(login).getClass());
		assertEquals(Backend.store().user(phone).getString("userId"), MyApplication.getInstance().getC());
	}

	@Test
	public void forgottenPasswordIsReset() {
		String phone = newPhone();
		Backend.store().addUser(phone, "secret12");

		LonginUI login = loginScreen();
		click(login, R.id.tv_login_forget_pwd);
		ForgetPwdUI forget = follow(login);
		String code = code(forget, R.id.et_forget_pwd_phone, R.id.btn_forget_pwd_code, phone);
		type(forget, R.id.et_forget_pwd_code, code);
		type(forget, R.id.et_forget_pwd_pwd, "newpass1");
		click(forget, R.id.btn_forget_pwd_forget);
		// The reset screen closes itself on success, which returns the flow to the original login
		// screen.
		until(forget::isFinishing);
		assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

		type(login, R.id.et_login_phone, phone);
		type(login, R.id.et_login_pwd, "newpass1");
		click(login, R.id.btn_login);
		waitForNext(login);
		assertEquals(HomeUI.class, follow(login).getClass());
	}

	@Test
	public void termsOpenFromRegister() {
		ChoiceUI choice = choice();
		click(choice, R.id.btn_regist);
		RegistUI regist = follow(choice);
		click(regist, R.id.tv_regist_protocol);
		Activity terms = follow(regist);
		assertEquals(ProtocolUI.class, terms.getClass());
		assertEquals("服务条款", ((TextView) terms.findViewById(R.id.title)).getText().toString());
		// The terms text is checked through the whole content view's visible text, not one field.
		String body = shadowOf((ViewGroup) terms.findViewById(android.R.id.content)).innerText();
		assertTrue(body.contains("手机号码") && body.contains("订单"));
	}
}
