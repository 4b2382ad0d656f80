/*
 * Starts ConnectService by way of an AlarmManager alarm that wraps a PendingIntent for the
 * ACTION_START_MQTT action, picking the alarm API by Android version. Stopping rebuilds an
 * identical PendingIntent so the alarm can be found and cancelled, then stops the service
 * directly. It also offers a running-service check by class name.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;

public class MqttServiceGuardManager {

    /**
     * 1000 * 60 * 2 = 120000 milliseconds, which is two minutes.
     */
    public static final int ELAPSED_TIME = 1000 * 60 * 2;
    /**
     * Upper bound on how many running services getRunningServices returns for the check below.
     */
    private static final int RETRIVE_SERVICE_COUNT = 50;

    /**
     * Matches by substring of the class name, so "ConnectService" also matches any longer class
     * name that contains it. Returns false when the list is null or empty.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(RETRIVE_SERVICE_COUNT);
        if (serviceList == null || serviceList.size() < 1) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().contains(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Start Mqtt service
     *
     * @param context
     */
    public static void startServiceGuard(Context context) {
        Intent intent = new Intent(context, ConnectService.class);
        // The action and request code 0 must stay the same as in stopServiceGuard, or cancel will
        // not match the scheduled PendingIntent.
        intent.setAction(ConnectService.ACTION_START_MQTT);

        PendingIntent pendingIntent = null;
        try {
            // FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent. FLAG_IMMUTABLE is
            // added only on API 23 and above, where the constant exists.
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        } catch (Exception e) {
            Log.e("MqttServiceGuardManager", "Failed to create pending intent for mqtt service", e);
            // If the PendingIntent cannot be created, nothing is scheduled and the call ends
            // quietly after logging.
            return;
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // The trigger time is the current elapsed time, so the alarm fires at once. On API 23
            // and above it fires even in idle mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
        }
        else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT)
        {
            // On KitKat through Lollipop this is a one-shot exact alarm that also fires
            // immediately.
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
        }
        else
        {
            // Only this pre-KitKat branch repeats: it fires now and then about every fifteen
            // minutes, at inexact times.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
        }
    }

    /**
     * Stop mqtt service and guard.
     *
     * @param context
     */
    public static void stopServiceGuard(Context context) {
        Intent intent = new Intent(context, ConnectService.class);
        intent.setAction(ConnectService.ACTION_START_MQTT);
        // This builds the same component, action, request code and flags as startServiceGuard so
        // the PendingIntent matches the one that was scheduled.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // The service is stopped by component, so this intent needs no action.
        context.stopService(new Intent(context, ConnectService.class));
    }
}
