/*
 * Keeps the single MqttManager in a static field, so it outlives each ConnectService.
 */
package com.elranex.android.push.mqtt.sdk.core;

public class MqttManagerHolder {
	public static MqttManager manager;
}
