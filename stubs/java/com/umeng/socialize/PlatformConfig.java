// Plain stand-in for the Umeng share SDK's PlatformConfig: each platform's keys are accepted and ignored;
// no platform is contacted or authorized.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {}

    public static void setSinaWeibo(String appKey, String appSecret) {}

    public static void setQQZone(String appId, String appKey) {}
}
