/*
 * Holds connection details for an MQTT server: host, an int port, appkey, sign and topic. It
 * declares no constructor, so values arrive through the setters, and each field reads null or 0
 * until it is set.
 */
package com.quarero.gac.passengercar.bean.response;

public class BindMqttServerResponse {
    private String host;
    private int port;
    private String appkey;
    private String sign;
    private String topic;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
