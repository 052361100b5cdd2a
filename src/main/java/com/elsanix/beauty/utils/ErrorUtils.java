/*
 * Maps server error codes to display messages and falls back to the code itself when no message is
 * known. One shared instance is made on the first getErrorUtils call, and its map is filled once
 * in the constructor.
 */
package com.elsanix.beauty.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误Map映射工具
 *
 */
public class ErrorUtils {
    private static ErrorUtils errorUtils;

    public static ErrorUtils getErrorUtils() {
        if (errorUtils == null) {
            errorUtils = new ErrorUtils();
        }
        return errorUtils;
    }

    private Map<String, String> map;

    public ErrorUtils() {
        map = new HashMap<String, String>();
        initData();
    }

    private void initData() {
    	map.put("000", "接口调用失败");
    }

    public String get(String key) {
        String value = map.get(key);
        // An unknown or empty mapping returns the key unchanged: "123" yields "123", and a null
        // key yields null.
        if (TextUtils.isEmpty(value)) {
            value = key;
        }
        return value;
    }
}
