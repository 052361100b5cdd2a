package com.lidroid.mutils.utils;

// Stand-in for MUtils' UIManager (not served by any registry): the list of live activities
// (fed by MUtils.init's lifecycle callbacks) and finishing them by class.

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UIManager {

    private static final UIManager INSTANCE = new UIManager();
    private final List<Activity> activities = new ArrayList<>();

    public static UIManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes the live activities of exactly this class. */
    public void popActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity not of exactly this class. */
    public void popOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
