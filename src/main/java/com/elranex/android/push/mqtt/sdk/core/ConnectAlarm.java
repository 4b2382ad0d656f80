/*
 * Schedules and cancels the start of ConnectService through AlarmManager, and checks whether a
 * service is running. scheduleConnect and cancelConnect build the same PendingIntent, with the
 * same component, action and request code 0. That match is what lets cancelConnect find and remove
 * the alarm that scheduleConnect set, and cancelConnect also stops the service directly.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.List;

class ConnectAlarm {

    public static final int INTERVAL = 1000 * 60 * 2;
    private static final int MAX_SERVICES = 50;

    /**
     * @param classname Full classname, e.g.,
     *                  com.example.android.apis.background.MyService.
     * @return True if the service exists and is running
     */
    public static boolean isServiceRunning(Context context, String classname) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most MAX_SERVICES entries are asked for, so a service beyond the first 50 reported is
        // not seen and the method returns false.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(MAX_SERVICES);

        if (services != null && services.size() >= 1) {
            for (int i = 0; i < services.size(); i++) {
                // This is a substring match on the class name, so passing a shorter name such as a
                // package prefix also counts as a match.
                if (services.get(i).service.getClassName().contains(classname)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * schedule connect service.
     */
    public static void scheduleConnect(Context context) {

        Intent connectIntent = new Intent(context, ConnectService.class);
        connectIntent.setAction(ConnectService.ACTION_START_MQTT);
        PendingIntent pi = null;

		try {
			// FLAG_IMMUTABLE is added from API 23 on; if creating the PendingIntent throws,
			// nothing is scheduled and the method returns quietly.
			pi = PendingIntent.getService(context, 0, connectIntent,
					PendingIntent.FLAG_UPDATE_CURRENT
							| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		} catch (Exception e) {
			return;
		}

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The trigger time is the current elapsed time, so this wakeup alarm fires right away
            // rather than after a delay, and from API 23 it may also fire while the device is
            // idle.
            am.setExactAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(),
                    pi);
        } else {
            am.setExact(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(),
                    pi);
        }
    }

    /**
     * cancel connect service.
     */
    public static void cancelConnect(Context context) {
        Intent intent = new Intent(context, ConnectService.class);
        intent.setAction(ConnectService.ACTION_START_MQTT);
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        context.stopService(new Intent(context, ConnectService.class));
    }


}
