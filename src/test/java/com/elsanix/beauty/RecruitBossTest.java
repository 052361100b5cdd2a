/*
 * Drives the boss's member-centre screens under Robolectric and checks both the widgets on screen
 * and the backend record read back with user(...). Each test opens the member centre with
 * vip(phone, true) and reaches every screen that another screen starts with follow(...) on the
 * opener. Loads and saves finish asynchronously, so tests wait on a condition with until(...)
 * before asserting. A parent screen is passed to resume(...) before its fields are checked after a
 * child screen closes. The last test also calls backend endpoints directly to check refusals that
 * the forms themselves never send.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.BOSS;
import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.clickInPopup;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.row;
import static com.elsanix.beauty.AppDriver.settle;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.type;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.beauty.beans.BossListBean;
import com.elsanix.beauty.ui.vip.VipActSpeakUI;
import com.elsanix.beauty.ui.vip.VipActUI;
import com.elsanix.beauty.ui.vip.VipUI;
import com.elsanix.beauty.ui.vip.expect.VipBoosExpectUI;
import com.elsanix.beauty.ui.vip.expect.VipBoosPositionUI;
import com.elsanix.beauty.ui.vip.expect.VipDarenExpectSalaryUI;
import com.elsanix.beauty.ui.vip.expect.VipWorkAddressUI;
import com.elsanix.beauty.ui.vip.expect.VipWorkChooseUI;
import com.elsanix.beauty.ui.vip.info.VipBoosCitySelUI;
import com.elsanix.beauty.ui.vip.info.VipBoosCityUI;
import com.elsanix.beauty.ui.vip.info.VipBoosInfoUI;
import com.elsanix.beauty.ui.vip.info.VipInfoBrightUI;
import com.elsanix.beauty.ui.vip.info.VipInfoContactUI;
import com.elsanix.beauty.ui.vip.info.VipInfoPositionUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** A boss's member centre: company info, addresses, company type. */
@RunWith(RobolectricTestRunner.class)
public class RecruitBossTest extends RecruitTest {

	@Test
	public void aNewBossFillsInTheCompany() {
		// NEW is an account with no profile yet: the first notice panel shows, and tapping the
		// expect row reveals the second one instead of opening a screen.
		VipUI vip = vip(NEW, true);
		assertEquals(View.VISIBLE, vip.findViewById(R.id.rl_vip_boos1).getVisibility());
		click(vip, R.id.ll_vip_expect);
		assertEquals(View.VISIBLE, vip.findViewById(R.id.rl_vip_boos2).getVisibility());
		// No activity was started, so the job list stays closed while the profile is incomplete.
		assertNull(shadowOf(vip).getNextStartedActivity());

		VipBoosInfoUI info = info(vip);
		edit(info, R.id.rl_vip_boos_info_name, "吴老板");
		edit(info, R.id.rl_vip_boos_info_company, "美丽约定美容院");
		shows(info, R.id.tv_vip_boos_info_name, "吴老板");
		shows(info, R.id.tv_vip_boos_info_company, "美丽约定美容院");

		click(info, R.id.rl_vip_boos_info_position);
		VipInfoPositionUI position = follow(info);
		// Tapping the second option is enough to close the position screen; no save button is
		// pressed, which is why the test only waits for it to finish.
		tap(position, R.id.rb_vip_info_position2);
		until(position::isFinishing);
		click(info, R.id.rl_vip_boos_info_contact);
		VipInfoContactUI contact = follow(info);
		type(contact, R.id.et_vip_info_contact_tel, "13612345678");
		type(contact, R.id.et_vip_info_contact_wei, "wu_wx");
		tap(contact, R.id.tv_right);
		until(contact::isFinishing);
		// The info screen is resumed after both child screens have closed, so the position label
		// read next reflects the saved choice.
		resume(info);
		shows(info, R.id.tv_vip_boos_info_position, "高管");
		JSONObject boss = user(NEW);
		assertEquals("13612345678", boss.getString("bossMPhone"));
		assertEquals("wu_wx", boss.getString("bossWt"));
		// With name, company, position and contact saved, the flag is still "0"; the company-type
		// test below only sees it turn "1" once an address and a company type are also saved.
		assertEquals("0", boss.getString("bossInfo_Isok"));
	}

