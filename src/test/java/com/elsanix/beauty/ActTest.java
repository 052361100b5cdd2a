/*
 * Drives the event screens as TALENT against the test backend. event opens home, then the events
 * list, then the row of the given index. In these tests, row 0 leads to the vote web page, row 1
 * to enrolment, and row 2 to invitations and points. Helpers wait on list sizes, screen text,
 * logged answers or popups, because every answer arrives asynchronously. Pages are also fetched
 * directly with get to check what the backend now holds.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.TALENT;
import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.clickInPopup;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.type;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.elsanix.beauty.beans.ExchangeProductsBean;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.act.ActEnrollPayUI;
import com.elsanix.beauty.ui.act.ActEnrollUI;
import com.elsanix.beauty.ui.act.ActInviteExchageUI;
import com.elsanix.beauty.ui.act.ActInviteLogUI;
import com.elsanix.beauty.ui.act.ActInviteUI;
import com.elsanix.beauty.ui.act.ActUI;
import com.elsanix.beauty.ui.home.HomeUI;

import backend.Video;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The events: vote, enrol and pay, invite friends, exchange points, invite log. */
@RunWith(RobolectricTestRunner.class)
public class ActTest {

	/** Waits until the list shows rows and taps the row of this adapter index. */
	static <T extends Activity> T tapRow(Activity screen, ListView list, int index) {
		// The index counts after header rows. With one header and index 2, this waits for more
		// than 3 items and taps position 3.
		until(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + index);
		int position = list.getHeaderViewsCount() + index;
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		return follow(screen);
	}

	/** Waits until the app has taken in this many answers holding the text (NetUtils logs each as it hands it on). */
	private static void answered(int times, String text) {
		// Counts the "MUtils" log lines containing the text, so a repeated answer can be waited
		// for by number.
		until(() -> ShadowLog.getLogsForTag("MUtils").stream().filter(log -> log.msg.contains(text)).count() >= times);
	}

	static String get(String url) throws Exception {
		// Reads the backend directly, bypassing the app, to check server state after an action.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static <T extends Activity> T event(String phone, int index) {
		HomeUI home = AppDriver.home(phone);
		click(home, R.id.ll_home_act);
		ActUI act = follow(home);
		return tapRow(act, act.findViewById(R.id.xlv_act), index);
	}

	@After
	public void unpaid() {
		// Puts the payment answer status back after each test, so a "9000" set by one test never
		// reaches the next.
		PayTask.answerStatus = "6001";
	}

	@Test
	public void voteForACandidate() throws Exception {
		WebUI web = event(TALENT, 0);
		String url = web.getIntent().getStringExtra("url");
		// The vote link is found in the page's own HTML.
		Matcher link = Pattern.compile("href=\"([^\"]*void=12)\"").matcher(get(url));
		assertTrue(link.find());
		WebView page = web.findViewById(R.id.wv_web);
		// The link is resolved against the page URL and handed to the WebViewClient, just as a tap
		// in the page would.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new URL(new URL(url), link.group(1)).toString());
		clickInPopup(R.id.btn_pop_submit);
		assertEquals("投票成功", toast());
		// The backend page now shows the candidate at 9 votes.
		assertTrue(get(url).contains("法式卷发 9票"));

		ShadowToast.reset();
		// The same link a second time is refused with the already-voted message.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new URL(new URL(url), link.group(1)).toString());
		clickInPopup(R.id.btn_pop_submit);
		assertEquals("您已经投过票了", toast());
	}

	@Test
	public void enrolAndPayWithAlipay() {
		ActEnrollUI enroll = event(TALENT, 1);
		until(() -> text(enroll, R.id.tv_enroll_title).equals("烫染技术研修班"));
		click(enroll, R.id.tv_enroll_submit);
		ActEnrollPayUI pay = follow(enroll);
		type(pay, R.id.et_pay_name, "李美容师");
		type(pay, R.id.et_pay_phone, "13900000002");
		type(pay, R.id.et_pay_comp, "丽颜美容会所");
		click(pay, R.id.tv_pay_num_plus);
		// One tap on plus takes the count from 1 to 2, giving 980.00 × 2 = 1960.0.
		assertEquals("共计:980.00元*2=1960.0元", text(pay, R.id.tv_pay_price));
		click(pay, R.id.tv_pay_submit);
		// Set before choosing the payment method, so this payment's answer reports success.
		PayTask.answerStatus = "9000";
		clickInPopup(R.id.rb_pop_pay_alipay);
		assertEquals("支付成功", toast());
	}

	@Test
	public void theCoursePageOpensTheEnrolment() throws Exception {
		ActEnrollUI enroll = event(TALENT, 1);
		until(() -> text(enroll, R.id.tv_enroll_title).length() > 0);
		click(enroll, R.id.tv_enroll_courseinfo);
		WebUI web = follow(enroll);
		// The course page calls window.android.onClickDemo, so the test invokes that bridge method
		// the way the page's script would.
		assertTrue(get(web.getIntent().getStringExtra("url")).contains("window.android.onClickDemo()"));
		Object page = shadowOf((WebView) web.findViewById(R.id.wv_web)).getJavascriptInterface("android");
		java.lang.reflect.Method onClickDemo = page.getClass().getMethod("onClickDemo");
		onClickDemo.setAccessible(true);
		onClickDemo.invoke(page);
		AppDriver.idle();
		ActEnrollPayUI pay = follow(web);
		// Arriving from the course page starts at a count of 1, so the total is 980.0.
		assertEquals("共计:980.00元*1=980.0元", text(pay, R.id.tv_pay_price));
	}

