// Plain stand-in for the Umeng share SDK's ShareAction. Instead of sharing to the chosen platform, share()
// offers the title and text (plus the target URL) through an ACTION_SEND "text/plain" chooser. Exactly one
// callback is posted to the main looper: onError when no installed activity accepts ACTION_SEND (or the
// start fails), otherwise onResult once the chooser has been started. onCancel is never called. The platform
// is only handed back to the callback; the follow account and image are ignored.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text, title, targetUrl;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public ShareAction withText(String text) { this.text = text; return this; }

    public ShareAction withTitle(String title) { this.title = title; return this; }

    public ShareAction withFollow(String follow) { return this; }

    public ShareAction withTargetUrl(String targetUrl) { this.targetUrl = targetUrl; return this; }

    public ShareAction withMedia(UMImage media) { return this; }

    public void share() {
        StringBuilder body = new StringBuilder();
        if (text != null && text.length() > 0) body.append(text);
        if (targetUrl != null && targetUrl.length() > 0) body.append(body.length() > 0 ? "\n" : "").append(targetUrl);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (title != null) send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Throwable error = null;
        if (activity == null) {
            error = new IllegalStateException("no activity to share from");
        } else if (activity.getPackageManager().queryIntentActivities(send, 0).isEmpty()) {
            error = new ActivityNotFoundException("no app can share text/plain");
        } else {
            try {
                activity.startActivity(Intent.createChooser(send, title));
            } catch (RuntimeException e) {
                error = e;
            }
        }
        final Throwable failure = error;
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) l.onResult(p); else l.onError(p, failure);
            }
        });
    }
}
