/*
 * Checks the member-centre settings and nearby screens for both roles against the backend record
 * and shared preferences. settings(...) opens the settings screen and waits until the version
 * check reports the current version, so each test begins after that request has finished. Several
 * outcomes are confirmed by calling backend endpoints such as login directly, apart from the UI,
 * and one test changes the backend's edition first so the same check reports an update instead.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.BOSS;
import static com.elsanix.beauty.AppDriver.TALENT;
import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.clickInPopup;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.settle;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.type;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.elsanix.beauty.beans.MemberCollectionVideoBean;
import com.elsanix.beauty.ui.login.ChoiceUI;
import com.elsanix.beauty.ui.vip.VipCollectionUI;
import com.elsanix.beauty.ui.vip.VipUI;
import com.elsanix.beauty.ui.vip.set.ChangePhone1UI;
import com.elsanix.beauty.ui.vip.set.ChangePhone2UI;
import com.elsanix.beauty.ui.vip.set.ChangePwdUI;
import com.elsanix.beauty.ui.vip.set.VipSetAboutUI;
import com.elsanix.beauty.ui.vip.set.VipSetOpinionUI;
import com.elsanix.beauty.ui.vip.set.VipSetRemindUI;
import com.elsanix.beauty.ui.vip.set.VipSetUI;
import com.lidroid.mutils.MUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** 我的 for both roles: settings (password, phone, reminders, logout), feedback, the video collection. */
@RunWith(RobolectricTestRunner.class)
public class RecruitSettingsTest extends RecruitTest {

	private static VipSetUI settings(String phone, boolean boss) {
		VipUI vip = vip(phone, boss);
		click(vip, R.id.ll_vip_set);
		VipSetUI set = follow(vip);
		// Waiting on the current-version text means the version request is done; a test that
		// expects an update cannot use this helper and opens the screen itself.
		until(() -> text(set, R.id.tv_vip_set_version).equals("当前为最新版本"));
		return set;
	}

	@Test
	public void talentChangesThePassword() throws Exception {
		VipSetUI set = settings(TALENT, false);
		click(set, R.id.rl_vip_set_pwd);
		ChangePwdUI pwd = follow(set);
		type(pwd, R.id.et_change_pwd_old, "wrong99");
		type(pwd, R.id.et_change_pwd_new, "newpass88");
		ShadowToast.reset();
		click(pwd, R.id.tv_change_pwd_submit);
		// A wrong old password is refused with a toast and the screen stays open.
		assertEquals("原密码错误", toast());
		// Only the old password is retyped; the new one typed earlier is still in its field.
		type(pwd, R.id.et_change_pwd_old, "talent123");
		click(pwd, R.id.tv_change_pwd_submit);
		until(pwd::isFinishing);
		// The change is proven by logging in with the new password through the backend.
		assertEquals(true, call("login", "phone", TALENT, "pwd", "newpass88").getBooleanValue("success"));
	}

	@Test
	public void bossMovesTheAccountToANewPhone() throws Exception {
		VipSetUI set = settings(BOSS, true);
		click(set, R.id.rl_vip_set_phone);
		ChangePhone1UI check = follow(set);
		assertEquals(BOSS, text(check, R.id.tv_change_phone1_phone));
		// The first step asks for the current password before the number can change.
		type(check, R.id.tv_change_phone1_pwd, "boss123456");
		click(check, R.id.btn_change_phone1_submit);
		until(check::isFinishing);
		// The second step is started by the first screen as it finishes, so it is reached from
		// check.
		ChangePhone2UI phone = follow(check);
		type(phone, R.id.et_change_phone_phone, TALENT);
		ShadowToast.reset();
		click(phone, R.id.btn_change_phone_code);
		// A number that already belongs to another account, here TALENT's, is refused when asking
		// for a code.
		assertEquals("手机号已注册", toast());
		type(phone, R.id.et_change_phone_phone, "13655556666");
		ShadowToast.reset();
		click(phone, R.id.btn_change_phone_code);
		assertEquals("获取验证码成功", toast());
		// The verification code is read from the backend store's last code for that number.
		type(phone, R.id.et_change_phone_code, Backend.store().lastCode("13655556666"));
		click(phone, R.id.btn_change_phone_submit);
		until(phone::isFinishing);
		// The record found under the new number keeps the boss's userno, so the account moved
		// rather than a new one being made.
		assertEquals("10001", user("13655556666").getString("userno"));
		// The app also stores the new number in shared preferences under "phone".
		assertEquals("13655556666", MUtils.getMUtils().getShared("phone"));
		assertEquals(true, call("login", "phone", "13655556666", "pwd", "boss123456").getBooleanValue("success"));
	}

