/*
 * Plain data for one row of the conversation list, filled by ChatApplication.getMap from a
 * conversation and its last message: the time and type come from that message, and the unread
 * count comes from the conversation.
 */
package com.my.chat.beans;

/**
 * 会话列表的一行: the partner, the last message (time, type TXT/IMAGE/VOICE, text) and the number of
 * unread messages.
 */
public class ChatListBean {
	private String userName;
	private long msgTime;
	private String type;
	/**
	 * Set only when the last message has a text body, so it stays null for other message types.
	 */
	private String txtBody;
	private int unreadMsgCount;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTxtBody() {
		return txtBody;
	}

	public void setTxtBody(String txtBody) {
		this.txtBody = txtBody;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
}
