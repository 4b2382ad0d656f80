/*
 * Keeps one process-wide stack of live activities, so code can test whether one is open, get the
 * newest one, or finish groups of them. addActivity pushes an activity and removeActivity drops
 * it. getInstance creates the single instance lazily under a class lock. finishAllActivities and
 * finishAllExceptWhiteList remove what they finish, while finishActivities leaves those entries on
 * the stack.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Activity;

import com.quarero.gac.passengercar.ui.main.HomePageActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityManager {

    private static ActivityManager instance;

    private Stack<Activity> activityStack;

    // 白名单
    private List<Class> whiteList = new ArrayList<Class>() {{
        // Activities of exactly these two classes survive finishAllExceptWhiteList.
        add(MainActivity.class);
        add(HomePageActivity.class);
    }};

    private ActivityManager() {
        activityStack = new Stack<>();
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public boolean isActivityOpen(Class<?> activity) {
        synchronized (ActivityManager.class) {
            // Matching is by exact class, so a subclass instance does not count as open.
            if (activityStack != null && activityStack.size() > 0) {
                for (Activity item : activityStack) {
                    if (item.getClass().equals(activity)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void finishAllActivities() {
        for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            iterator.next().finish();
            iterator.remove();
        }
    }

    public void finishAllExceptWhiteList() {
        for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (!whiteList.contains(activity.getClass())) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    public void finishActivities(Class<?>... activities) {
        // Reversing puts the most recently added activity first, so only the newest instance of
        // each requested class is finished. The second reverse restores the original order.
        Collections.reverse(activityStack);
        if (activityStack != null && activityStack.size() > 0) {
            for (Class activity : activities) {
                for (Activity item : activityStack) {
                    if (activity.equals(item.getClass())) {
                        item.finish();
                        break;
                    }
                }
            }
            Collections.reverse(activityStack);
        }
    }

    public Activity getCurrentActivity() {
        // Stack.peek throws EmptyStackException when the stack is empty.
        return activityStack.peek();
    }

    public void addActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

}
