/*
 * Tests the WebUI screen reached from the 招聘 and 我的 tabs of either role, using the shared steps of
 * RecruitTest, whose @After puts the backend back to its seed. The WebView does not render pages
 * here, so the page shown is fetched again from its last loaded URL and its HTML checked. Sharing
 * is checked through the user's points on the backend. Saving a picture is checked through the
 * long-press menu and the file handed to the media scanner.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.TALENT;
import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.engage.EngageUI;
import com.elsanix.beauty.ui.vip.VipActUI;
import com.elsanix.beauty.ui.vip.VipUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/** The web page screen's own jobs: job and résumé pages, a boss's postings, sharing a page for points, saving a picture. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends RecruitTest {

	/** The page the screen shows, as the server gives it. */
	private static String page(WebUI web) throws Exception {
		// The WebView records the last URL it loaded but renders nothing, so the HTML is fetched
		// again from that URL.
		return ActTest.get(shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
	}

	/** 招聘 of the role → the first row's page. */
	private static String first(String phone, boolean boss) throws Exception {
		// rb_tab_1 is the 招聘 tab. For a talent its first row is a job, and for a boss it is a
		// résumé.
		EngageUI engage = tab(tabs(phone, boss), R.id.rb_tab_1);
		return page(ActTest.tapRow(engage, engage.findViewById(R.id.lv_engage), 0));
	}

	@Test
	public void aTalentOpensAJob() throws Exception {
		String html = first(TALENT, false);
		// Passing the HTML as the assertion message shows the whole page when the check fails.
		assertTrue(html, html.contains("<title>颜如玉美容连锁</title>") && html.contains("<h4>美容师</h4><p>薪资：5000-8000元/月"));
	}

	@Test
	public void aBossOpensAResume() throws Exception {
		String html = first(AppDriver.BOSS, true);
		assertTrue(html, html.contains("<title>张晓雨</title>") && html.contains("期望职位：美容师,美容顾问") && html.contains("花样年华美容院"));
	}

	@Test
	public void bossSwitchesBetweenPostings() throws Exception {
		VipUI vip = vip(AppDriver.BOSS, true);
		click(vip, R.id.rl_vip_brocasd);
		WebUI web = follow(vip);
		// Settling lets the screen finish loading its postings before the page and the title popup
		// are read.
		AppDriver.settle();
		assertTrue(page(web).contains("<title>丽颜美容会所</title>"));
		click(web, R.id.title);
		ListView jobs = popup().getContentView().findViewById(R.id.lv_pop_up);
		assertEquals("美容师", ((com.elsanix.beauty.beans.JobTypeBean) jobs.getAdapter().getItem(0)).getName());
		jobs.performItemClick(jobs.getAdapter().getView(0, null, jobs), 0, 0);
		String shown = shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl();
		// Only the end of the URL is compared. It carries the app's c value, the boss id 10001,
		// the chosen posting's id 1 and back=no.
		assertTrue(shown, shown.endsWith("Share/positioninfo.aspx?c=" + MyApplication.getInstance().getC() + "&bid=10001&id=1&back=no"));
		assertTrue(page(web).contains("<h4>美容师</h4><p>薪资：4000-6000元/月"));
	}

	@Test
	public void sharingMyResumeEarnsPoints() {
		VipUI vip = vip(TALENT, false);
		click(vip, R.id.ll_vip_act);
		VipActUI act = follow(vip);
		click(act, R.id.tv_vip_act_share_jianli);
		WebUI web = follow(act);
		// Sharing is prepared on the screen before the WeChat option is chosen from the share
		// popup.
		AppDriver.shareApp(web);
		click(web, R.id.tv_wv_share);
		popup().getContentView().findViewById(R.id.tv_share_wx).performClick();
		until(web::isFinishing);
		// The share is counted on the backend: the talent's userLiveness must reach 130, and the
		// screen finishes once it is done.
		assertEquals(130, user(TALENT).getIntValue("userLiveness"));
	}

	@Test
	public void aLongPressSavesThePicture() {
		VipUI vip = vip(TALENT, false);
		click(vip, R.id.rl_vip_brocasd);
		WebUI web = follow(vip);
		WebView page = web.findViewById(R.id.wv_web);
		shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://api.test.app.example/images/head1.png"));
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/newdai");
		// The long press's menu, as the device builds it for the page.
		ContextMenuBuilder menu = new ContextMenuBuilder(web);
		web.onCreateContextMenu(menu, page, null);
		// The save item is looked up by the WebView's id, which is the id the screen gives it in
		// the menu.
		MenuItem save = menu.findItem(page.getId());
		assertEquals("保存到手机", save.getTitle());
		menu.performItemAction(save, 0);
		// Once saved, the file goes to the gallery's scan.
		until(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
		File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
		assertEquals(dir, saved.getParentFile());
		// The saved file must have the same size as the served image, so the whole download was
		// written.
		assertEquals(new File("stubs/server/data/images/head1.png").length(), saved.length());
	}
}
