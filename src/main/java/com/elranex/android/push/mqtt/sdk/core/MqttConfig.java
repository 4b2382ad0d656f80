package com.elranex.android.push.mqtt.sdk.core;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

class MqttConfig {

	private MqttConfig() {

	}

	/**
	 * Mqtt will msg info
	 */
	public static class WillMessage {
		public int qos;
		public boolean retained;
		public String topic;
		public byte[] payload;

		public WillMessage(String topic, byte[] payload, int qos, boolean retained) {
			this.topic = topic;
			this.payload = payload;
			this.qos = qos;
			this.retained = retained;
		}
	}

	/**
	 * Option builder
	 */
	public static class ConnectOptionsBuilder {
		/**
		 * Returns the live options object itself, so setter calls made later still change what a
		 * caller already holds.
		 */
		public MqttConnectOptions getConnectOptions() {
			return connectOptions;
		}

		public String getDeviceId() {
			return deviceId;
		}

		/**
		 * MQTT Server host.
		 */
		private String host;

		/**
		 * The id to be used for connection
		 */
		private String deviceId;

		public String getHost() {
			return host;
		}

		public int getPort() {
			return port;
		}

		/**
		 * MQTT Server port.
		 */
		private int port;

		private MqttConnectOptions connectOptions = new MqttConnectOptions();

		public ConnectOptionsBuilder setCleanSession(boolean cleanSession) {
			connectOptions.setCleanSession(cleanSession);
			return this;
		}

		public ConnectOptionsBuilder setDeviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		public ConnectOptionsBuilder setConnectionTimeout(int time) {
			connectOptions.setConnectionTimeout(time);
			return this;
		}

		public ConnectOptionsBuilder setHost(String host) {
			this.host = host;
			return this;
		}

		public ConnectOptionsBuilder setKeepAliveInterval(int interval) {
			connectOptions.setKeepAliveInterval(interval);
			return this;
		}

		/**
		 * MqttManager.connect sets version 3.1 on the options itself, replacing any value set
		 * here.
		 */
		public ConnectOptionsBuilder setMqttVersion(int version) {
			connectOptions.setMqttVersion(version);
			return this;
		}

		public ConnectOptionsBuilder setPassword(String pwd) {
			// A null password leaves the options unchanged instead of clearing an earlier value.
			if (pwd != null)
				connectOptions.setPassword(pwd.toCharArray());
			return this;
		}

		public ConnectOptionsBuilder setPort(int port) {
			this.port = port;
			return this;
		}

		public ConnectOptionsBuilder setUserName(String userName) {
			// A null user name likewise leaves the options unchanged.
			if (userName != null)
				connectOptions.setUserName(userName);
			return this;
		}

		public ConnectOptionsBuilder setWill(WillMessage willMessage) {
			connectOptions.setWill(willMessage.topic, willMessage.payload, willMessage.qos, willMessage.retained);
			return this;
		}

	}

}