	@Test
	public void aNewerVersionIsOfferedForDownload() {
		VipUI vip = vip(TALENT, false);
		// The edition is changed before the settings screen opens, so its version check reports an
		// update.
		Backend.store().setEdition("no", "1.1");
		click(vip, R.id.ll_vip_set);
		VipSetUI set = follow(vip);
		until(() -> text(set, R.id.tv_vip_set_version).equals("请更新版本"));
		click(set, R.id.rl_vip_set_version);
		Intent download = shadowOf(set).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The version row then opens a view intent on the download URL.
		assertEquals("http://api.test.app.example/app.apk", download.getDataString());
		click(set, R.id.rl_vip_set_about);
		assertEquals(VipSetAboutUI.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void remindersAreKeptPerRole() {
		VipSetUI set = settings(BOSS, true);
		click(set, R.id.rl_vip_set_remind);
		VipSetRemindUI remind = follow(set);
		click(remind, R.id.rl_vip_set_chat);
		// Choosing daily for the chat reminder relabels the row and writes the label text to
		// shared preferences under the key asserted below; only the boss side is checked here.
		clickInPopup(R.id.tv_pop_remind_day);
		assertEquals("每日提醒", text(remind, R.id.tv_vip_set_remind_chat));
		assertEquals("每日提醒", MUtils.getMUtils().getShared("1tvremind2"));
	}

	@Test
	public void logoutGoesBackToTheChoiceOfRole() {
		VipSetUI set = settings(TALENT, false);
		click(set, R.id.btn_vip_set_logout);
		assertEquals(ChoiceUI.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		// Logging out starts the role choice screen and leaves the app's c value empty.
		assertEquals("", MyApplication.getInstance().getC());
	}

	@Test
	public void feedbackIsSentAndThanked() {
		VipUI vip = vip(TALENT, false);
		click(vip, R.id.ll_vip_opinion);
		VipSetOpinionUI opinion = follow(vip);
		click(opinion, R.id.vip_set_opinion_click);
		// Sending empty feedback is refused with a toast.
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		type(opinion, R.id.et_vip_set_opinion, "希望多一些深圳的职位");
		click(opinion, R.id.vip_set_opinion_click);
		// The thanks popup appearing signals the feedback was sent, so the record is read only
		// after it.
		until(() -> popup() != null && popup().isShowing());
		assertEquals("希望多一些深圳的职位", user(TALENT).getJSONArray("feedback").getJSONObject(0).getString("remark"));
		clickInPopup(R.id.rl_back);
		// The popup's back button finishes the feedback screen itself.
		assertEquals(true, opinion.isFinishing());
	}

	@Test
	public void collectedVideosAreListed() throws Exception {
		VipUI vip = vip(TALENT, false);
		// settle() lets the member centre finish loading before the app's c value is read for the
		// direct call.
		settle();
		// The collection is made through the backend directly, so the list below shows what the
		// server returns.
		call("collection", "c", MyApplication.getInstance().getC(), "utype", "0", "jobtype", "1", "jobid", "v101", "deltype", "1");
		click(vip, R.id.ll_vip_collection);
		VipCollectionUI collection = follow(vip);
		ListView list = collection.findViewById(R.id.xlv_vip_collection);
		until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);
		// getItem(1) reads the first item after a single header view.
		assertEquals("渐变短发修剪", ((MemberCollectionVideoBean) list.getAdapter().getItem(1)).getVideoTitle());
	}
}
