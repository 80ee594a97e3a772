/*
 * Tracks open activities in a stack so callers can find, finish or exit them by instance or class
 * name, and remembers the most recently pushed one as the current activity. pushActivity adds
 * entries and popActivity removes them. The finish methods only call finish() and never remove
 * entries themselves. The stack lives on the single instance from getInstance, while the current
 * activity and the exiting flag are static.
 */
package com.zenvidor.hongyan.android.activity;

import android.app.Activity;

import com.zenvidor.hongyan.android.log.AppLogger;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStackManager {

    private static final String TAG = "E";
    /**
     * Only stored and returned by the two static accessors; nothing else in this class reads it.
     */
    private static boolean exiting = false;

    public static void setExiting(boolean exiting) {
        ActivityStackManager.exiting = exiting;
    }

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ActivityStackManager instance;
    private static Activity currentActivity;

    private ActivityStackManager() {

    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created lazily on the first push; until then every lookup and finish method does nothing and
     * hasActivity returns false. Iteration runs from the oldest push to the newest.
     */
    private Stack<Activity> activityStack;

    public static boolean isExiting() {
        return exiting;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void finishOtherActivities(Activity activity) {
        if (activityStack != null) {
            for (Activity t : activityStack) {
                if (t != null && t != activity) {
                    t.finish();
                }
            }
        }
    }

    /**
     * Finishes only the first match in push order, so with two instances of one class the older
     * one is finished and the newer stays.
     */
    public void finishActivityByName(String name) {
        if (activityStack != null) {
            for (Activity t : activityStack) {
                if (t != null && t.getClass().getName().equals(name)) {
                    t.finish();
                    break;
                }
            }
        }
    }

    public void finishOthersByClass(Class cls) {
        if (cls != null) {
            finishAllExceptName(cls.getName());
        }
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        AppLogger.debug(TAG, "ActivityManagerD push activity: " + activity.getClass().getName());
        currentActivity = activity;
        activityStack.add(activity);
    }

    public boolean hasActivity(String name) {
        if (activityStack != null) {
            for (Activity t : activityStack) {
                if (t != null && t.getClass().getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void finishAllActivities() {
        if (activityStack != null) {
            for (Activity t : activityStack) {
                t.finish();
            }
            currentActivity = null;
        }
    }

    /**
     * Keeps every instance whose fully qualified class name equals exceptName, not just one.
     */
    public void finishAllExceptName(String exceptName) {
        if (activityStack != null) {
            for (Activity t : activityStack) {
                if (t != null && !t.getClass().getName().equals(exceptName)) {
                    t.finish();
                }
            }
        }
    }

    /**
     * After finishing everything, remove=true blocks the calling thread 500 ms before killing this
     * process; an interrupt during the wait skips the kill.
     */
    public void exitApp(boolean remove) {
        finishAllActivities();
        if (remove) {
            try {
                Thread.sleep(500);
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void popActivity(Activity t) {
        if (activityStack != null) {
            if (activityStack.contains(t)) {
                activityStack.remove(t);
                AppLogger.debug(TAG, "ActivityManagerD pop: " + t.getClass().getName());
            }
            // Example: push A, B, C with C current; popping C makes B current via peek, while
            // popping B leaves C current.
            if (currentActivity == t) {
                if (!activityStack.empty()) {
                    currentActivity = activityStack.peek();
                } else {
                    currentActivity = null;
                }
            }
        }
    }

    public boolean isCurrentActivity(Class cls) {
        if (currentActivity != null) {
            // Compares exact class names, so a subclass of cls does not count as a match.
            if (cls != null && currentActivity.getClass().getName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }
}
