package com.lidroid.mutils.utils;

// Stand-in for MUtils' Utils (not served by any registry): the shared "loading" dialog, resource
// and unit helpers, the app version name and the SMS-code button countdown.

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;

@SuppressWarnings("deprecation")
public class Utils {

    private static final Utils UTILS = new Utils();
    private static ProgressDialog dialog;
    private static Activity dialogActivity;

    public static Utils getUtils() {
        return UTILS;
    }

    /**
     * Shows the one shared modal progress dialog (msg null: a default text). While it shows on the
     * same activity nothing is stacked; a dialog left on another or finishing activity is replaced.
     * Nothing is shown for a context without a live activity.
     */
    public void showProgressDialog(Context context, String msg) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && dialogActivity == activity) {
            if (msg != null) {
                dialog.setMessage(msg);
            }
            return;
        }
        dismissDialog();
        dialog = new ProgressDialog(activity);
        dialogActivity = activity;
        dialog.setMessage(msg != null ? msg : "加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** No-op when nothing shows; a dialog whose activity is already destroyed is just dropped. */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing() && !dialogActivity.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
        dialogActivity = null;
    }

    /** A dimension resource in pixels, read through the application's resources. */
    public int getDimen(int dimenRes) {
        return MUtils.getMUtils().getApplication().getResources().getDimensionPixelSize(dimenRes);
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * SMS-code countdown: btn is disabled and shows "<n>s" each second in textColor1 (with
     * background bg1 unless 0); after the time the original text, enabled state, colours and
     * background come back (background bg2 instead, unless 0). textColor2 is not needed for that.
     */
    public void handleCode(final TextView btn, final int seconds, int bg1, final int bg2, int textColor1, int textColor2) {
        final CharSequence text = btn.getText();
        final ColorStateList colors = btn.getTextColors();
        final Drawable background = btn.getBackground();
        final boolean enabled = btn.isEnabled();
        final boolean restoreBackground = bg1 != 0;
        if (bg1 != 0) {
            btn.setBackgroundResource(bg1);
        }
        btn.setTextColor(textColor1);
        btn.setEnabled(false);
        final Handler handler = MUtils.getMUtils().getHandler();
        handler.post(new Runnable() {
            private int left = seconds;

            @Override
            public void run() {
                if (left > 0) {
                    btn.setText(left-- + "s");
                    handler.postDelayed(this, 1000);
                    return;
                }
                btn.setText(text);
                btn.setEnabled(enabled);
                btn.setTextColor(colors);
                if (bg2 != 0) {
                    btn.setBackgroundResource(bg2);
                } else if (restoreBackground) {
                    btn.setBackground(background);
                }
            }
        });
    }
}
