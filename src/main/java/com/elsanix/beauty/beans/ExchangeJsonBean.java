package com.elsanix.beauty.beans;

/**
 * One line of an exchange order: product id, count and points.
 */
public class ExchangeJsonBean {
	private String pid;
	private String num;
	private String score;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