	@Test
	public void enrolmentNeedsAPhoneNumberAndAnUnpaidAnswerFails() {
		ActEnrollUI enroll = event(TALENT, 1);
		until(() -> text(enroll, R.id.tv_enroll_title).length() > 0);
		click(enroll, R.id.tv_enroll_submit);
		ActEnrollPayUI pay = follow(enroll);
		type(pay, R.id.et_pay_name, "李美容师");
		type(pay, R.id.et_pay_phone, "12345");
		type(pay, R.id.et_pay_comp, "丽颜美容会所");
		click(pay, R.id.tv_pay_submit);
		clickInPopup(R.id.rb_pop_pay_alipay);
		// The malformed phone is refused when the payment method is chosen.
		assertEquals("手机号格式错误", toast());

		ShadowToast.reset();
		type(pay, R.id.et_pay_phone, "13900000002");
		clickInPopup(R.id.rb_pop_pay_alipay);
		// No success status is set here, so the payment answer ends in the failure message.
		assertEquals("支付失败", toast());
	}

	private static ActInviteUI invite() {
		ActInviteUI invite = event(TALENT, 2);
		// Waits until the invite screen shows the user's 300 points.
		until(() -> text(invite, R.id.tv_act_invite_currentprice).equals("可用积分:300"));
		// page 1 of the products comes twice (the screen's own load and the list's); the later one replaces picks made before it
		answered(2, "proPrice");
		return invite;
	}

	/** Taps + on the product row of this index as often as asked. */
	private static void add(ActInviteUI invite, int index, int times) {
		ListView list = invite.findViewById(R.id.mlv_act_invite);
		until(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + index);
		View row = AppDriver.row(list, index);
		for (int i = 0; i < times; i++) {
			// Each click is one + on that row's counter.
			row.findViewById(R.id.tv_num_add).performClick();
		}
	}

	@Test
	public void exchangePointsForAGift() throws Exception {
		ActInviteUI invite = invite();
		add(invite, 0, 2);
		click(invite, R.id.tv_act_invite_exchage);
		ActInviteExchageUI exchange = follow(invite);
		// Two of product 0 come to exactly the 300 points, so that product costs 150 and the
		// exchange screen shows 300.0.
		assertEquals("300.0", text(exchange, R.id.tv_exchange_price));
		type(exchange, R.id.et_exchange_name, "李美容师");
		type(exchange, R.id.et_exchange_phone, "13900000002");
		type(exchange, R.id.et_exchange_addr, "上海市徐汇区");
		click(exchange, R.id.btn_exchange);
		until(() -> popup() != null && popup().isShowing());
		clickInPopup(R.id.rl_pop_sucess);
		assertTrue(exchange.isFinishing());
		// After the exchange, the backend reports 0 points left for event 3.
		assertTrue(get("http://api.test.app.example/getTopInfo?eid=3&c=" + MyApplication.getInstance().getC()).contains("\"mCurrentPrice\":\"0\""));
	}

	@Test
	public void moreThanThePointsShowsNotEnough() {
		ActInviteUI invite = invite();
		// One of product 1 plus one of product 0 exceeds the points, so the not-enough popup shows
		// and no exchange screen opens.
		add(invite, 1, 1);
		add(invite, 0, 1);
		click(invite, R.id.tv_act_invite_exchage);
		assertTrue(popup().isShowing());
		assertEquals(null, shadowOf(invite).getNextStartedActivity());
	}

	@Test
	public void aRecycledRowCountsForItsOwnProduct() {
		ActInviteUI invite = invite();
		ListView list = invite.findViewById(R.id.mlv_act_invite);
		int first = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(first, null, list);
		row.findViewById(R.id.tv_num_add).performClick();
		// The first product's row view is reused for the second product. It must show that
		// product's count of 0, and its + must raise the second product's own bean to 1.
		row = list.getAdapter().getView(first + 1, row, list);
		assertEquals("0", text(row, R.id.tv_num));
		row.findViewById(R.id.tv_num_add).performClick();
		assertEquals(1, ((ExchangeProductsBean) list.getAdapter().getItem(first + 1)).getNum());
	}

	@Test
	public void theLogOpenedBeforeThePointsArriveSharesNothing() {
		HomeUI home = AppDriver.home(TALENT);
		click(home, R.id.ll_home_act);
		ActUI act = follow(home);
		ListView events = act.findViewById(R.id.xlv_act);
		until(() -> events.getAdapter().getCount() > events.getHeaderViewsCount() + 2);
		ActInviteLogUI log;
		// holding the backend's lock on the events keeps the points answer back until the log is open
		synchronized (Video.class) {
			ActInviteUI invite = tapRow(act, events, 2);
			invite.findViewById(R.id.tv_act_invite_log).performClick();
			log = follow(invite);
		}
		// Sharing from a log opened before the points answer arrived shows the network message and
		// opens no share popup.
		click(log, R.id.tv_act_invite_share);
		assertEquals("请检查网络", toast());
		assertNull(popup());
	}

	@Test
	public void inviteLogAndShare() {
		ActInviteUI invite = invite();
		click(invite, R.id.tv_act_invite_log);
		ActInviteLogUI log = follow(invite);
		ListView list = log.findViewById(R.id.mlv_act_invite_info);
		// The log lists six invitation rows below its headers.
		until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 6);

		AppDriver.shareApp(log);
		click(log, R.id.tv_act_invite_share);
		clickInPopup(R.id.tv_share_wx_friend);
		assertEquals("邀请成功", toast());
		Intent chooser = shadowOf(log).getNextStartedActivity();
		// The shared text ends with the invite link carrying this user's number and event 3.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("InviteJoin.aspx?num=10002&eid=3"));
	}
}
