package com.lidroid.mutils.utils;

// Stand-in for MUtils' Log (not served by any registry): forwards to android.util.Log.

public class Log {

    public static void e(String msg) {
        android.util.Log.e("MUtils", String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
