package com.elsanix.myframe.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理: the activities alive, in the order they were created.
 */
public class MatidalUIManager {
    private static MatidalUIManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized MatidalUIManager getInstance() {
        if (instance == null) {
            instance = new MatidalUIManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every live activity of the given class. */
    public void popActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity. */
    public void popAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
