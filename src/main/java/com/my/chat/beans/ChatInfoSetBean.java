package com.my.chat.beans;

/**
 * 聊天设置 of one partner: whether the conversation is pinned to the top.
 */
public class ChatInfoSetBean {
	private boolean top;

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}
}
