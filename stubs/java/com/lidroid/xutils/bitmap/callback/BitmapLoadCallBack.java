package com.lidroid.xutils.bitmap.callback;

// Stand-in for xUtils 2's BitmapLoadCallBack (not served by any registry): receives the result
// of BitmapUtils.display instead of the container; called on the main thread.

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
            BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
