package com.syrebex.bdd.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the screens in the order they were added. The methods are synchronized, so they can be
 * called from any thread.
 */
public class ActivityManager {
    private static final ActivityManager mInstance = new ActivityManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getActivityManager() {
        return mInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivityStack.push(activity);
    }

    /**
     * Called when a screen is destroyed, so a later finishActivity() does not hit it.
     */
    public synchronized void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Finishes and removes the last added screen. Screens that are already finishing or destroyed
     * are dropped on the way.
     */
    public synchronized void finishActivity() {
        while (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.pop();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
                return;
            }
        }
    }
}
