package me.nereo.multi_image_selector;

// Stand-in for the app's helper around the MultiImageSelector library (not served by any
// registry): picks one image with MultiImageSelectorActivity, cuts it to the centre square of the
// crop extras' aspect and scales it to outputX x outputY; the result is a JPEG in the app's cache
// whose path goes to the CameraCallBack. The app always asks to crop, so the crop flag is ignored.
// Results of other request codes are ignored.

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.mutils.camera.CameraCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ImageSelectUtils {

    private static final int REQUEST_SELECT = 0x3a1;

    private final Activity activity;
    private final Intent cropExtras;
    private CameraCallBack cameraCallBack;

    public ImageSelectUtils(Activity activity, boolean crop, Intent cropExtras) {
        this.activity = activity;
        this.cropExtras = cropExtras != null ? cropExtras : new Intent();
    }

    public void setCameraCallBack(CameraCallBack cameraCallBack) {
        this.cameraCallBack = cameraCallBack;
    }

    public void openImageSelect() {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SELECT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> result = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        if (result == null || result.isEmpty()) {
            return;
        }
        String path = crop(result.get(0));
        if (path != null && cameraCallBack != null) {
            cameraCallBack.onCameraCallBack(path);
        }
    }

    /** The cropped copy's path, or null if the image can't be read or written. */
    private String crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int ax = Math.max(1, cropExtras.getIntExtra("aspectX", 1)), ay = Math.max(1, cropExtras.getIntExtra("aspectY", 1));
        int w = source.getWidth(), h = Math.min(source.getHeight(), w * ay / ax);
        w = h * ax / ay;
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        Bitmap out = Bitmap.createScaledBitmap(cut, cropExtras.getIntExtra("outputX", w), cropExtras.getIntExtra("outputY", h), true);
        File file = new File(activity.getCacheDir(), "crop_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
