/*
 * Tracks open activities on one static stack: push moves an activity to the top, remove drops it,
 * and finish closes every instance of one exact class.
 */
package io.openim.android.ouicore.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The open screens, oldest first.
 */
public class ActivityManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static void push(Activity activity) {
        // Removing first keeps each activity in the stack once; pushing again moves it to the top.
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    public static void remove(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes every open screen of the given class. */
    public static void finish(Class<? extends Activity> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match: a subclass of cls is not finished.
            if (activity.getClass() == cls) {
                // Removed through the iterator before finish(), so the stack is changed without
                // breaking the walk.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public static void finishActivity(Class<? extends Activity> cls) {
        finish(cls);
    }
}
