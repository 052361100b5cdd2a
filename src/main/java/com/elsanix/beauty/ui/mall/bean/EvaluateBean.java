/*
 * Holds evaluation data as three strings (average, pinglun, shaidan) and a list of CommentBean,
 * read and written only through plain getters and setters.
 */
package com.elsanix.beauty.ui.mall.bean;

import java.util.ArrayList;

public class EvaluateBean {

	private String average;
	private String pinglun;
	private String shaidan;
	/**
	 * Null until setComment is called; getComment returns the stored list itself, so callers share
	 * it.
	 */
	private ArrayList<CommentBean> comment;

	public String getAverage() {
		return average;
	}

	public void setAverage(String average) {
		this.average = average;
	}

	public String getPinglun() {
		return pinglun;
	}

	public void setPinglun(String pinglun) {
		this.pinglun = pinglun;
	}

	public String getShaidan() {
		return shaidan;
	}

	public void setShaidan(String shaidan) {
		this.shaidan = shaidan;
	}

	public ArrayList<CommentBean> getComment() {
		return comment;
	}

	public void setComment(ArrayList<CommentBean> comment) {
		this.comment = comment;
	}

}
