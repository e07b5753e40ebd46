/*
 * Keeps a process-wide list of live screens. BaseActivity adds each one in onCreate and removes it
 * in onDestroy, which lets clearGoMain finish every tracked screen at once.
 */
package com.evlavik.haimi.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理
 */
public class BaseAppManager {
    /**
     * Created lazily on the first getInstance call.
     */
    private static BaseAppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public void clearGoMain() {
        // Loops over a copy, so removeActivity calls from finishing screens cannot change the list
        // being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
