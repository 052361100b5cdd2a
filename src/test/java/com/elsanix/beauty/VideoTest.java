/*
 * Drives the video screens the way a user would, through AppDriver: from the home tile to the
 * chooser, then the tab host's video tab, its lists, a master's page, the video detail and the VIP
 * payment screens. Each step waits with until for the backend's answers, because they arrive
 * asynchronously. Screens are reached with follow, which returns the activity the given screen
 * started. Some tests rebuild a started screen through an ActivityController so it can be paused,
 * resumed or recreated in landscape. The @After method puts the payment answers back, so a test
 * that pays does not make the next one pay.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.ActTest.tapRow;
import static com.elsanix.beauty.AppDriver.BOSS;
import static com.elsanix.beauty.AppDriver.TALENT;
import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.home;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elsanix.beauty.ui.TabUI;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.ui.video.ChoiceVideoUI;
import com.elsanix.beauty.ui.video.VideoInfoUI;
import com.elsanix.beauty.ui.video.VideoListUI;
import com.elsanix.beauty.ui.video.VideoOpenVipUI;
import com.elsanix.beauty.ui.video.VideoUI;
import com.elsanix.beauty.ui.video.VideoVipInfoUI;
import com.elsanix.beauty.ui.video.VideoVipPayResultUI;
import com.elsanix.beauty.ui.video.VideoVipPayUI;
import com.elsanix.beauty.ui.vip.VipCollectionUI;
import com.elsanix.beauty.ui.vip.VipUI;
import com.elsanix.beauty.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Video;

/** The video courses: free and VIP lists, masters, watching, collecting, buying VIP. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	/**
	 * Restores the answers that PayTask and WXAPIFactory give. unpaidAnswersLeaveTheUserOutside
	 * relies on these values and never sets them itself.
	 */
	@After
	public void unpaid() {
		PayTask.answerStatus = "6001";
		WXAPIFactory.answerErrCode = -2;
	}

	/** Home → 视频 tile → the chooser. */
	private static ChoiceVideoUI chooser(String phone) {
		HomeUI home = home(phone);
		click(home, R.id.ll_home_video);
		return follow(home);
	}

	/** The video tab of the TabUI that this screen opened. */
	private static VideoUI videoTab(Activity from) {
		// Both chooser buttons land in the tab host. The assert pins that the video tab, rb_tab_2,
		// is the one selected.
		TabUI tab = follow(from);
		assertTrue(((RadioButton) tab.findViewById(R.id.rb_tab_2)).isChecked());
		return AppDriver.tab(tab);
	}

	private static VideoUI free(String phone) {
		ChoiceVideoUI choice = chooser(phone);
		click(choice, R.id.tv_free);
		return videoTab(choice);
	}

	/** Once this screen's own answer is shown. */
	private static VideoInfoUI loaded(VideoInfoUI info, String title) {
		// The type field is empty until the detail answer fills it, so waiting on it as well as on
		// the title means the screen has fully loaded.
		until(() -> text(info, R.id.title).equals(title) && text(info, R.id.tv_video_info_type).length() > 0);
		return info;
	}

	/**
	 * Counts as playing once the cover image iv_viedeo_info is hidden with GONE, not merely
	 * INVISIBLE.
	 */
	private static boolean playing(VideoInfoUI info) {
		return info.findViewById(R.id.iv_viedeo_info).getVisibility() == View.GONE;
	}

	@Test
	public void watchAFreeVideoOfACategoryAndCollectIt() {
		VideoUI video = free(TALENT);
		ListView list = video.findViewById(R.id.xlv_video);
		// The free list holds 5 rows below its header views. The same count comes back as 17 once
		// aCategoryPagesFromItsFirstPage adds 12 more.
		until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 5);
		click(video, R.id.rl_title);
		ListView types = popup().getContentView().findViewById(R.id.lv_pop_up);
		// Entry 2 of the category popup switches the title to 美容视频 and narrows the list to a
		// single row.
		types.performItemClick(null, 2, 2);
		assertEquals("美容视频", text(video, R.id.title));
		until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);

		VideoInfoUI info = loaded(tapRow(video, list, 0), "面部补水护理");
		assertEquals("美容教学", text(info, R.id.tv_video_info_type));
		assertEquals("官方课程", text(info, R.id.tv_video_info_source));
		assertEquals("清洁、补水、按摩、面膜四步。", text(info, R.id.tv_video_info_abstract));
		click(info, R.id.iv_play);
		until(() -> playing(info));

		click(info, R.id.iv_video_info_collect);
		assertEquals("收藏成功", toast());
		// Resetting lets toast() report the second click's message instead of the first. The
		// second click undoes the collect.
		ShadowToast.reset();
		click(info, R.id.iv_video_info_collect);
		assertEquals("取消收藏成功", toast());
	}

	@Test
	public void aMastersVipVideoAsksANonMemberToBuyEachTime() {
		VideoUI video = free(TALENT);
		ListView list = video.findViewById(R.id.xlv_video);
		// Row 3 of the free list is a master, so tapping it opens VideoVipInfoUI instead of a
		// video detail.
		VideoVipInfoUI master = tapRow(video, list, 3);
		until(() -> text(master, R.id.tv_video_vip_info_name).equals("托尼"));
		// The third radio button switches the master's page to the list of its videos, which holds
		// 2 rows.
		click(master, R.id.rb_vip_info_3);
		ListView videos = master.findViewById(R.id.mlv_vip_video);
		until(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
		videos.getAdapter().getView(0, null, videos).performClick();
		VideoInfoUI opened = follow(master);
		// The started screen is rebuilt from its intent through a controller, so it can be
		// recreated in landscape further down.
		ActivityController<VideoInfoUI> controller = Robolectric.buildActivity(VideoInfoUI.class, opened.getIntent()).setup();
		VideoInfoUI info = loaded(controller.get(), "大师烫发私享课");
		// Asking twice shows that the prompt to buy comes back on every play, not just the first.
		for (int i = 0; i < 2; i++) {
			asksToBuy(info);
		}
		click(info, R.id.iv_video_info_allscreen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.getRequestedOrientation());
		// Full screen only requests landscape. Adding the +land qualifier and recreating the
		// activity is what actually rotates the screen here, and the rotated screen must ask
		// again.
		RuntimeEnvironment.setQualifiers("+land");
		VideoInfoUI fullScreen = controller.recreate().get();
		asksToBuy(fullScreen);
	}

	private static void asksToBuy(VideoInfoUI info) {
		click(info, R.id.iv_play);
		until(() -> shadowOf(info).peekNextStartedActivity() != null);
		assertEquals(VideoOpenVipUI.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!playing(info));
	}

	@Test
	public void aMastersPhotoOpensTheImageViewer() {
		VideoUI video = free(TALENT);
		VideoVipInfoUI master = tapRow(video, video.findViewById(R.id.xlv_video), 3);
		until(() -> text(master, R.id.tv_video_vip_info_name).length() > 0);
		click(master, R.id.rb_vip_info_2);
		ListView photos = master.findViewById(R.id.mlv_vip_img);
		until(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1);
		((ViewGroup) photos.getAdapter().getView(0, null, photos)).getChildAt(1).performClick();
		// The photo's click opens the image viewer by class name. The idx extra carries 1 for the
		// tapped child.
		Intent show = shadowOf(master).getNextStartedActivity();
		assertEquals("com.my.chat.ui.showimg.ShowImgUI", show.getComponent().getClassName());
		assertEquals(1, show.getIntExtra("idx", -1));
	}

	@Test
	public void collectingInAMastersListSurvivesItsReload() {
		VideoUI video = free(TALENT);
		VideoVipInfoUI opened = tapRow(video, video.findViewById(R.id.xlv_video), 3);
		// A controller is used so that pause and resume can trigger the master's list to reload.
		ActivityController<VideoVipInfoUI> controller = Robolectric.buildActivity(VideoVipInfoUI.class, opened.getIntent()).setup();
		VideoVipInfoUI master = controller.get();
		until(() -> text(master, R.id.tv_video_vip_info_name).length() > 0);
		click(master, R.id.rb_vip_info_3);
		ListView videos = master.findViewById(R.id.mlv_vip_video);
		until(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
		Object before = videos.getAdapter().getItem(0);
		controller.pause().resume();
		until(() -> videos.getAdapter().getItem(0) != before); // the reload's answer has replaced the list
		// The first pass collects the row and the second pass uncollects it. The row view is
		// fetched again each time, so its label reflects the adapter's current state.
		for (String[] expected : new String[][] {{"收藏成功", "已收藏"}, {"取消收藏成功", "收藏"}}) {
			ShadowToast.reset();
			videos.getAdapter().getView(0, null, videos).findViewById(R.id.cb_vip_video_item).performClick();
			assertEquals(expected[0], toast());
			assertEquals(expected[1], text(videos.getAdapter().getView(0, null, videos), R.id.cb_vip_video_item));
		}
	}

	@Test
	public void aMemberWatchesAMastersVideo() {
		// BOSS is the member account, so the master's video must play rather than ask to buy.
		ChoiceVideoUI choice = chooser(BOSS);
		click(choice, R.id.tv_svip);
		VideoUI video = videoTab(choice);
		assertEquals("所有大师VIP私享视频", text(video, R.id.title));
		click(video, R.id.rl_title);
		ListView grid = video.findViewById(R.id.xlv_video);
		until(() -> grid.getAdapter().getCount() == grid.getHeaderViewsCount() + 1);
		((ViewGroup) grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid)).getChildAt(0).performClick();
		VideoListUI masterList = follow(video);
		until(() -> text(masterList, R.id.tv_video_list_name).equals("托尼"));
		ListView rows = masterList.findViewById(R.id.xlv_video_list);
		until(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 2);
		// The second row, just after the header views, is collected first and then opened.
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows);
		row.findViewById(R.id.cb_video_list_item).performClick();
		assertEquals("收藏成功", toast());
		row.performClick();
		VideoInfoUI info = loaded(follow(masterList), "晚宴盘发");
		click(info, R.id.iv_play);
		until(() -> playing(info));
	}

	@Test
	public void aFreeVideoPlayedMeanwhileLeavesAVipVideoAskingToBuyUnderItsOwnTitle() {
		VideoUI video = free(TALENT);
		ListView list = video.findViewById(R.id.xlv_video);
		VideoVipInfoUI master = tapRow(video, list, 3);
		click(master, R.id.rb_vip_info_3);
		ListView videos = master.findViewById(R.id.mlv_vip_video);
		until(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
		videos.getAdapter().getView(0, null, videos).performClick();
		ActivityController<VideoInfoUI> controller = Robolectric.buildActivity(VideoInfoUI.class, shadowOf(master).getNextStartedActivity()).setup();
		VideoInfoUI vip = loaded(controller.get(), "大师烫发私享课");
		asksToBuy(vip);
		VideoInfoUI other = loaded(tapRow(video, list, 0), "渐变短发修剪");
		click(other, R.id.iv_play);
		until(() -> playing(other));
		asksToBuy(vip);
		tick();
		assertEquals("大师烫发私享课", text(vip, R.id.title));
		RuntimeEnvironment.setQualifiers("+land");
		VideoInfoUI fullScreen = controller.recreate().get();
		tick();
		assertEquals("大师烫发私享课", text(fullScreen, R.id.title));
	}

	/** Lets the video screen's once-a-second clock tick. */
	private static void tick() {
		// The wait covers 1100 ms of wall-clock time, more than one second, so the clock ticks at
		// least once.
		long next = System.currentTimeMillis() + 1100;
		until(() -> System.currentTimeMillis() > next);
	}

	@Test
	public void aCategoryPagesFromItsFirstPage() {
		ChoiceVideoUI choice = chooser(TALENT);
		// Appends 12 free videos of category 2 to the Video class's static videos array before the
		// list loads.
		JSONArray all = ReflectionHelpers.<JSONObject>getStaticField(Video.class, "videos").getJSONArray("videos");
		for (int i = 0; i < 12; i++) {
			all.add(new JSONObject().fluentPut("videoId", "b" + i).fluentPut("videoType", "1").fluentPut("category", "2").fluentPut("videoTitle", "护理" + i));
		}
		click(choice, R.id.tv_free);
		VideoUI video = videoTab(choice);
		ListView list = video.findViewById(R.id.xlv_video);
		// 17 rows in all: the 5 seed rows plus the 12 added. Reaching 17 means the list had to
		// page in more rows.
		scrolled(list, 17);
		click(video, R.id.rl_title);
		((ListView) popup().getContentView().findViewById(R.id.lv_pop_up)).performItemClick(null, 2, 2);
		// 13 rows: the category's single seed row plus the 12 added. Reaching exactly 13 shows the
		// category starts again from its first page rather than adding to the rows already loaded.
		scrolled(list, 13);
	}

	/** Scrolls to the list's end until it holds this many rows. */
	private static void scrolled(ListView list, int rows) {
		until(() -> {
			// Selecting the last row on every poll keeps scrolling, so the next page is requested
			// until the count is reached.
			list.setSelection(list.getCount() - 1);
			return list.getAdapter().getCount() == list.getHeaderViewsCount() + rows;
		});
	}

	@Test
	public void aCollectedFreeVideoPlaysAfterTheVipTab() {
		ChoiceVideoUI choice = chooser(BOSS);
		click(choice, R.id.tv_free);
		// In this test the tab host's selected tab is not asserted, unlike in videoTab.
		VideoUI video = AppDriver.tab(follow(choice));
		VideoInfoUI seen = loaded(tapRow(video, video.findViewById(R.id.xlv_video), 1), "面部补水护理");
		click(seen, R.id.iv_video_info_collect);
		assertEquals("收藏成功", toast());
		// The chooser is still alive, so pressing its VIP button starts a second tab host.
		click(choice, R.id.tv_svip);
		TabUI tabs = follow(choice);
		// The collection is reached through the 我的 tab of the new host, so the free video
		// collected earlier is the first row.
		VipUI vip = RecruitTest.tab(tabs, R.id.rb_tab_5);
		click(vip, R.id.ll_vip_collection);
		VipCollectionUI collection = follow(vip);
		VideoInfoUI info = loaded(tapRow(collection, collection.findViewById(R.id.xlv_vip_collection), 0), "面部补水护理");
		click(info, R.id.iv_play);
		until(() -> playing(info));
	}

	private static VideoVipPayUI payScreen(int paytype) {
		ChoiceVideoUI choice = chooser(TALENT);
		click(choice, R.id.tv_svip);
		VideoOpenVipUI open = follow(choice);
		until(() -> text(open, R.id.iv_video_open_vip_title).length() > 0);
		click(open, R.id.tv_video_open_vip_pay);
		VideoVipPayUI pay = follow(open);
		// The price is checked before the payment method is selected, and the submit label reads
		// 198.00.
		assertEquals("立即付款:198.00元", text(pay, R.id.tv_video_vip_pay_submit));
		pay.findViewById(paytype).performClick();
		return pay;
	}

	@Test
	public void buyVipWithAlipayThenTheServerKnowsOnlyOnceNotified() {
		VideoVipPayUI pay = payScreen(R.id.rb_video_vip_pay_alipay);
		// With this answer, PayTask lets the pay screen go on to the result screen.
		PayTask.answerStatus = "9000";
		click(pay, R.id.tv_video_vip_pay_submit);
		until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		VideoVipPayResultUI result = follow(pay);
		String orderNo = text(result, R.id.tv_video_vip_pay_result_orderno);
		// The order number shown on the result screen is looked up on the backend, and its amount
		// must match the price.
		assertEquals("198.00", Video.order(orderNo).getString("amount"));
		assertEquals("1", MyApplication.getInstance().getUserBean().getmVIP());

		// The app already marks the user with mVIP 1, but the backend has not been notified yet,
		// so the video tab still asks to buy.
		click(result, R.id.btn_vip_pay_result);
		VideoUI notYet = videoTab(result);
		until(() -> shadowOf(notYet).peekNextStartedActivity() != null);
		assertEquals(VideoOpenVipUI.class.getName(), shadowOf(notYet).getNextStartedActivity().getComponent().getClassName());

		// Once the backend is notified of the order, the same button leads to the VIP grid with
		// its one row.
		Video.notifyPaid(orderNo);
		result.findViewById(R.id.btn_vip_pay_result).performClick();
		VideoUI video = videoTab(result);
		ListView grid = video.findViewById(R.id.xlv_video);
		until(() -> grid.getAdapter().getCount() == grid.getHeaderViewsCount() + 1);
	}

	@Test
	public void buyVipWithWeChat() {
		VideoVipPayUI pay = payScreen(R.id.rb_video_vip_pay_wx);
		// With this error code, WXPayEntryActivity goes on to the result screen, as followed
		// below.
		WXAPIFactory.answerErrCode = 0;
		click(pay, R.id.tv_video_vip_pay_submit);
		until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		WXPayEntryActivity wx = follow(pay);
		VideoVipPayResultUI result = follow(wx);
		assertEquals("微信", text(result, R.id.tv_video_vip_pay_result_type));
		assertEquals("198.00", Video.order(text(result, R.id.tv_video_vip_pay_result_orderno)).getString("amount"));
	}

	@Test
	public void unpaidAnswersLeaveTheUserOutside() {
		VideoVipPayUI pay = payScreen(R.id.rb_video_vip_pay_alipay);
		// Left at the values restored after each test, Alipay's answer gives a failure toast and
		// keeps mVIP at 0.
		click(pay, R.id.tv_video_vip_pay_submit);
		assertEquals("支付失败", toast());
		assertEquals("0", MyApplication.getInstance().getUserBean().getmVIP());
		ShadowToast.reset();
		pay.findViewById(R.id.rb_video_vip_pay_wx).performClick();
		click(pay, R.id.tv_video_vip_pay_submit);
		until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		WXPayEntryActivity wx = follow(pay);
		// The WeChat answer left at its restored value shows a cancel toast, and no result screen
		// is started.
		assertEquals("取消支付", toast());
		assertEquals(null, shadowOf(wx).getNextStartedActivity());
	}
}
