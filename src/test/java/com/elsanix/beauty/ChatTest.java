/*
 * Drives the app's chat screens under Robolectric against the backend: notice summaries and their
 * filter, a message sent from a notice's page reaching the conversation list, per-chat settings
 * (pin, blacklist, report), unread counts kept across a logout, and the image viewer's starting
 * position. Most tests log in through AppDriver.home, tap a home tile into TabUI, select the chat
 * tab and then build each next screen with follow, waiting on the main looper with until while
 * server answers arrive. The local helpers read rows straight from a list's adapter, so any header
 * row counts as a position.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.BOSS;
import static com.elsanix.beauty.AppDriver.TALENT;
import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.elsanix.beauty.ui.TabUI;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.chat.ChatNoticeUI;
import com.elsanix.beauty.ui.chat.ChatUI;
import com.elsanix.beauty.ui.engage.EngageUI;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.ui.vip.VipUI;
import com.lidroid.mutils.banner.BaseBannerBean;
import com.my.chat.ChatApplication;
import com.my.chat.ui.ChatInfoSetReportUI;
import com.my.chat.ui.ChatInfoSetUI;
import com.my.chat.ui.ChatInfoUI;
import com.my.chat.ui.showimg.ShowImgUI;
import com.my.chat.utils.ChatInfoSetUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.Chat;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/**
	 * Runs before every test: clears the chat client's login and the chat manager's stored
	 * conversations, so messages and unread counts from an earlier test never appear in this one.
	 */
	@Before
	public void server() {
		AppDriver.server();
		ChatApplication.getApp().logout();
		EMChatManager.getInstance().reset();
	}

	/** Logs the seed user in, enters home's boss or talent tile and opens the chat tab. */
	private static ChatUI chatTab(String phone, int tile) {
		// home resets the backend store and logs phone in, but it leaves the chat manager alone;
		// only the method above clears that.
		HomeUI home = AppDriver.home(phone);
		click(home, tile);
		TabUI tab = follow(home);
		// Selecting the chat tab only changes the host's current spec; AppDriver.tab then builds
		// the activity from that spec's intent.
		click(tab, R.id.rb_tab_4);
		return AppDriver.tab(tab);
	}

	/**
	 * The position is raw, header included, so on the notice list position 1 is the first notice.
	 */
	private static View row(Activity activity, int list, int position) {
		ListView lv = (ListView) activity.findViewById(list);
		return lv.getAdapter().getView(position, null, lv);
	}

	private static int count(Activity activity, int list) {
		return ((ListView) activity.findViewById(list)).getAdapter().getCount();
	}

	/**
	 * Opens the notice page from the chat tab's summary area and waits for rows notices plus the
	 * list header, e.g. notices(chat, 2) waits for a count of 3.
	 */
	private static ChatNoticeUI notices(ChatUI chat, int rows) {
		click(chat, R.id.ll_chat_msg);
		ChatNoticeUI notice = follow(chat);
		until(() -> count(notice, R.id.xlv_chat_notice) == rows + 1); // + XListView's header
		return notice;
	}

	/** The talent's chat with the boss of the first notice, opened from the notice's page. */
	private static ChatInfoUI chatWithBoss(ChatUI chat) {
		// The seed talent has two notices; position 1 is the first after the header, and it opens
		// a web page whose message button starts the chat with that notice's boss.
		ChatNoticeUI notice = notices(chat, 2);
		ListView xlv = (ListView) notice.findViewById(R.id.xlv_chat_notice);
		xlv.performItemClick(null, 1, xlv.getItemIdAtPosition(1));
		WebUI web = follow(notice);
		click(web, R.id.cb_engage_info_msg);
		return follow(web);
	}

	private static void send(ChatInfoUI info, String text) {
		((EditText) info.findViewById(R.id.et_chat_info)).setText(text);
		// click idles the main looper once, so the sent message is in the chat list before send
		// returns.
		click(info, R.id.tv_chat_info_send);
	}

	@Test
	public void talentFiltersTheBossNotices() {
		ChatUI chat = chatTab(TALENT, R.id.ll_home_daren);
		// The summary text comes from a server answer, so the test waits for it; the string pins
		// one interested party and one new job.
		until(() -> text(chat, R.id.tv_chat_msg).equals("1人对你感兴趣，1个新职位"));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_nomsg).getVisibility());
		ChatNoticeUI notice = notices(chat, 2);
		assertEquals("发布了美容师职位", text(row(notice, R.id.xlv_chat_notice, 1), R.id.tv_chat_notice_item_tag));
		// The title opens a filter popup; item 2 of its list keeps a single kind of notice, one
		// row plus the header, hence the count of 2.
		click(notice, R.id.ll_title);
		((ListView) popup(R.id.lv_pop_up)).performItemClick(null, 2, 2);
		until(() -> count(notice, R.id.xlv_chat_notice) == 2);
		assertEquals("对我感兴趣的老板", text(notice, R.id.title));
		assertEquals("对您的简历感兴趣", text(row(notice, R.id.xlv_chat_notice, 1), R.id.tv_chat_notice_item_tag));
	}

	@Test
	public void bossGetsTalentNotices() {
		ChatUI chat = chatTab(BOSS, R.id.ll_home_boss);
		until(() -> text(chat, R.id.tv_chat_msg).equals("1人对你感兴趣，1个新达人"));
		// The boss also has two notices, in different kinds; positions 1 and 2 follow the header.
		ChatNoticeUI notice = notices(chat, 2);
		assertEquals("刚刚加入", text(row(notice, R.id.xlv_chat_notice, 1), R.id.tv_chat_notice_item_tag));
		assertEquals("对您发布的职位感兴趣", text(row(notice, R.id.xlv_chat_notice, 2), R.id.tv_chat_notice_item_tag));
	}

	@Test
	public void messageFromANoticeListsTheConversation() {
		ChatUI chat = chatTab(TALENT, R.id.ll_home_daren);
		ChatInfoUI info = chatWithBoss(chat);
		send(info, "您好，我想应聘");
		// The open conversation shows exactly the one message just sent.
		assertEquals(1, count(info, R.id.lv_chat_info));
		assertEquals(1, count(chat, R.id.mlv_chat)); // the open tab heard of the message
		// Reopening the tab builds a new ChatUI whose partner name and company arrive from the
		// server, hence the wait for row 0's name.
		ChatUI again = AppDriver.tab(TabUI.getTabUI());
		until(() -> text(row(again, R.id.mlv_chat, 0), R.id.tv_chat_item_name).equals("王老板"));
		View row = row(again, R.id.mlv_chat, 0);
		assertEquals("@丽颜美容会所", text(row, R.id.tv_chat_item_tag));
		assertEquals("您好，我想应聘", text(row, R.id.tv_chat_item_body));
		assertEquals("最新联系过的老板", text(again, R.id.tv_newest));
		// The tab label carries no unread count, since the talent sent the only message.
		assertEquals("聊", text(TabUI.getTabUI(), R.id.rb_tab_4));
		((ListView) again.findViewById(R.id.mlv_chat)).performItemClick(null, 0, 0);
		// Tapping the row starts the chat with the partner's chat user id, "boss" followed by the
		// boss's user number.
		assertEquals("boss10001", shadowOf(again).getNextStartedActivity().getStringExtra("toUser"));
	}

	@Test
	public void settingsPinBlacklistAndReport() {
		ChatInfoUI info = chatWithBoss(chatTab(TALENT, R.id.ll_home_daren));
		click(info, R.id.ll_right);
		ChatInfoSetUI set = follow(info);
		// The pin is kept in ChatInfoSetUtils under the partner's chat user id.
		click(set, R.id.cb_chat_info_set_top);
		assertTrue(ChatInfoSetUtils.getChatInfoSetUtils().getBean("boss10001").isTop());
		// The blacklist goes through the contact manager and shows up only after the looper runs,
		// so the test polls for it.
		click(set, R.id.cb_chat_info_set_bleck);
		until(() -> EMContactManager.getInstance().getBlackListUsernames().contains("boss10001"));
		click(set, R.id.ll_chat_info_set_report);
		// The advert choice in the report popup sends the report at once, with no page of its own.
		popup(R.id.tv_pop_chat_info_set_advert).performClick();
		assertEquals("举报成功", toast());
		// The stored report carries the reporter's number and type, the reported user's number and
		// type, and the reason; the talent is utype 1 and the boss 2 here.
		assertEquals("{\"userno\":\"10002\",\"utype\":\"1\",\"objuserno\":\"10001\",\"objutype\":\"2\",\"contain\":\"广告\"}",
				Chat.reports().get(Chat.reports().size() - 1).toJSONString());
		click(set, R.id.ll_chat_info_set_report);
		// The last popup choice opens the report page, where the reason is typed in.
		popup(R.id.tv_pop_chat_info_set_more).performClick();
		ChatInfoSetReportUI report = follow(set);
		click(report, R.id.tv_chat_info_set_report);
		// An empty reason is refused on the page with a toast, before any request.
		assertEquals("请输入举报内容", toast());
		((EditText) report.findViewById(R.id.et_chat_info_set_report)).setText("索要押金");
		click(report, R.id.tv_chat_info_set_report);
		// A report the server accepts finishes the page.
		until(report::isFinishing);
		assertEquals("索要押金", Chat.reports().get(Chat.reports().size() - 1).getString("contain"));
	}

	@Test
	public void pinnedConversationsComeFirstAndUnknownOnesKeepThePlaceholder() {
		chatTab(TALENT, R.id.ll_home_daren);
		// Sends straight through the chat manager, one message to a user the backend does not know
		// and one to the seed boss.
		for (String to : new String[] { "boss99999", "boss10001" }) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.setReceipt(to);
			message.addBody(new TextMessageBody("hi " + to));
			EMChatManager.getInstance().sendMessage(message, null);
		}
		// The unknown partner is pinned and the known one is not, so the unknown one is expected
		// at row 0.
		ChatInfoSetUtils.getChatInfoSetUtils().getBean("boss99999").setTop(true);
		ChatInfoSetUtils.getChatInfoSetUtils().getBean("boss10001").setTop(false);
		ChatUI chat = AppDriver.tab(TabUI.getTabUI());
		// Row 1 gets the known partner's name only once the server answers; the unknown one keeps
		// the placeholder name.
		until(() -> text(row(chat, R.id.mlv_chat, 1), R.id.tv_chat_item_name).equals("王老板"));
		View pinned = row(chat, R.id.mlv_chat, 0);
		assertEquals("昵称", text(pinned, R.id.tv_chat_item_name));
		// A pinned row gets this background colour.
		assertEquals(0xFFE5FFFE, ((ColorDrawable) pinned.findViewById(R.id.ll_chat_item).getBackground()).getColor());
		// a row of the known partner reused for the unknown one drops the partner's company
		ListView mlv = (ListView) chat.findViewById(R.id.mlv_chat);
		assertEquals("", text(mlv.getAdapter().getView(0, row(chat, R.id.mlv_chat, 1), mlv), R.id.tv_chat_item_tag));
		// the chat service knows no such user, so the server refuses the report
		((ListView) chat.findViewById(R.id.mlv_chat)).performItemClick(null, 0, 0);
		ChatInfoUI info = follow(chat);
		click(info, R.id.ll_right);
		ChatInfoSetUI set = follow(info);
		click(set, R.id.ll_chat_info_set_report);
		popup(R.id.tv_pop_chat_info_set_sex).performClick();
		assertEquals("举报对象不存在", toast());
	}

	@Test
	public void aMessageWaitsUnreadForTheBossAfterTheTalentLogsOut() {
		// The talent sends, then logs out from the settings page reached through the member tab.
		send(chatWithBoss(chatTab(TALENT, R.id.ll_home_daren)), "您好");
		click(TabUI.getTabUI(), R.id.rb_tab_5);
		VipUI vip = AppDriver.tab(TabUI.getTabUI());
		click(vip, R.id.ll_vip_set);
		click(follow(vip), R.id.btn_vip_set_logout);
		// Logging the boss in runs home, which resets the backend store but not the chat manager,
		// so the talent's message is still there unread.
		ChatUI chat = chatTab(BOSS, R.id.ll_home_boss);
		// The tab label and the row both show one unread message.
		assertEquals("聊(1)", text(TabUI.getTabUI(), R.id.rb_tab_4));
		assertEquals("1", text(row(chat, R.id.mlv_chat, 0), R.id.tv_chat_num));
		((ListView) chat.findViewById(R.id.mlv_chat)).performItemClick(null, 0, 0);
		assertEquals("您好", text(row(follow(chat), R.id.lv_chat_info, 0), R.id.tv_chat_info_msg));
		// Reopening the chat tab after the conversation was read drops the count from the label.
		AppDriver.tab(TabUI.getTabUI());
		assertEquals("聊", text(TabUI.getTabUI(), R.id.rb_tab_4));
	}

	@Test
	public void aBossChatShowsHisNameWhichOpensHisJobsAndTakesAReport() {
		// Reaches the talent's job list through RecruitTest and opens the first job's page, whose
		// message button starts the chat with its boss.
		EngageUI engage = RecruitTest.tab(RecruitTest.tabs(TALENT, false), R.id.rb_tab_1);
		WebUI job = ActTest.tapRow(engage, (ListView) engage.findViewById(R.id.lv_engage), 0);
		click(job, R.id.cb_engage_info_msg);
		ChatInfoUI info = follow(job);
		// The title changes to the boss's name once the server answers.
		until(() -> text(info, R.id.title).equals("赵总"));
		click(info, R.id.title);
		WebUI page = follow(info);
		assertEquals("ChatInfoUI", page.getIntent().getStringExtra("tag"));
		// The page is the boss's job listing, with back=no and tagged as opened from the chat
		// screen.
		assertTrue(page.getIntent().getStringExtra("url").endsWith("positioninfo.aspx?c=" + MyApplication.getInstance().getC() + "&bid=30001&back=no"));
		click(page, R.id.cb_engage_info_msg);
		// Opened from a chat, the page's message button finishes it and does not start a second
		// chat.
		assertTrue(page.isFinishing());
		click(info, R.id.ll_right);
		ChatInfoSetUI set = follow(info);
		click(set, R.id.ll_chat_info_set_report);
		popup(R.id.tv_pop_chat_info_set_advert).performClick();
		assertEquals("举报成功", toast());
	}

	@Test
	public void aSeedTalentsChatShowsHerNameWhichOpensHerResumeAndTakesAReport() {
		EngageUI engage = RecruitTest.tab(RecruitTest.tabs(BOSS, true), R.id.rb_tab_1);
		WebUI resume = ActTest.tapRow(engage, (ListView) engage.findViewById(R.id.lv_engage), 0);
		// The first row of the boss's list is the seed talent 20001's resume.
		assertTrue(resume.getIntent().getStringExtra("url").contains("did=20001"));
		click(resume, R.id.cb_engage_info_msg);
		ChatInfoUI info = follow(resume);
		until(() -> text(info, R.id.title).equals("张晓雨"));
		click(info, R.id.title);
		// From a talent's chat the title opens her resume page, again with back=no.
		assertTrue(follow(info).getIntent().getStringExtra("url").endsWith("resumeinfo.aspx?c=" + MyApplication.getInstance().getC() + "&did=20001&back=no"));
		click(info, R.id.ll_right);
		ChatInfoSetUI set = follow(info);
		click(set, R.id.ll_chat_info_set_report);
		popup(R.id.tv_pop_chat_info_set_advert).performClick();
		assertEquals("举报成功", toast());
	}

	/**
	 * Bean with empty fields, enough to fill the viewer's list extra; the test checks only the
	 * position label.
	 */
	public static class Img extends BaseBannerBean {
		public String getBannerBeanID() {
			return "";
		}

		public String getBannerBeanImage() {
			return "";
		}

		public String getBannerBeanTitle() {
			return "";
		}
	}

	@Test
	public void imageViewerStartsAtThePickedPicture() {
		ArrayList<Img> list = new ArrayList<Img>();
		for (int i = 0; i < 3; i++) {
			list.add(new Img());
		}
		// idx is zero-based: idx 1 among 3 pictures gives the label "2/3".
		Intent intent = new Intent(MyApplication.getInstance(), ShowImgUI.class).putExtra("idx", 1).putExtra("list", list);
		Activity show = AppDriver.open(intent);
		assertEquals("2/3", text(show, R.id.tv_show_img));
	}
}
