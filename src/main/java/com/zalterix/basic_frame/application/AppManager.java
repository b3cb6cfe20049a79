/*
 * Keeps a process-wide stack of live activities, filled and emptied by BaseActivity's onCreate and
 * onDestroy, and answers which Context to use. getNowContext returns the most recently added
 * activity. getAppContext derives the application context from that activity; with no activity, it
 * asks ActivityThread.currentApplication by reflection and returns null if that call fails.
 * finishAllActivity finishes every tracked activity and empties the stack.
 */
package com.zalterix.basic_frame.application;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity 管理：记录打开的 Activity，提供当前 Context 与 Application Context
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    /**
     * Stack is a Vector, whose own methods lock on the stack itself. The synchronized blocks use
     * that same lock, so the empty check and the read of the top entry act as one step.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加 Activity
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除 Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * @return 当前（最后打开的）Activity，没有时为 Application Context
     */
    public Context getNowContext() {
        synchronized (activityStack) {
            if (!activityStack.isEmpty()) {
                return activityStack.lastElement();
            }
        }
        return getAppContext();
    }

    /**
     * @return Application Context：取自当前 Activity；没有 Activity 时（如尚未打开或已全部结束）取当前进程的 Application
     */
    public Context getAppContext() {
        synchronized (activityStack) {
            if (!activityStack.isEmpty()) {
                return activityStack.lastElement().getApplicationContext();
            }
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            android.util.Log.e("AppManager", "currentApplication: " + e);
            return null;
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                activity.finish();
            }
            // finish() only asks each activity to close. When their onDestroy later calls
            // removeActivity, the stack is already cleared, so those removals find nothing.
            activityStack.clear();
        }
    }
}
