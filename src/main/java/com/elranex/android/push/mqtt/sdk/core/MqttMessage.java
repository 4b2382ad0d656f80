package com.elranex.android.push.mqtt.sdk.core;

import java.io.Serializable;

/**
 * A pushed message as broadcast to the app: the topic it came on and its UTF-8 content.
 */
public class MqttMessage implements Serializable {

	private String topic;

	private String content;

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
