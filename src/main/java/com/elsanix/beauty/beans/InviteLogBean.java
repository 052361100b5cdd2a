/*
 * Records one invite log entry with a phone, a value and a creation date, all held as strings.
 */
package com.elsanix.beauty.beans;

public class InviteLogBean {
	private String InvitePhone;
	private String InviteInt;
	private String CreateDate;
	public String getInvitePhone() {
		return InvitePhone;
	}
	/**
	 * The fields start with a capital letter and the parameters with a lowercase one. The plain
	 * assignment therefore reaches the field without using this.
	 */
	public void setInvitePhone(String invitePhone) {
		InvitePhone = invitePhone;
	}
	public String getInviteInt() {
		return InviteInt;
	}
	public void setInviteInt(String inviteInt) {
		InviteInt = inviteInt;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	
}
