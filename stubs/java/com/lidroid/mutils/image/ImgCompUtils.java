package com.lidroid.mutils.image;

// Stand-in for MUtils' ImgCompUtils (not served by any registry): writes a smaller JPEG copy of an
// image (long side at most 1280 px) to the app's cache and returns its path, or the given path if
// the image can't be read or written.

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.mutils.MUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImgCompUtils {

    private static final ImgCompUtils IMG_COMP_UTILS = new ImgCompUtils();
    private static final int MAX_SIDE = 1280;

    public static ImgCompUtils getImgCompUtils() {
        return IMG_COMP_UTILS;
    }

    public String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(MUtils.getMUtils().getApplication().getCacheDir(), "comp_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
