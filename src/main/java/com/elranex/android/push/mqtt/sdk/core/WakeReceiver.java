/*
 * On a broadcast with action ACTION_WAKE, starts WakeNotifyService and ignores any other action.
 * WakeNotifyService starts WakeGrayInnerService and enters the foreground with an empty
 * Notification under NOTIFICATION_ID. WakeGrayInnerService enters the foreground under the same
 * id, then stops itself at once. Neither service supports binding, since onBind throws.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class WakeReceiver extends BroadcastReceiver {
    private static final String TAG = WakeReceiver.class.getSimpleName();
    public static final String ACTION_WAKE = "com.wake.gray";
    private static final int NOTIFICATION_ID = -1111;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is compared first, so a null action simply matches nothing.
        if (ACTION_WAKE.equals(intent.getAction())) {
            context.startService(new Intent(context, WakeNotifyService.class));
        }
    }

    public static class WakeNotifyService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startService(new Intent(this, WakeGrayInnerService.class));
            startForeground(NOTIFICATION_ID, new Notification());
            // START_STICKY asks the system to recreate the service after killing it; on such a
            // restart the intent passed in may be null.
            return START_STICKY;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }

    public static class WakeGrayInnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(NOTIFICATION_ID, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }
}
