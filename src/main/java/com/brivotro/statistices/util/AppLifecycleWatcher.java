/*
 * Counts started activities to tell when the app as a whole enters or leaves the foreground, and
 * passes those two moments to every registered callback. The single instance registers itself with
 * the Application once, on the first getInstance. Activity lifecycle callbacks arrive on the main
 * thread, so the count and the callbacks run there.
 */
package com.brivotro.statistices.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听应用前后台切换：第一个 Activity 启动时回调 onForeground，最后一个停止时回调 onBackground
 */
public class AppLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleCallback {
        void onForeground();

        void onBackground();
    }

    private static AppLifecycleWatcher instance;
    /**
     * Callbacks are never removed; registering the same one twice makes it fire twice.
     */
    private final List<LifecycleCallback> callbacks = new ArrayList<>();
    /**
     * Number of activities that have had onStart without a matching onStop yet.
     */
    private int startedCount = 0;

    private AppLifecycleWatcher(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized AppLifecycleWatcher getInstance(Application application) {
        if (instance == null) {
            instance = new AppLifecycleWatcher(application);
        }
        return instance;
    }

    public void register(LifecycleCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 fires: A starts (1, foreground), B starts (2), A stops (1), B
        // stops (0, background).
        if (startedCount++ == 0) {
            for (LifecycleCallback callback : callbacks) {
                callback.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 guard keeps the count from going negative when a stop arrives for an activity
        // that started before this watcher was registered.
        if (startedCount > 0 && --startedCount == 0) {
            for (LifecycleCallback callback : callbacks) {
                callback.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
