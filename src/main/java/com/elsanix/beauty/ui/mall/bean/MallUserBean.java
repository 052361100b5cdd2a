package com.elsanix.beauty.ui.mall.bean;

/**
 * The mall account that the mall login returns: its user id, nickname, avatar and type ("1"
 * marks a merchant).
 */
public class MallUserBean {
	private String userid;
	private String nickname;
	private String portrait;
	private String type;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
