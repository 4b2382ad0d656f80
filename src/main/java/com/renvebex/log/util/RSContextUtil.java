/*
 * Keeps one Application in a static field for the log code; getApplication returns null until
 * setApplication is called.
 */
package com.renvebex.log.util;

import android.app.Application;

/**
 * @Description : 保存初始化时传入的Application
 */
public class RSContextUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