	@Test
	public void bossAddsAndDeletesWorkAddresses() {
		// BOSS is a complete fixture profile that already has exactly one work address, so the
		// label reads "1个".
		VipBoosInfoUI info = info(vip(BOSS, true));
		shows(info, R.id.tv_vip_boos_info_address, "1个");
		click(info, R.id.rl_vip_boos_info_address);
		VipBoosCityUI city = follow(info);
		ListView rows = city.findViewById(R.id.lv_vip_boos_city);
		// Waiting for the single existing row first means the later count of 2 proves that exactly
		// one address was added.
		until(() -> rows.getAdapter().getCount() == 1);

		click(city, R.id.ll_vip_boss_city_provice);
		// Province index 1 is the one labelled "上海市"; city index 0 under it is used for the new
		// address.
		pick(city, 1);
		assertEquals("上海市", text(city, R.id.tv_vip_boss_city_provice));
		click(city, R.id.ll_vip_boss_city_city);
		pick(city, 0);
		type(city, R.id.et_vip_boss_city_address, "淮海路8号");
		tap(city, R.id.bt_vip_boss_city_address_save);
		until(() -> rows.getAdapter().getCount() == 2);
		// The row text joins province, city and street with no separator, e.g. "上海市" + "上海市" +
		// "淮海路8号".
		assertEquals("上海市上海市淮海路8号", ((TextView) row(rows, 1).findViewById(R.id.tv_vip_boss_city_item_address)).getText().toString());

		// Row 0 is the fixture's address, so after the delete only the newly added one remains.
		row(rows, 0).findViewById(R.id.tv_vip_boss_city_item_delete).performClick();
		settle();
		until(() -> rows.getAdapter().getCount() == 1);
		// The remaining address's stored city is the one picked as index 0 under province index 1.
		assertEquals("310100", ((JSONObject) user(BOSS).getJSONArray("addresses").get(0)).getString("city"));
	}

	/** Picks the index-th province or city on the picker the screen opened. */
	private static void pick(Activity screen, int index) {
		// Must be called right after the click that opened the province or city picker on screen,
		// since the picker is reached from that screen with follow(...).
		VipBoosCitySelUI sel = follow(screen);
		GridView grid = sel.findViewById(R.id.gv_vip_boos_city_sel);
		// Items load asynchronously, so this waits until position index exists; for index 1 the
		// grid needs at least two entries.
		until(() -> grid.getAdapter().getCount() > index);
		// The click passes no view and uses index as both the position and the row id.
		grid.performItemClick(null, index, index);
		// Handing the picker's outcome back to the opener is what updates the province or city
		// label that callers read afterwards.
		result(screen, sel);
	}

