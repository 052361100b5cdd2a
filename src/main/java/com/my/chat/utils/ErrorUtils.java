/*
 * Maps error codes to display messages through a lazily created singleton.
 */
package com.my.chat.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ErrorUtils {

	private static ErrorUtils errorUtils;

	public static ErrorUtils getErrorUtils() {
		if (errorUtils == null) {
			errorUtils = new ErrorUtils();
		}
		return errorUtils;
	}

	private Map<String, String> map = new HashMap<String, String>();

	public ErrorUtils() {
		map.put("000", "接口调用失败");
	}

	/**
	 * Falls back to the key itself when no text or an empty text is mapped, so get("000") gives
	 * the mapped text and an unknown "123" gives "123".
	 */
	public String get(String key) {
		String result = map.get(key);
		if (TextUtils.isEmpty(result)) {
			result = key;
		}
		return result;
	}
}
