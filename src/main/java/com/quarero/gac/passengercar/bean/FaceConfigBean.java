/*
 * Holds a channel string and an integer array of scenes.
 */
package com.quarero.gac.passengercar.bean;

public class FaceConfigBean {
    //上汤的传这个：SHANGTANG
    private String channel;
    /**
     * setScenes stores the array itself and getScenes returns that same array, so changes to its
     * elements are seen by every holder of it.
     */
    private int[] scenes;

    // The stored channel is ignored; always reports SHANGTANG
    public String getChannel() {
        return "SHANGTANG";
    }

    public int[] getScenes() {
        return scenes;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setScenes(int[] scenes) {
        this.scenes = scenes;
    }
}
