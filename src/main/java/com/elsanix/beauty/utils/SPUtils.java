package com.elsanix.beauty.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores flags and texts in one preferences file; a Boolean default reads a flag, any other a
 * text, and a Boolean value is written as a flag, any other as its text.
 */
public class SPUtils {

	private static final String FILE_NAME = "share_data";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else {
			editor.putString(key, String.valueOf(object));
		}
		editor.apply();
	}

	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = sp(context);
		if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		}
		return sp.getString(key, (String) defaultObject);
	}

	public static void clear(Context context) {
		sp(context).edit().clear().apply();
	}
}
