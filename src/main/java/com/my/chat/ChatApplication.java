package com.my.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.my.chat.beans.ChatListBean;
import com.my.chat.enums.MyChatUserType;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat module's state: keeps the chat account (user, password, role), logs it in and out of
 * the chat service, and holds the token c. The chat service's messages reach the screen set with
 * setChatCallBack on the main thread.
 */
public class ChatApplication {

	private static ChatApplication app;
	private static MyChatUserType userType;
	private static Class<?> webClass;

	private String c;
	private String user = "";
	private String pwd;
	private ChatCallBack chatCallBack;

	public static synchronized ChatApplication getApp() {
		if (app == null) {
			app = new ChatApplication();
		}
		return app;
	}

	private ChatApplication() {
		EMChatManager.getInstance().registerEventListener(new EMEventListener() {
			@Override
			public void onEvent(final EMNotifierEvent event) {
				MUtils.getMUtils().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (chatCallBack != null && event.getData() instanceof EMMessage) {
							chatCallBack.onEvent((EMMessage) event.getData());
						}
					}
				});
			}
		});
	}

	public static MyChatUserType getUserType() {
		return userType;
	}

	public static void setUserType(MyChatUserType type) {
		userType = type;
	}

	/**
	 * The app's web page screen, which the conversation screen opens on the partner's page.
	 */
	public static void setWebClass(Class<?> web) {
		webClass = web;
	}

	public static Class<?> getWebClass() {
		return webClass;
	}

	/**
	 * Accepted and unused: nothing in the chat module reads it.
	 */
	public static void setExit(boolean isExit) {
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	/**
	 * The chat account in use; empty when none is logged in.
	 */
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user == null ? "" : user;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/**
	 * Logs the current account into the chat service.
	 */
	public void init() {
		EMChatManager.getInstance().login(user, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				Log.e("chat login " + user);
			}

			@Override
			public void onError(int code, String message) {
				Log.e("chat login failed: " + message);
			}
		});
	}

	public void logout() {
		EMChatManager.getInstance().logout();
		user = "";
	}

	public void setChatCallBack(ChatCallBack chatCallBack) {
		this.chatCallBack = chatCallBack;
	}

	/**
	 * The conversations that hold messages, by partner, each with its last message and unread count.
	 */
	public Map<String, ChatListBean> getMap() {
		Map<String, ChatListBean> map = new HashMap<String, ChatListBean>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			EMMessage message = conversation.getLastMessage();
			if (message != null) {
				ChatListBean bean = new ChatListBean();
				bean.setUserName(conversation.getUserName());
				bean.setMsgTime(message.getMsgTime());
				bean.setType(message.getType().name());
				if (message.getBody() instanceof TextMessageBody) {
					bean.setTxtBody(((TextMessageBody) message.getBody()).getMessage());
				}
				bean.setUnreadMsgCount(conversation.getUnreadMsgCount());
				map.put(bean.getUserName(), bean);
			}
		}
		return map;
	}

	/**
	 * The screen that shows the chat service's messages.
	 */
	public interface ChatCallBack {
		void onEvent(EMMessage message);
	}
}
