package com.elsanix.beauty.pay.alipay;

/**
 * Reads the status of an Alipay answer, "resultStatus={9000};memo={...};result={...}":
 * 9000 paid, 8000 being confirmed, anything else failed.
 */
public class Result {

	private static final String KEY = "resultStatus={";

	public String resultStatus;

	public Result(String raw) {
		int start = raw == null ? -1 : raw.indexOf(KEY);
		if (start >= 0) {
			start += KEY.length();
			resultStatus = raw.substring(start, raw.indexOf('}', start));
		}
	}
}
