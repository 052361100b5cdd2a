/*
 * Holds one review as two strings, so the score must be parsed before it is used as a number, e.g.
 * "4.5" to 4.5f.
 */
package com.elsanix.beauty.ui.mall.bean;

/**
 * One review: its score (e.g. "4.5") and text.
 */
public class CommentBean {

	private String score;
	private String text;

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
