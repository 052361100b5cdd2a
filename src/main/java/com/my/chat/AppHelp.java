package com.my.chat;

import com.my.chat.beans.ChatListBean;

import java.util.Map;

/**
 * Counts of the chat module's unread messages.
 */
public class AppHelp {

	private static AppHelp appHelp;

	public static AppHelp getAppHelp() {
		if (appHelp == null) {
			appHelp = new AppHelp();
		}
		return appHelp;
	}

	/**
	 * 未读消息总数 of the given conversations.
	 */
	public int getMapUnreadMsgCountTotal(Map<String, ChatListBean> map) {
		int total = 0;
		for (ChatListBean bean : map.values()) {
			total += bean.getUnreadMsgCount();
		}
		return total;
	}

	/**
	 * 未读消息总数 of all conversations.
	 */
	public int getUnreadMsgCountTotal() {
		return getMapUnreadMsgCountTotal(ChatApplication.getApp().getMap());
	}
}
