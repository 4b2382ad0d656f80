/*
 * Checks and switches on the default Bluetooth adapter. The Context overloads ignore their
 * argument and call the no-argument versions.
 */
package com.brivotro.lease.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * 手机蓝牙开关
 */
public class RL_BluetoothUtil {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter reports false.
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBluetoothEnabled(Context context) {
        return isBluetoothEnabled();
    }

    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // enable only requests power-on and can return before the radio is ready. A missing
            // permission throws SecurityException, which is reported as false.
            return adapter != null && adapter.enable();
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean turnOnBluetooth(Context context) {
        return turnOnBluetooth();
    }
}
