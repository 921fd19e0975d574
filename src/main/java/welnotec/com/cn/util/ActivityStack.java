/*
 * Keeps a process-wide stack of open activities so code can find the top one or finish some or all
 * of them. The stack is a static field created with the singleton. push moves an activity to the
 * top, and finishActivity and finishAll remove entries as they finish them.
 */
package welnotec.com.cn.util;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

/**
 * Activity栈
 *
 */

public class ActivityStack {
    private static final String TAG = "b";
    private static ActivityStack instance;

    private static Stack<Activity> activities;

    // 单例
    private ActivityStack() {
    }

    public static ActivityStack getInstance() {

        if (instance == null) {
            instance = new ActivityStack();
            activities = new Stack<>();
        }
        return instance;
    }

    /**
     * 把一个activity压入栈中
     */

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }

        // An activity pushed again is moved to the top instead of being stored twice.
        if (activities.indexOf(activity) >= 0) {
            activities.remove(activity);
        }
        activities.add(activity);
        Log.i(TAG, "activity = " + activity.getLocalClassName());
    }

    /**
     * 获得栈顶的activity，先进后出原则
     */

    public Activity peek() {
        // Throws NoSuchElementException when the stack is empty.
        return activities.lastElement();
    }


    /**
     * 结束一个activity
     */

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 结束所有activity
     */

    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Returns the live stack, so changes made by the caller affect this tracker.
     */
    public Stack<Activity> getActivities() {
        return activities;
    }
}
