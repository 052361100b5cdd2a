/*
 * Formats a count string for list display through a lazily created shared instance.
 */
package com.elsanix.beauty.utils;

import android.text.TextUtils;

/**
 * 工具类
 *
 */
public class Uts {
	private static Uts uts;

	public static Uts getUts() {
		if (uts == null) {
			uts = new Uts();
		}
		return uts;
	}

	public String getLvCount(String countStr) {
		int count = 0;
		try {
			// Numbers over 999 become "999+", and other numbers come back as given. Non-numeric
			// text such as "abc" is returned unchanged. Null or empty becomes "--", since parseInt
			// throws for both.
			count = Integer.parseInt(countStr);
			if (count > 999) {
				countStr = "999+";
			}
		} catch (NumberFormatException e) {
			if (TextUtils.isEmpty(countStr)) {
				countStr = "--";
			}
		}
		return countStr;
	}
}
