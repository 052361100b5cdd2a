package com.my.chat.beans;

/**
 * Envelope of the chat server's answers: the success flag, the server's message and data.
 */
public class BaseChatBean {
	private boolean success;
	private String errorMsg;
	private String data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
