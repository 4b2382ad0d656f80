/*
 * Process-wide control log. newInstance returns one shared instance holding the application
 * context. setLog writes a timestamped line to a private file, getLog reads the whole file back,
 * and sendLog hands the text to a listener. The uploadFlag set by sendLog blocks further uploads
 * until the caller resets it with setUploadFlag(false).
 */
package com.brivotro.lease.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 控车日志：写入应用私有文件（mode 为 openFileOutput 的模式，Context.MODE_APPEND 即追加），sendLog 交给上传监听。
 */
public class RL_LogUtil {
    private static final String FILE_NAME = "rl_control_log.txt";
    private static RL_LogUtil instance;
    private Context context;
    private BluetoothLogListener listener;
    private boolean uploadFlag = false;

    private RL_LogUtil(Context context) {
        this.context = context;
    }

    /**
     * The first context is kept; a later non-null context is used only if the instance was created
     * with null.
     */
    public static synchronized RL_LogUtil newInstance(Context context) {
        if (instance == null) {
            instance = new RL_LogUtil(context == null ? null : context.getApplicationContext());
        } else if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public synchronized void setLog(String log, int mode) {
        // Without a context nothing is written, so lines logged before a context arrives are lost.
        if (context == null) {
            return;
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + log + "\n";
        // MODE_APPEND adds this line to the file, while MODE_PRIVATE truncates the file first;
        // clear relies on the second case.
        try (FileOutputStream out = context.openFileOutput(FILE_NAME, mode)) {
            out.write(line.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized String getLog() {
        if (context == null) {
            return "";
        }
        try (FileInputStream in = context.openFileInput(FILE_NAME)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            // A missing file, meaning nothing has been logged yet, reads as empty text, as does
            // any read error.
            return "";
        }
    }

    /**
     * Replaces the stored listener, which later sendLog() calls with no argument reuse.
     */
    public void sendLog(BluetoothLogListener listener) {
        this.listener = listener;
        sendLog();
    }

    /**
     * 交给最近一次设置的监听上传；上传未结束（uploadFlag 为真）时不重复上传
     */
    public void sendLog() {
        if (listener == null || uploadFlag) {
            return;
        }
        // The flag is set before the callback, so a sendLog called from inside uploadContent
        // returns early.
        uploadFlag = true;
        listener.uploadContent(getLog());
    }

    public void setUploadFlag(boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    /**
     * Truncates the file, leaving just this one timestamped line.
     */
    public void clear(String log) {
        setLog(log, Context.MODE_PRIVATE);
    }

    public interface BluetoothLogListener {
        void uploadContent(String logContent);
    }
}
