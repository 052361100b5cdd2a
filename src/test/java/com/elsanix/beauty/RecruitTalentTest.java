/*
 * Drives a talent's member centre under Robolectric: personal info, works, work experience,
 * expectations, resume preview and ranking. Each test opens the member centre with vip(phone,
 * false), reaches every screen another one starts with follow(...), and waits with until(...) for
 * asynchronous loads and saves before reading widgets or the backend record from user(...). Counts
 * are checked against the TALENT fixture's existing data, so each assertion shows exactly what a
 * step added or removed. The last test calls backend endpoints directly to confirm the server
 * enforces the same limits as the forms.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.BOSS;
import static com.elsanix.beauty.AppDriver.TALENT;
import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.clickInPopup;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.row;
import static com.elsanix.beauty.AppDriver.settle;
import static com.elsanix.beauty.AppDriver.shareApp;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.type;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.beauty.beans.DarenRankBean;
import com.elsanix.beauty.ui.vip.ShareUI;
import com.elsanix.beauty.ui.vip.VipActUI;
import com.elsanix.beauty.ui.vip.VipUI;
import com.elsanix.beauty.ui.vip.expect.VipDarenCityUI;
import com.elsanix.beauty.ui.vip.expect.VipDarenExpectPositionUI;
import com.elsanix.beauty.ui.vip.expect.VipDarenExpectSalaryUI;
import com.elsanix.beauty.ui.vip.expect.VipDarenExpectUI;
import com.elsanix.beauty.ui.vip.info.VipDarenInfoUI;
import com.elsanix.beauty.ui.vip.info.VipInfoContactUI;
import com.elsanix.beauty.ui.vip.info.VipInfoWorksUI;
import com.elsanix.beauty.ui.vip.work.VipWorkListUI;
import com.elsanix.beauty.ui.vip.work.VipWorkTimeUI;
import com.elsanix.beauty.ui.vip.work.VipWorkUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A talent's member centre: personal info, works, work experience, expectations, preview, ranking. */
@RunWith(RobolectricTestRunner.class)
public class RecruitTalentTest extends RecruitTest {

	@Test
	public void aNewTalentFillsInThePersonalInfo() {
		VipUI vip = vip(NEW, false);
		// For a talent the talent notice panel is shown.
		assertEquals(View.VISIBLE, vip.findViewById(R.id.rl_vip_daren).getVisibility());
		VipDarenInfoUI info = info(vip);
		edit(info, R.id.tv_vip_daren_info_name, "周小美");
		// The second sex option is stored as "2".
		tap(info, R.id.rb_vip_daren_info_sex2);
		click(info, R.id.tv_vip_daren_info_birth);
		// Both year popups are confirmed without scrolling, so the default years shown below are
		// saved.
		clickInPopup(R.id.iv_pop_year_confirm);
		// settle() lets the first confirmation take effect before the next year popup opens.
		settle();
		click(info, R.id.tv_vip_daren_info_year);
		clickInPopup(R.id.iv_pop_year_confirm);
		settle();
		click(info, R.id.ll_vip_daren_info_contact);
		VipInfoContactUI contact = follow(info);
		type(contact, R.id.et_vip_info_contact_tel, "13612345678");
		tap(contact, R.id.tv_right);
		until(contact::isFinishing);
		// The info screen is resumed after the contact screen closes, and the test waits for the
		// reloaded work-start year before reading the other fields.
		resume(info);
		until(() -> text(info, R.id.tv_vip_daren_info_year).equals("2010年"));
		assertEquals("周小美", text(info, R.id.tv_vip_daren_info_name));
		assertEquals("1985年", text(info, R.id.tv_vip_daren_info_birth));
		assertEquals(View.VISIBLE, info.findViewById(R.id.iv_vip_daren_info_contact).getVisibility());
		// With name, sex, both years and a phone saved, the profile flag becomes "1" and the
		// contact tick shows.
		assertEquals("1", user(NEW).getString("userInfo_Isok"));
		assertEquals("2", user(NEW).getString("userSex"));

		click(info, R.id.ll_vip_daren_info_contact);
		// Clicking the contact row again starts a screen whose intent carries the saved number.
		assertEquals("13612345678", shadowOf(info).getNextStartedActivity().getStringExtra("phone"));
	}

