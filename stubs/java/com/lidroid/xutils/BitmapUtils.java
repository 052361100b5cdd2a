package com.lidroid.xutils;

// Stand-in for xUtils 2's BitmapUtils (not served by any registry): shows images from http(s),
// file:// or absolute-path URIs in views, handing the loading and caching on to
// universal-image-loader (initialised with its default configuration if nobody did it yet).

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {

    private final Context context;
    private int loadingImage;
    private int failedImage;
    private boolean showOriginal;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public BitmapUtils() {
        this(MUtils.getMUtils().getApplication());
    }

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
        }
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        failedImage = resId;
        return this;
    }

    /** false (the default) lets large images be down-sampled to the view size. */
    public BitmapUtils configDefaultShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    /** ImageViews get the image, other views get it as background. */
    public <T extends View> void display(T container, String uri) {
        ImageLoader.getInstance().displayImage(toUilUri(uri),
                container instanceof ImageView ? new ImageViewAware((ImageView) container) : new Target(container, true),
                options().showImageOnLoading(loadingImage).build());
    }

    /** The result goes to callBack only; the container is left untouched. */
    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        ImageLoader.getInstance().displayImage(toUilUri(uri), new Target(container, false), options().build(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (bitmap == null) {
                            onLoadingFailed(imageUri, view, null);
                        } else {
                            callBack.onLoadCompleted(container, uri, bitmap, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        callBack.onLoadFailed(container, uri, failedImage == 0 ? null : context.getDrawable(failedImage));
                    }
                });
    }

    private DisplayImageOptions.Builder options() {
        return new DisplayImageOptions.Builder().showImageOnFail(failedImage).showImageForEmptyUri(failedImage)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(bitmapConfig)
                .imageScaleType(showOriginal ? ImageScaleType.NONE : ImageScaleType.IN_SAMPLE_POWER_OF_2);
    }

    /** Bare absolute paths become file:// URIs; null becomes "" (UIL then shows the failure image). */
    private static String toUilUri(String uri) {
        return uri == null ? "" : uri.startsWith("/") ? "file://" + uri : uri;
    }

    /**
     * UIL target for non-ImageView containers (as background) and for the callback path (no-op).
     * UIL keys running loads by view, so a re-bound view drops the late result of its old URI.
     */
    private static class Target extends ViewAware {

        private final boolean background;

        Target(View view, boolean background) {
            super(view);
            this.background = background;
        }

        @Override
        protected void setImageDrawableInto(Drawable drawable, View view) {
            if (background) {
                view.setBackground(drawable);
            }
        }

        @Override
        protected void setImageBitmapInto(Bitmap bitmap, View view) {
            if (background) {
                view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            }
        }
    }
}
