package com.lidroid.mutils;

// Stand-in for MUtils' MUtils singleton (not served by any registry): holds the application, a
// main-thread Handler and a SharedPreferences string store, and feeds UIManager's list of live
// activities. The app must call init(Application) in Application.onCreate.

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.mutils.utils.UIManager;

public class MUtils {

    private static final MUtils M_UTILS = new MUtils();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;

    public static MUtils getMUtils() {
        return M_UTILS;
    }

    public void init(Application app) {
        if (app == application) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                UIManager.getInstance().add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                UIManager.getInstance().remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    /** Handler of the main Looper. */
    public Handler getHandler() {
        return handler;
    }

    public void setShared(String key, String value) {
        application.getSharedPreferences("mutils", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** "" when the key is absent. */
    public String getShared(String key) {
        return getShared(key, "");
    }

    public String getShared(String key, String def) {
        return application.getSharedPreferences("mutils", Context.MODE_PRIVATE).getString(key, def);
    }

    /** Nothing: the app never reads the screen metrics this would cache. */
    public void machineInformation() {
    }
}
