/*
 * Pairs a work item's id with its image string. The underscore names are mirrored exactly in the
 * accessor names.
 */
package com.elsanix.beauty.beans;

public class MemberWorksBean {
	private String user_worksid;
	private String user_worksimg;
	public String getUser_worksid() {
		return user_worksid;
	}
	public void setUser_worksid(String user_worksid) {
		this.user_worksid = user_worksid;
	}
	public String getUser_worksimg() {
		return user_worksimg;
	}
	public void setUser_worksimg(String user_worksimg) {
		this.user_worksimg = user_worksimg;
	}
	
}
