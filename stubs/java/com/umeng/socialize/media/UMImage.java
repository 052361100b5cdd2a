// Plain stand-in for the Umeng share SDK's UMImage: the image URL is accepted and ignored; the
// stand-in ShareAction shares text only, so nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {}
}