	@Test
	public void choosingTheCompanyTypeCompletesTheProfile() {
		// The profile fields are written straight into the backend store after vip(...) and before
		// info(...), so the info screen loads them and only the address and company type are still
		// missing.
		AppDriver.server();
		VipUI vip = vip(NEW, true);
		Backend.store().user(NEW).putAll(new JSONObject().fluentPut("bossCompanyName", "美丽约定美容院").fluentPut("bossCompanyTitle", "1").fluentPut("bossMPhone", NEW));
		VipBoosInfoUI info = info(vip);
		click(info, R.id.rl_vip_boos_info_address);
		VipBoosCityUI city = follow(info);
		click(city, R.id.ll_vip_boss_city_provice);
		pick(city, 0);
		click(city, R.id.ll_vip_boss_city_city);
		pick(city, 0);
		type(city, R.id.et_vip_boss_city_address, "长安街1号");
		tap(city, R.id.bt_vip_boss_city_address_save);
		// The info screen is resumed after the address is saved; the row checked next is still
		// hidden because the company type is not set yet.
		resume(info);
		assertEquals(View.GONE, info.findViewById(R.id.rl_vip_boos_info_shabi).getVisibility());

		tap(info, R.id.rb_vip_boos_info_service);
		until(() -> popup() != null);
		View panel = popup().getContentView();
		GridView projects = panel.findViewById(R.id.mgv_pop_service_company_02);
		// A fresh view is built for project item 1 and its checkbox clicked, which selects that
		// project in the popup.
		projects.getAdapter().getView(1, null, projects).findViewById(R.id.cb_pop_select_item).performClick();
		// One click on plus changes the store count that is saved below as bossCompanystores.
		clickInPopup(R.id.tv_plus);
		// Resetting just before saving makes toast() report the save's own message rather than an
		// earlier one.
		ShadowToast.reset();
		clickInPopup(R.id.tv_pop_service_save);
		assertEquals("保存成功", toast());
		settle();
		// The row becomes visible only after the save completes, so the test waits on it before
		// reading the record.
		until(() -> info.findViewById(R.id.rl_vip_boos_info_shabi).getVisibility() == View.VISIBLE);
		assertEquals("3", user(NEW).getString("bossCompanystores"));
		assertEquals("12", user(NEW).getString("bossCompanyOperate"));
		// The completion flag is read from the app's in-memory user bean, showing the app updated
		// it as well as the backend.
		assertEquals("1", MyApplication.getInstance().getUserBean().getBossInfo_Isok());

		click(info, R.id.tv_vip_boos_info_shabi);
		// With the profile complete, the newly shown row opens the boss's job list directly.
		assertEquals(VipBoosPositionUI.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aProductCompanyNeedsItsSizeAndProjects() {
		VipBoosInfoUI info = info(vip(BOSS, true));
		tap(info, R.id.rb_vip_boos_info_product);
		until(() -> popup() != null);
		View panel = popup().getContentView();
		ShadowToast.reset();
		// Saving an empty product popup is refused, and the refusal messages arrive in a fixed
		// order: company size first, then projects.
		clickInPopup(R.id.tv_pop_product_save);
		assertEquals("请选择公司规模", ShadowToast.getTextOfLatestToast());
		GridView size = panel.findViewById(R.id.mgv_pop_service_company_01);
		// Size item 2 is saved as scale "3" below.
		size.getAdapter().getView(2, null, size).findViewById(R.id.cb_pop_select_item).performClick();
		clickInPopup(R.id.tv_pop_product_save);
		assertEquals("请选择经营项目", ShadowToast.getTextOfLatestToast());
		GridView projects = panel.findViewById(R.id.mgv_pop_service_company_02);
		// Project items 0 and 2 are saved below as "1,3".
		projects.getAdapter().getView(0, null, projects).findViewById(R.id.cb_pop_select_item).performClick();
		projects.getAdapter().getView(2, null, projects).findViewById(R.id.cb_pop_select_item).performClick();
		ShadowToast.reset();
		clickInPopup(R.id.tv_pop_product_save);
		assertEquals("保存成功", toast());
		JSONObject boss = user(BOSS);
		// Each choice is stored as its item index plus one, with several choices joined by commas:
		// size index 2 becomes "3", projects 0 and 2 become "1,3"; the product type itself is "1".
		assertEquals(Arrays.asList("1", "3", "1,3"), Arrays.asList(boss.getString("bossCompanyType"), boss.getString("bossCompanyScale"), boss.getString("bossCompanyOperate")));
		// The product radio is checked only after the save, so the test waits for it.
		until(() -> ((CompoundButton) info.findViewById(R.id.rb_vip_boos_info_product)).isChecked());
	}

	@Test
	public void bossPicksHighlightsAndAddsAnOwnOne() {
		VipBoosInfoUI info = info(vip(BOSS, true));
		click(info, R.id.rl_vip_boos_info_spot);
		VipInfoBrightUI bright = follow(info);
		ViewGroup tags = bright.findViewById(R.id.fll_vip_info_bright);
		// The fixture's highlights load asynchronously; waiting for the first tag to be checked
		// means clicks below act on loaded tags.
		until(() -> ((CheckBox) tags.getChildAt(0)).isChecked());
		// Tag 1 is added to the fixture's checked preset tags.
		tags.getChildAt(1).performClick();
		// The last child is the add button rather than a tag; clicking it opens the popup whose
		// text field is filled next.
		tags.getChildAt(tags.getChildCount() - 1).performClick();
		((EditText) popup().getContentView().findViewById(R.id.et_add_tag_context)).setText("弹性上班");
		clickInPopup(R.id.tv_add_tag_confirm);
		type(bright, R.id.et_vip_info_bright, "包吃住");
		click(bright, R.id.tv_right);
		until(bright::isFinishing);
		JSONObject boss = user(BOSS);
		// Preset tags and custom tags are stored apart: the preset list holds the fixture's
		// checked tags plus the one clicked, the custom list holds only the typed one.
		assertEquals(Arrays.asList("团队氛围好", "年度旅游", "上社保"), boss.getJSONArray("bossBrightPoint"));
		assertEquals(Arrays.asList("弹性上班"), boss.getJSONArray("bossBrightPointMy"));
		assertEquals("包吃住", boss.getString("bossBrightPointRemark"));
	}

	@Test
	public void bossPicksAStockAvatarOrAPhoto() throws Exception {
		VipBoosInfoUI info = info(vip(BOSS, true));
		click(info, R.id.iv_vip_boos_info_ico);
		// Stock avatar 3 is chosen from the popup, and the stored URL ends with that image's path.
		clickInPopup(R.id.tv_pop_ico_def);
		clickInPopup(R.id.iv_pop_ico_def3);
		until(() -> user(BOSS).getString("mHeadIco").endsWith("/images/head3.png"));

		click(info, R.id.iv_vip_boos_info_ico);
		clickInPopup(R.id.tv_pop_ico_open);
		Intent picker = shadowOf(info).getNextStartedActivity();
		assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
		// The picker result is fed back with one photo under the "select_result" key, which starts
		// the crop and upload.
		shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos(1)));
		// The stored URL must point at an upload folder named by digits holding a file named crop_
		// with a .jpg suffix.
		until(() -> user(BOSS).getString("mHeadIco").matches(".*/upload/\\d+/crop_.*\\.jpg"));
		String url = user(BOSS).getString("mHeadIco");
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			// The file name is the URL's last path segment; the downloaded bytes must equal the
			// same-named file in the app's cache directory, so the uploaded image is exactly the
			// cropped one.
			assertArrayEquals(java.nio.file.Files.readAllBytes(new java.io.File(info.getCacheDir(), url.substring(url.lastIndexOf('/') + 1)).toPath()), in.readAllBytes());
		}
	}

	/** 我的 → 发布职位: the boss's job list. */
	private static VipBoosPositionUI positions(int jobs) {
		// Unlike the new boss in the first test, BOSS has a complete profile, so the expect row
		// opens the job list.
		VipUI vip = vip(BOSS, true);
		click(vip, R.id.ll_vip_expect);
		VipBoosPositionUI positions = follow(vip);
		ListView list = positions.findViewById(R.id.mlv_vip_boos_position);
		// Callers pass the fixture's job count, 1 for BOSS, so later counts show exactly what was
		// added or removed.
		until(() -> list.getAdapter().getCount() == jobs);
		return positions;
	}

	@Test
	public void bossPostsAJob() {
		VipBoosPositionUI positions = positions(1);
		click(positions, R.id.btn_vip_boos_position_add);
		VipBoosExpectUI form = follow(positions);

		click(form, R.id.ll_boss_expect_position);
		VipWorkChooseUI choose = follow(form);
		ListView groups = choose.findViewById(R.id.lv_vip_work_choose_title);
		// The chooser shows three position groups, the first titled for service companies.
		until(() -> groups.getAdapter().getCount() == 3);
		assertEquals("服务类（连锁店/单店）", text(choose, R.id.tv_vip_work_choose_title));
		((ViewGroup) row(groups, 0).findViewById(R.id.fll_vip_daren_expect_position_item)).getChildAt(2).performClick();
		click(choose, R.id.tv_right);
		// The chosen position is handed back to the form, which is why the form then shows "店长".
		result(form, choose);
		click(form, R.id.ll_vip_boss_expect_money);
		VipDarenExpectSalaryUI salary = follow(form);
		type(salary, R.id.et_vip_daren_expect_salary1, "6000");
		type(salary, R.id.et_vip_daren_expect_salary2, "9000");
		click(salary, R.id.tv_vip_daren_expect_salary_save);
		result(form, salary);
		click(form, R.id.ll_vip_boss_expect_pencent);
		// This popup option is later shown as "1-3年" in the edit test and stored as work "2".
		clickInPopup(R.id.tv_one_2_three_pencent);
		click(form, R.id.ll_vip_boss_expect_address);
		VipWorkAddressUI address = follow(form);
		ListView places = address.findViewById(R.id.mlv_vip_work_address);
		until(() -> places.getAdapter().getCount() == 1);
		// Checking the single fixture address links it to the job.
		row(places, 0).findViewById(R.id.cb_vip_work_address).performClick();
		click(address, R.id.tv_right);
		result(form, address);
		assertEquals("店长", text(form, R.id.tv_boss_expect_position));
		assertEquals("6000-9000", text(form, R.id.tv_vip_boss_expect_money));
		// Unlike the address list row, the form joins province, city and street with spaces.
		assertEquals("广东省 广州市 天河路100号", text(form, R.id.tv_vip_boss_expect_address));

		ShadowToast.reset();
		// Resetting the toasts just before saving makes toast() return the publish message rather
		// than an earlier one.
		click(form, R.id.btn_vip_boss_expect_save);
		assertEquals("发布成功", toast());
		// The fixture's job stays at index 0, so the new one is appended at index 1.
		JSONObject job = (JSONObject) user(BOSS).getJSONArray("jobs").get(1);
		// The address list is stored as ids framed by dashes, "-1-" for the fixture's address, the
		// same form the direct calls below send.
		assertEquals(Arrays.asList("203", "6000", "9000", "2", "-1-"), Arrays.asList(job.getString("typeId"), job.getString("salaryBegin"),
				job.getString("salaryEnd"), job.getString("work"), job.getString("addresses")));
		// The job list is resumed and must now hold the fixture's job plus the new one.
		resume(positions);
		ListView list = positions.findViewById(R.id.mlv_vip_boos_position);
		until(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void bossHidesEditsAndDeletesAJob() {
		VipBoosPositionUI positions = positions(1);
		ListView list = positions.findViewById(R.id.mlv_vip_boos_position);
		CheckBox shown = row(list, 0).findViewById(R.id.cb_vip_boss_position_item_isShow);
		// The fixture's job starts visible, so its checkbox is checked.
		assertTrue(shown.isChecked());
		shown.performClick();
		// After the click the stored isShow flag becomes "1".
		until(() -> "1".equals(((JSONObject) user(BOSS).getJSONArray("jobs").get(0)).getString("isShow")));

		row(list, 0).performClick();
		VipBoosExpectUI form = follow(positions);
		// The form loads the existing job asynchronously; the experience label appearing signals
		// the load is done.
		until(() -> text(form, R.id.tv_vip_boss_expect_pencent).equals("1-3年"));
		// Removing the city name leaves only the street, so the edit form shows the address
		// without a province.
		assertEquals("天河路100号", text(form, R.id.tv_vip_boss_expect_address).replace("广州市", ""));
		click(form, R.id.ll_vip_boss_expect_pencent);
		clickInPopup(R.id.tv_three_pencent);
		tap(form, R.id.btn_vip_boss_expect_save);
		until(form::isFinishing);
		// Saving an opened job changes it in place: work becomes "3" and the count stays 1.
		assertEquals("3", ((JSONObject) user(BOSS).getJSONArray("jobs").get(0)).getString("work"));
		assertEquals(1, user(BOSS).getJSONArray("jobs").size());

		row(list, 0).performClick();
		VipBoosExpectUI again = follow(positions);
		// settle() lets the reopened form finish loading the job before the delete button is
		// clicked.
		settle();
		click(again, R.id.tv_vip_boss_expect_del);
		until(again::isFinishing);
		assertEquals(0, user(BOSS).getJSONArray("jobs").size());
	}

	@Test
	public void bossPreviewsThePostingsOnceTheProfileIsComplete() {
		// A new account has nothing to preview: clicking shows a prompt toast and starts no
		// activity.
		VipUI fresh = vip(NEW, true);
		click(fresh, R.id.rl_vip_brocasd);
		assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fresh).getNextStartedActivity());

		VipUI vip = vip(BOSS, true);
		click(vip, R.id.rl_vip_brocasd);
		Intent web = shadowOf(vip).getNextStartedActivity();
		assertEquals("我的发布", web.getStringExtra("title"));
		// The bid parameter carries 10001, the same userno the settings test reads for BOSS.
		assertEquals("http://api.test.app.example/Share/positioninfo.aspx?bid=10001&back=no", web.getStringExtra("url"));
		assertEquals("bossInfo", web.getStringExtra("bossTag"));
	}

	@Test
	public void bossSeesTheRankingAndSignsInOnceADay() throws Exception {
		VipUI vip = vip(BOSS, true);
		// The rank arrives asynchronously; liveness is read only after it shows.
		until(() -> text(vip, R.id.tv_vip_rank).equals("2"));
		assertEquals("120", text(vip, R.id.tv_vip_liv));
		click(vip, R.id.ll_vip_act);
		VipActUI act = follow(vip);
		ListView ranking = act.findViewById(R.id.mlv_vip_act);
		until(() -> ranking.getAdapter().getCount() == 4);
		assertEquals("赵总", ((BossListBean) ranking.getAdapter().getItem(0)).getMName());
		ShadowToast.reset();
		// Signing in adds 10 liveness: 120 becomes 130, matching the integral sent in the direct
		// call below.
		click(act, R.id.tv_act_check);
		assertEquals("签到成功", toast());
		until(() -> user(BOSS).getIntValue("bossLiveness") == 130);
		String c = user(BOSS).getString("userId");
		// A second sign-in for the same user on the same day is refused by the backend.
		assertEquals("今天已签到", RecruitTest.call("signShare", "c", c, "utype", "2", "type", "1", "integral", "10").getString("errorMsg"));
		click(act, R.id.img_right);
		VipActSpeakUI speak = follow(act);
		// The rules page's loaded URL is fetched with ActTest.get, and the HTML must show the
		// updated liveness 130 and rank 2.
		String html = ActTest.get(shadowOf((android.webkit.WebView) speak.findViewById(R.id.wv_vip_speak)).getLastLoadedUrl());
		assertTrue(html, html.contains("您的活跃度130，排名第2"));
	}

	@Test
	public void jobsAreRefusedWhenIncompleteOrNotTheBosss() throws Exception {
		VipBoosPositionUI positions = positions(1);
		click(positions, R.id.btn_vip_boos_position_add);
		VipBoosExpectUI form = follow(positions);
		// Saving an empty job form is refused first for the missing position.
		click(form, R.id.btn_vip_boss_expect_save);
		assertEquals("请选择招聘职位", ShadowToast.getTextOfLatestToast());
		click(form, R.id.ll_vip_boss_expect_money);
		VipDarenExpectSalaryUI salary = follow(form);
		type(salary, R.id.et_vip_daren_expect_salary1, "9000");
		type(salary, R.id.et_vip_daren_expect_salary2, "6000");
		// A minimum salary above the maximum, 9000 against 6000, is refused on the salary screen.
		click(salary, R.id.tv_vip_daren_expect_salary_save);
		assertEquals("最低薪资不能高于最高薪资", ShadowToast.getTextOfLatestToast());

		String c = user(BOSS).getString("userId");
		String[] job = {"c", c, "jobid", "201", "salarybegin", "3000", "salaryend", "5000", "jobrequire", "1", "addresslist", "-2-"};
		// Address id 2 is not among the boss's addresses, so the job is refused.
		assertEquals("地址不存在", RecruitTest.call("addBossCompanyJob", job).getString("errorMsg"));
		// job[11] is the value after "addresslist" and job[3] the value after "jobid"; the address
		// now exists, so the refusal comes from the unknown job id 999.
		job[11] = "-1-";
		job[3] = "999";
		assertEquals("职位不存在", RecruitTest.call("addBossCompanyJob", job).getString("errorMsg"));
		// Deleting a job id the boss does not have is refused with the same message.
		assertEquals("职位不存在", RecruitTest.call("delBossCompanyJob", "c", c, "id", "2").getString("errorMsg"));
		// Five preset plus four custom highlights make nine, over the limit of eight.
		assertEquals("最多选择8个", RecruitTest.call("addBossCompanyBrightPoint", "c", c, "brightpoint", "a,b,c,d,e", "brightpointmy", "f,g,h,i").getString("errorMsg"));
	}
}