	@Test
	public void talentUploadsAndDeletesWorks() {
		VipDarenInfoUI info = info(vip(TALENT, false));
		click(info, R.id.ll_vip_daren_info_works);
		VipInfoWorksUI works = follow(info);
		GridView grid = works.findViewById(R.id.gv_vip_info_works);
		settle();
		// The first grid cell opens the image picker, which allows up to nine photos.
		grid.performItemClick(null, 0, 0);
		Intent picker = shadowOf(works).getNextStartedActivity();
		assertEquals(9, picker.getIntExtra("max_select_count", 0));
		shadowOf(works).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos(2)));
		// The grid holds the stored works plus one extra cell: two uploaded photos give a count of
		// 3.
		until(() -> grid.getAdapter().getCount() == 3);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_vip_info_works_item_del).performClick();
		until(() -> grid.getAdapter().getCount() == 2);
		// Deleting one work drops the grid to 2 cells and leaves one stored work.
		assertEquals(1, user(TALENT).getJSONArray("works").size());
	}

	@Test
	public void talentAddsAndDeletesWorkExperience() {
		VipUI vip = vip(TALENT, false);
		click(vip, R.id.ll_vip_work);
		VipWorkListUI list = follow(vip);
		ListView rows = list.findViewById(R.id.mlv_vip_work_list);
		// The fixture has one experience, so the list holds a single row at first.
		until(() -> rows.getAdapter().getCount() == 1);
		click(list, R.id.btn_vip_work_list_add);
		VipWorkUI work = follow(list);
		edit(work, R.id.rl_vip_work_name, "伊人美容院");
		edit(work, R.id.rl_vip_work_position, "美容顾问");
		click(work, R.id.rl_vip_work_time);
		VipWorkTimeUI time = follow(work);
		click(time, R.id.ib_vip_work_time_end_a);
		// Two clicks on the end-year button move the end of the range; the saved range shows on
		// the form and is stored split into start and end years.
		click(time, R.id.ib_vip_work_time_end_a);
		click(time, R.id.tv_vip_work_time_save);
		result(work, time);
		assertEquals("2015-2017", text(work, R.id.tv_vip_work_time));
		type(work, R.id.et_vip_work, "客户接待与疗程推荐");
		tap(work, R.id.tv_vip_work_save);
		until(work::isFinishing);
		// The fixture's experience stays at index 0, so the new one is appended at index 1.
		JSONObject added = (JSONObject) user(TALENT).getJSONArray("experiences").get(1);
		assertEquals(Arrays.asList("伊人美容院", "美容顾问", "2015", "2017"), Arrays.asList(added.getString("companyName"),
				added.getString("companyTitle"), added.getString("yearBegin"), added.getString("yearEnd")));

		resume(list);
		until(() -> rows.getAdapter().getCount() == 2);
		rows.performItemClick(null, 0, 0);
		VipWorkUI old = follow(list);
		// Row 0 is the fixture's experience, which is then deleted, leaving only the new one.
		assertEquals("2016-2020", text(old, R.id.tv_vip_work_time));
		tap(old, R.id.tv_vip_work_del);
		until(old::isFinishing);
		assertEquals(1, user(TALENT).getJSONArray("experiences").size());
	}

	@Test
	public void talentSetsExpectationsAndBossesFindTheResume() throws Exception {
		VipUI vip = vip(TALENT, false);
		click(vip, R.id.ll_vip_expect);
		VipDarenExpectUI expect = follow(vip);
		settle();

		click(expect, R.id.tv_vip_daren_expect_position);
		VipDarenExpectPositionUI position = follow(expect);
		ListView groups = position.findViewById(R.id.lv_vip_daren_expect_position);
		// Three position groups load before any tag is clicked.
		until(() -> groups.getAdapter().getCount() == 3);
		((ViewGroup) position.findViewById(R.id.fll_vip_daren_expect_position_product)).getChildAt(4).performClick();
		((ViewGroup) row(groups, 0).findViewById(R.id.fll_vip_daren_expect_position_item)).getChildAt(0).performClick();
		// Product tag 4 and the first tag of group 0 are both chosen; the label below lists them
		// comma separated.
		tap(position, R.id.tv_right);
		until(position::isFinishing);

		click(expect, R.id.tv_vip_daren_expect_salary);
		VipDarenExpectSalaryUI salary = follow(expect);
		type(salary, R.id.et_vip_daren_expect_salary1, "5000");
		type(salary, R.id.et_vip_daren_expect_salary2, "7000");
		click(salary, R.id.tv_vip_daren_expect_salary_save);
		until(salary::isFinishing);

		click(expect, R.id.tv_vip_daren_expect_city);
		VipDarenCityUI city = follow(expect);
		ListView places = city.findViewById(R.id.mlv_vip_daren_city);
		until(() -> places.getAdapter().getCount() == 6);
		// Picking a province row reloads the same list with its three cities, and row 1 is then
		// chosen.
		row(places, 4).performClick();
		until(() -> places.getAdapter().getCount() == 3);
		row(places, 1).performClick();
		assertEquals("深圳市", text(city, R.id.tv_vip_daren_city));
		ShadowToast.reset();
		click(city, R.id.tv_right);
		// Saving the city shows a toast; reset just before it makes toast() return that message.
		assertEquals("保存成功", toast());

		click(expect, R.id.tv_vip_daren_expect_collection);
		clickInPopup(R.id.tv_pop_state_quit);
		settle();
		resume(expect);
		// After resuming, the test waits for the city label, which shows the reload is done,
		// before reading the other labels.
		until(() -> text(expect, R.id.tv_vip_daren_expect_city).equals("深圳市"));
		assertEquals("美容师,培训讲师", text(expect, R.id.tv_vip_daren_expect_position));
		assertEquals("5000-7000", text(expect, R.id.tv_vip_daren_expect_salary));
		assertEquals("已离职，可随时到岗", text(expect, R.id.tv_vip_daren_expect_state));
		// With expectations set, the work-experience flag becomes "1".
		assertEquals("1", user(TALENT).getString("userWorkExp_Isok"));

		String boss = user(BOSS).getString("userId");
		// A boss listing talents for job type 201 now gets two results.
		assertEquals(2, call("userList", "c", boss, "jobtype", "201", "pageindex", "1").getJSONArray("data").size());
	}

	@Test
	public void talentPreviewsTheResumeOnceAnythingIsFilledIn() {
		VipUI fresh = vip(NEW, false);
		// A new talent with nothing filled in gets a prompt toast and no screen.
		click(fresh, R.id.rl_vip_brocasd);
		assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fresh).getNextStartedActivity());

		VipUI vip = vip(TALENT, false);
		click(vip, R.id.rl_vip_brocasd);
		Intent web = shadowOf(vip).getNextStartedActivity();
		assertEquals("我的简历", web.getStringExtra("title"));
		// The talent's preview URL comes under the "url1" extra and ends with back=yes, unlike the
		// boss's preview.
		assertEquals("http://api.test.app.example/Share/resumeinfo.aspx?did=10002&back=yes", web.getStringExtra("url1"));
	}

	@Test
	public void talentSeesTheRankingAndSharesTheAppForLiveness() {
		VipUI vip = vip(TALENT, false);
		until(() -> text(vip, R.id.tv_vip_rank).equals("3"));
		click(vip, R.id.ll_vip_act);
		VipActUI act = follow(vip);
		ListView ranking = act.findViewById(R.id.mlv_vip_act);
		until(() -> ranking.getAdapter().getCount() == 4);
		// The ranking lists four talents, and the talent's own liveness reads 80.
		assertEquals("张晓雨", ((DarenRankBean) ranking.getAdapter().getItem(0)).getmName());
		assertEquals("80", text(act, R.id.tv_vip_act_huoyue));

		click(act, R.id.tv_vip_act_share);
		ShareUI share = follow(act);
		shareApp(share);
		click(share, R.id.tv_share_wx_friend);
		// Sharing to a friend adds 100 liveness, taking 80 to 180.
		until(() -> user(TALENT).getIntValue("userLiveness") == 180);
	}

	@Test
	public void expectationsStayWithinTheirLimits() throws Exception {
		VipUI vip = vip(TALENT, false);
		click(vip, R.id.ll_vip_expect);
		VipDarenExpectUI expect = follow(vip);
		click(expect, R.id.tv_vip_daren_expect_position);
		VipDarenExpectPositionUI position = follow(expect);
		ViewGroup products = position.findViewById(R.id.fll_vip_daren_expect_position_product);
		// The five product tags load asynchronously, so the test waits before clicking them.
		until(() -> products.getChildCount() == 5);
		for (int i = 0; i < 5; i++) {
			// Clicking all five products reaches the limit of five positions.
			products.getChildAt(i).performClick();
		}
		ListView groups = position.findViewById(R.id.lv_vip_daren_expect_position);
		((ViewGroup) row(groups, 0).findViewById(R.id.fll_vip_daren_expect_position_item)).getChildAt(0).performClick();
		// A sixth position, taken from group 0, is refused with a toast.
		assertEquals("职位最多可选择5个", ShadowToast.getTextOfLatestToast());

		String c = user(TALENT).getString("userId");
		// The backend applies the same limit: six positions, ids framed by dashes, are refused.
		assertEquals("职位最多可选择5个", call("memberExpectPosition", "c", c, "positions", "-101-,-102-,-103-,-104-,-105-,-201-").getString("errorMsg"));
		// A city list with one unknown id is refused as a whole.
		assertEquals("城市不存在", call("memberExpectProvince", "c", c, "citylist", "-440100-,-999999-").getString("errorMsg"));
		assertEquals("最低薪资不能高于最高薪资", call("memberExpectSalary", "c", c, "userExpectSalaryBegin", "8000", "userExpectSalaryEnd", "6000").getString("errorMsg"));
		// A start year later than the end year, 2020 against 2018, is refused.
		assertEquals("开始时间不能晚于结束时间", call("addMemberWorkExperien", "c", c, "companyname", "a", "companytitle", "b", "yearbegin", "2020",
				"yearend", "2018", "remark", "c").getString("errorMsg"));
	}
}
