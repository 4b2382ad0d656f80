/*
 * Reads the settings stored by PushConfig and starts one MQTT connection through the shared
 * MqttManager in MqttManagerHolder. The work happens in onCreate: connect checks network and host,
 * builds the connect options and will payload, passes them to MqttManager.connect, then stops the
 * service. The connection result arrives later through MqttManager's broadcasts. Below API 26,
 * onStartCommand also puts the service in the foreground with help from GrayInnerService.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elranex.android.push.mqtt.sdk.core.util.DeviceUtil;
import com.elranex.android.push.mqtt.sdk.core.util.NetworkUtil;
import com.elranex.android.push.mqtt.sdk.core.util.PrefsUtil;

public class ConnectService extends Service {
	private static final String TAG = ConnectService.class.getSimpleName();
	public static final String ACTION_START_MQTT = "com.elranex.android.push.mqtt.sdk.ACTION_START_MQTT";

	private boolean loggable = false;

    private static final int NOTIFICATION_ID = -1001;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void connect() {
		String host = (String) PrefsUtil.get(getApplicationContext(), "host", "");
		// 1883 is the standard plain MQTT port; the cast assumes the value was stored as an int,
		// as PushConfig.save does.
		int port = (Integer) PrefsUtil.get(getApplicationContext(), "port", 1883);
		String sign = (String) PrefsUtil.get(getApplicationContext(), "sign", "");
		String apiKey = (String) PrefsUtil.get(getApplicationContext(), "appkey", "");
		String topic = (String) PrefsUtil.get(getApplicationContext(), "topic", "");

		// check network avaliablity
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			log("Not connected to network, abort connect");
			stopSelf();
			return;
		}

		// check host not empty
		if (TextUtils.isEmpty(host)) {
			log("MQTT server empty, abort connect");
			stopSelf();
			return;
		}

		log("Connect params:[host:" + host + ",port:" + port + ",sign:" + sign + ",appkey:" + apiKey + ",topic:" + topic);

		// create manager if null
		if (MqttManagerHolder.manager == null) {
			// The manager is created once and kept in a static holder, so it outlives this
			// service, which stops itself at the end of every connect.
			MqttManagerHolder.manager = new MqttManager(loggable);
			log("Start create a new MqttManager");
		}

		if (!MqttManagerHolder.manager.isConnected()) {
			// create connect options and connect
			MqttConfig.ConnectOptionsBuilder builder = new MqttConfig.ConnectOptionsBuilder();
			// The timeout is 60 seconds and the keep-alive 10 seconds, and the client id is the
			// device id. The will goes to the stored topic at QoS 0, not retained.
			builder.setConnectionTimeout(60).setKeepAliveInterval(10)
					.setHost(host).setPort(port).setCleanSession(true)
					.setDeviceId(DeviceUtil.getDeviceId(getBaseContext()))
					.setWill(new MqttConfig.WillMessage(topic, buildPayload(apiKey, sign), 0, false));
			MqttManagerHolder.manager.connect(getApplicationContext(), builder);
		} else {
			log("MQTT already connected to server, no need reconnect");
		}
		stopSelf();
	}

	private byte[] buildPayload(String apiKey, String sign) {
		// A null device id becomes an empty string and a null model or brand becomes "unknown";
		// for example, a null model yields "f":"unknown" in the JSON.
		String deviceId = DeviceUtil.getDeviceId(getApplicationContext()) == null ? "" : DeviceUtil.getDeviceId(getApplicationContext());
		String platform = "ANDROID";
		int version = 1;
		String model = DeviceUtil.getModel() == null ? "unknown" : DeviceUtil.getModel();
		String brand = DeviceUtil.getBrand() == null ? "unknown" : DeviceUtil.getBrand();
		ConnectPayload connectPayload = new ConnectPayload(deviceId, apiKey, sign, version, platform, model, brand);
		return new Gson().toJson(connectPayload).getBytes();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		loggable = (boolean) PrefsUtil.get(getApplicationContext(), "loggable", false);
		log("MQTT Connect Service onCreate()");
		connect();
	}

	@Override
	public void onDestroy() {
		log("MQTT Connect Service onDestroy()");
		super.onDestroy();
	}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("MQTT Connect Service onStartCommand()");
        // From API 26 the platform refuses a foreground notification without a channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(new Intent(this, GrayInnerService.class));
            // Both this service and GrayInnerService use NOTIFICATION_ID with an empty
            // Notification. The inner service enters the foreground under that id, removes it with
            // stopForeground(true), then stops itself.
            startForeground(NOTIFICATION_ID, new Notification());
        }
        return super.onStartCommand(intent, flags, startId);
    }

	// Logging is turned off.
	private void log(String msg) {
	}

    public static class GrayInnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(NOTIFICATION_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
