/*
 * Sets up an Android logging library and keeps timed uploads running. init stores the Application,
 * fills shared static settings in RSCommonInfo and RSLogConstant, installs the crash handler,
 * marks logging ready, starts the RSThreadPool runnable on a new thread, and then starts the timer
 * loops. The handler drives two self-reposting messages. One fires every UPLOAD_PEROID (10 s) and
 * calls RSLogUpload.upload only while the log file state is IDLE. The other reposts every
 * IP_PEROID (60 s) and does nothing else. AutoUploadApplicationListener makes the same
 * IDLE-guarded upload call whenever an activity pauses.
 */
package com.renvebex.log;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renvebex.log.constant.RSCommonInfo;
import com.renvebex.log.constant.RSCurrentLogFileOperateState;
import com.renvebex.log.constant.RSLogConstant;
import com.renvebex.log.crash.RSCrashHandlers;
import com.renvebex.log.threadpool.RSTaskManager;
import com.renvebex.log.threadpool.RSThreadPool;
import com.renvebex.log.util.RSContextUtil;
import com.renvebex.log.util.RSLogUpload;
import com.renvebex.log.util.RSLogUtils;

public class RenvebexLogCore {
    private static int count = 1;
    
    private static final int LOOP_TIMER_MSG = 111;
    private static final int LOOP_TIMER_IP_MSG = 112;
    public static void init(Application application) {
        RSContextUtil.setApplication(application);
        // The package is set from a fixed string, not from application.getPackageName(), and
        // LOGCAT_TAG below is built from it.
        RSCommonInfo.MAIN_PACKAGE = "com.example.logapp";
        try {
            RSCommonInfo.MAIN_VERSION = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to a fixed version name if the app's own package info cannot be found.
            RSCommonInfo.MAIN_VERSION = "2.4.5";
        }
        // Replaces the default public Documents path in RSLogConstant with the app-specific
        // external files directory.
        RSLogConstant.CACHE_PATH = application.getExternalFilesDir(null).getPath();
        RSLogConstant.PHONE_UNION_CODE = "无";

        // For example, this gives "RenvebexLog-com.example.logapp".
        RSLogConstant.LOGCAT_TAG = "RenvebexLog" + "-" + RSCommonInfo.MAIN_PACKAGE;
        RSCrashHandlers.getInstance().init(application);

        RSLogUtils.isLogInitialized = true;


        // The task manager is assigned before the pool thread and timers start, so work they
        // trigger sees a non-null rsTaskManager.
        RSLogConstant.rsTaskManager = RSTaskManager.getInstance();
        RSThreadPool threadPool = new RSThreadPool();
        new Thread(threadPool).start();

        startTask();
    }
    
    private static void startTask() {
        // The flag stops a second init call from queuing a duplicate pair of loops.
        if (!LOOP_START_FLAG) {
            // The first tick runs at once; each tick then schedules the next one itself.
            loopHandler.sendEmptyMessage(LOOP_TIMER_MSG);
            loopHandler.sendEmptyMessage(LOOP_TIMER_IP_MSG);
            LOOP_START_FLAG = true;
        }
    }

    private static boolean LOOP_START_FLAG = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, so messages
     * run on that thread.
     */
    private static Handler loopHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOOP_TIMER_MSG:
                    count++;
                    // When the state is UPLOADING or SAVING, this tick is skipped, and the next
                    // attempt comes one period later.
                    if (RSLogConstant.currentLogFileOperateState == RSCurrentLogFileOperateState.IDLE) {
                        RSLogUpload.upload();
                    }
                    // Rescheduling happens whether or not an upload ran, which keeps the loop
                    // alive.
                    loopHandler.sendEmptyMessageDelayed(LOOP_TIMER_MSG, RSLogConstant.UPLOAD_PEROID);
                    break;
                case LOOP_TIMER_IP_MSG:
                    loopHandler.sendEmptyMessageDelayed(LOOP_TIMER_IP_MSG, RSLogConstant.IP_PEROID);
                    break;
            }
        }
    };

    /**
     * Relies on init having stored the Application first.
     */
    private static void registerAutoUpload() {
        Application application = RSContextUtil.getApplication();
        application.registerActivityLifecycleCallbacks(new AutoUploadApplicationListener());
    }

    private static class AutoUploadApplicationListener implements Application.ActivityLifecycleCallbacks{

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Uses the same IDLE check as the timer, so a pause during an upload or save does not
            // start another one.
            if (RSLogConstant.currentLogFileOperateState == RSCurrentLogFileOperateState.IDLE) {
                RSLogUpload.upload();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
