// Plain stand-in for the Umeng share SDK's UMImage: it only remembers the image URL or drawable resource;
// the stand-in ShareAction shares text only, so nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) { this.url = url; this.resId = 0; }

    public UMImage(Context context, int resId) { this.url = null; this.resId = resId; }
}
