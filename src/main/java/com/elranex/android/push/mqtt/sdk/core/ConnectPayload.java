/*
 * Holds the device and app details that ConnectService turns into JSON with Gson and sends as the
 * MQTT will message payload. Each field is written under the one-letter key from its
 * SerializedName, a through g, so the receiving side must read those keys and not the field names.
 * Nothing changes a field after construction.
 */
package com.elranex.android.push.mqtt.sdk.core;

import com.google.gson.annotations.SerializedName;

public class ConnectPayload {
	/**
	 * the device id
	 */
	@SerializedName("a")
	private String deviceId;
	/**
	 * the app key
	 */
	@SerializedName("b")
	private String appKey;
	/**
	 * the sign
	 */
	@SerializedName("c")
	private String sign;
	/**
	 * the version
	 */
	@SerializedName("d")
	private int version;
	/**
	 * the os type
	 */
	@SerializedName("e")
	private String platform;
	/**
	 * the model
	 */
	@SerializedName("f")
	private String model;
	/**
	 * the brand
	 */
	@SerializedName("g")
	private String brand;

	public ConnectPayload(String deviceId, String appKey, String sign, int version, String platform, String model, String brand) {
		super();
		this.deviceId = deviceId;
		this.appKey = appKey;
		this.sign = sign;
		this.version = version;
		this.platform = platform;
		this.model = model;
		this.brand = brand;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getBrand() {
		return brand;
	}

	public int getVersion() {
		return version;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getPlatform() {
		return platform;
	}

	public String getModel() {
		return model;
	}

	public String getSign() {
		return sign;
	}
}
