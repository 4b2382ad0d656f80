package com.elranex.android.push.mqtt.sdk.core.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtil {

	/**
	 * The device id used as the MQTT client id: the ANDROID_ID.
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getBrand() {
		return Build.BRAND;
	}
}
