// Plain stand-in for the Umeng share SDK's PlatformConfig: it only records each platform's keys in memory;
// no platform is contacted or authorized.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<String, String[]>();

    private static synchronized void put(String platform, String id, String secret) {
        KEYS.put(platform, new String[] {id, secret});
    }

    public static void setWeixin(String appId, String appSecret) { put("WEIXIN", appId, appSecret); }

    public static void setSinaWeibo(String appKey, String appSecret) { put("SINA", appKey, appSecret); }

    public static void setQQZone(String appId, String appKey) { put("QQ", appId, appKey); }
}
