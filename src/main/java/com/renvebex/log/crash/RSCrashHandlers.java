/*
 * Installs itself as the process-wide handler for uncaught exceptions. On each crash it saves the
 * stack trace as a crash log through RSLogUtils, then passes the exception on to the handler that
 * was installed before init.
 */
package com.renvebex.log.crash;

import android.app.Application;

import com.renvebex.log.entity.RSCommonLogEntity;
import com.renvebex.log.util.RSLogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * @Description : 崩溃时把堆栈保存为一条 crash 日志，再交给原来的处理器
 */
public class RSCrashHandlers implements Thread.UncaughtExceptionHandler {
    private static RSCrashHandlers instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized RSCrashHandlers getInstance() {
        if (instance == null) {
            instance = new RSCrashHandlers();
        }
        return instance;
    }

    public void init(Application application) {
        // Guards against a repeated init: storing this instance as the previous handler would make
        // the forwarding step call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Any failure while building or saving the log is swallowed so the previous handler still
        // runs; when there was none, nothing more happens here.
        try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            RSCommonLogEntity entity = RSLogUtils.getBasicLogEntity();
            entity.setLog_type("crash");
            entity.setCrash_info(writer.toString());
            RSLogUtils.saveCommonLog(entity);
        } catch (Throwable ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
