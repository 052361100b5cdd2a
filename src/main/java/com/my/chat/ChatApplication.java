package com.my.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.lidroid.mutils.utils.Log;
import com.my.chat.enums.MyChatUserType;

/**
 * The chat module's state: keeps the chat account (user, password, role), logs it in and out of
 * the chat service, and holds the token c and the web screen that chat pages open.
 */
public class ChatApplication {

	private static ChatApplication app;
	private static MyChatUserType userType;
	private static Class<?> webClass;
	private static boolean exit;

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

	public static MyChatUserType getUserType() {
		return userType;
	}

	public static void setUserType(MyChatUserType type) {
		userType = type;
	}

	public static Class<?> getWebClass() {
		return webClass;
	}

	public static void setWebClass(Class<?> web) {
		webClass = web;
	}

	public static void setExit(boolean isExit) {
		exit = isExit;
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

			@Override
			public void onProgress(int progress, String status) {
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
	 * The screen that shows the chat service's messages.
	 */
	public interface ChatCallBack {
		void onEvent(EMMessage message);
	}
}
