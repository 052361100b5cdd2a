package com.lidroid.xutils.bitmap;

// Stand-in for xUtils 2's BitmapDisplayConfig (not served by any registry): only used as a
// parameter type of BitmapLoadCallBack.onLoadCompleted, so it has no members.

public class BitmapDisplayConfig {
}
