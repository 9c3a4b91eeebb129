/*
 * A process-wide singleton list of activities that callers register. It is used to find the top
 * live activity and to finish activities by instance or by class. Entries are removed only through
 * finishActivity, so an activity finished some other way stays in the list. That is why
 * currentActivity skips entries that are finishing or destroyed. AppExit finishes every listed
 * activity and then kills the process.
 */
package com.sylatia.haoxilib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    /**
     * Kept in the order activities were added; the last entry counts as the top.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 栈顶的Activity，跳过正在关闭或已销毁的
     */
    public Activity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            // isDestroyed needs API level 17 or later.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        // Removes the activity first; removing an activity that is not in the list changes
        // nothing.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy because finishActivity removes from activityStack, which would break a
        // loop over the live list.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivityExceptMe(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 关闭所有Activity并退出应用
     */
    public void AppExit(Context context) {
        // No activity class equals null, so every listed activity is finished.
        finishAllActivityExceptMe(null);
        Process.killProcess(Process.myPid());
    }
}
