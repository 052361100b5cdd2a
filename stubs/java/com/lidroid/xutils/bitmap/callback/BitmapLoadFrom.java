package com.lidroid.xutils.bitmap.callback;

// Stand-in for xUtils 2's BitmapLoadFrom (not served by any registry): where a bitmap came from;
// BitmapUtils only reports URI.

public enum BitmapLoadFrom {
    URI
}
