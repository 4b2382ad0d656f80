/*
 * Wraps one Paho MqttAndroidClient and reports its events to the app as broadcasts whose category
 * is the app's package name. connect replaces any earlier client and installs a callback that
 * turns lost connections, deliveries and arrived messages into broadcasts. It then connects
 * asynchronously and, on success, subscribes to the will topic. publish and subscribe act only
 * while connected.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.ParcelableMqttMessage;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

class MqttManager {

	private MqttAndroidClient androidClient;
	private MqttConnectOptions connectOptions;

	private boolean loggable = false;

	private MqttCallback callback;

	/**
	 * Together with lastMessageId, this remembers the previous arrived message for the repeat
	 * check in messageArrived.
	 */
	private byte[] lastPayload = new byte[0];

	private int lastMessageId = -1;

	/**
	 * Set to AUTO_ACK here; messageArrived sends an explicit acknowledgement only in MANUAL_ACK
	 * mode.
	 */
	private MqttAndroidClient.Ack ackMode = MqttAndroidClient.Ack.AUTO_ACK;

	public MqttManager(boolean loggable) {
		this.loggable = loggable;
	}

	/**
	 * post msg
	 */
	public void publish(String topic, int qos, byte[] payload) {
		// With no client or no live connection the message is dropped with no log or error.
		if (androidClient != null && androidClient.isConnected()) {
			org.eclipse.paho.client.mqttv3.MqttMessage mqttMsg = new org.eclipse.paho.client.mqttv3.MqttMessage(payload);
			mqttMsg.setQos(qos);
			try {
				androidClient.publish(topic, mqttMsg);
				this.log("public success. topic: " + topic + ",message " + new String(payload, "UTF-8"));
			} catch (Exception e) {
				// Building the log text can itself throw, because new String with a charset name
				// declares UnsupportedEncodingException, hence the nested try.
				try {
					this.log("public failed. topic: " + topic + ",message " + new String(payload, "UTF-8") + ", reason:"
							+ e.getMessage());
				} catch (Exception e1) {
				}
			}
		}
	}

	/**
	 * subscribe topic
	 */
	public void subscribe(String topic, int qos) {
		if (androidClient != null && androidClient.isConnected()) {
			try {
				androidClient.subscribe(topic, qos);
				this.log("subscribe success. topic: " + topic + ",qos " + qos);
			} catch (MqttException e) {
				this.log("subscribe fail. topic: " + topic + ",qos " + qos + ", reason:" + e.getMessage());
			}
		}
	}

	/**
	 * connect to mqtt server
	 */
	public void connect(Context context, MqttConfig.ConnectOptionsBuilder builder) {
		if (builder != null) {
			this.connectOptions = builder.getConnectOptions();
			this.connectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
		}
		this.callback = new MqttCallback() {
			@Override
			public void connectionLost(Throwable cause) {
				// Each broadcast carries the package name as a category, so a receiver's filter
				// must list that category to get it.
				Intent intent = new Intent("com.elranex.android.push.mqtt.ACTION_CONNECTION_LOST");
				intent.addCategory(context.getPackageName());
				intent.putExtra("message", cause == null ? "" : cause.getMessage());
				context.sendBroadcast(intent);
				log("connection lost. reason: " + (cause != null ? cause.getMessage() : ""));
			}

			@Override
			public void deliveryComplete(IMqttDeliveryToken token) {
				Intent intent = new Intent("com.elranex.android.push.mqtt.ACTION_DELIVERY_COMPLETE");
				intent.addCategory(context.getPackageName());
				try {
					intent.putExtra("message", new String(token.getMessage().getPayload()));
					log("delivery complete. topics: " + token.getTopics() + " content:"
							+ new String(token.getMessage().getPayload(), "UTF-8"));
				} catch (Exception e) {
					log("delivery complete. with exception: " + e.getMessage());
				}
				context.sendBroadcast(intent);
			}

			@Override
			public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {

				// A message is a repeat only when both its id and its bytes equal the previous
				// one's. For example, id 7 "hi" after id 7 "hi" is dropped, while id 7 "ho" or id
				// 8 "hi" is delivered and becomes the new reference.
				if ((lastPayload != null && message.getPayload() != null && (message.getId() == lastMessageId))
						&& Arrays.equals(lastPayload, message.getPayload())) {
					log("discard repetition message. message id = " + message.getId() + ", content = "
							+ new String(message.getPayload(), "UTF-8"));
					return;
				}
				lastMessageId = message.getId();
				lastPayload = message.getPayload();

				Intent intent = new Intent("com.elranex.android.push.mqtt.ACTION_ACTION_MESSAGE_ARRIVED");
				intent.addCategory(context.getPackageName());
				MqttMessage mqttMessage = new MqttMessage();
				mqttMessage.setTopic(topic);
				mqttMessage.setContent(new String(message.getPayload(), "UTF-8"));
				intent.putExtra("message", mqttMessage);
				if (message instanceof ParcelableMqttMessage) {
					intent.putExtra("mqttMsg", (ParcelableMqttMessage) message);
				}

				context.sendBroadcast(intent);

				if (MqttAndroidClient.Ack.MANUAL_ACK == ackMode)
					androidClient.acknowledgeMessage(String.valueOf(message.getId()));

				log("message arrived. topic: " + (topic == null ? "" : topic) + ", content = "
						+ new String(message.getPayload(), "UTF-8"));
			}

		};

		try {
			// The earlier client is closed and unregistered before a new one replaces it.
			if (this.androidClient != null) {
				this.androidClient.close();
				this.androidClient.unregisterResources();
			}
			// Messages are kept in memory only, so in-flight state is lost with the process.
			this.androidClient = new MqttAndroidClient(context, "tcp://" + builder.getHost() + ":" + builder.getPort(), builder.getDeviceId(),
					new MemoryPersistence(), this.ackMode);
			this.androidClient.setCallback(this.callback);

			if (connectOptions != null) {

				this.androidClient.connect(connectOptions, null, new IMqttActionListener() {

					@Override
					public void onSuccess(IMqttToken asyncActionToken) {
						Intent intent = new Intent("com.elranex.android.push.mqtt.ACTION_CONNECT_SUCCESS");
						intent.addCategory(context.getPackageName());
						context.sendBroadcast(intent);
						// Subscribes at QoS 1 to the same topic the will was set on.
						subscribe(connectOptions.getWillDestination(), 1);
						log("connect to mqtt server success");
					}

					@Override
					public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
						Intent intent = new Intent("com.elranex.android.push.mqtt.ACTION_CONNECT_FAILED");
						intent.addCategory(context.getPackageName());
						intent.putExtra("message", exception == null || exception.getMessage() == null ? "" : exception.getMessage());
						context.sendBroadcast(intent);
						log("connect fail reason: " + (exception == null || exception.getMessage() == null ? "" : exception.getMessage()));
					}
				});
			}
		} catch (MqttException e) {
			// Exceptions thrown while starting the connect produce the same CONNECT_FAILED
			// broadcast as an asynchronous failure.
			Intent intent = new Intent("com.elranex.android.push.mqtt.ACTION_CONNECT_FAILED");
			intent.addCategory(context.getPackageName());
			intent.putExtra("message", e.getMessage() == null ? "" : e.getMessage());
			context.sendBroadcast(intent);
			log("connect error reason: " + (e.getMessage() != null ? e.getMessage() : ""));
		}
	}

	public void disconnect() {
		if (this.androidClient != null) {
			try {
				this.androidClient.disconnect();
				this.log("disconnect success");
			} catch (MqttException e) {
				this.log("disconnect failed, reason:" + e.getMessage());
			}
		}
	}

	// Logging is turned off.
	private void log(String msg) {
	}

	public boolean isConnected() {
		return androidClient != null && androidClient.isConnected();
	}
}
