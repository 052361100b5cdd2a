package com.my.chat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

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
	 * 未读消息总数 of all conversations.
	 */
	public int getUnreadMsgCountTotal() {
		int total = 0;
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			total += conversation.getUnreadMsgCount();
		}
		return total;
	}
}
