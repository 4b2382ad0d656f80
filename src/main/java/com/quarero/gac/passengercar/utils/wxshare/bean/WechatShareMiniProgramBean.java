/*
 * Holds the data for sharing a WeChat mini program, and Gson's @SerializedName annotations map its
 * fields to the JSON keys appid, path, type, title, desc and img. The constructor fills every
 * field, and setters can replace any of them later; no value is checked. The scene is a nested
 * enum whose constants serialize as "chat" or "moments". Each constant also carries a business
 * type string and an integer session value.
 */
package com.quarero.gac.passengercar.utils.wxshare.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信小程序分享bean
 */
public class WechatShareMiniProgramBean {
    @SerializedName("appid")
    private String appId;
    @SerializedName("path")
    private String path;
    @SerializedName("type")
    private MiniProgramSceneEnum scene; //聊天会话还是朋友圈
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String description; //分享内容描述
    @SerializedName("img")
    private String imageUrl; //分享图片url
    public WechatShareMiniProgramBean(String appId, String path, MiniProgramSceneEnum scene, String title,
                                      String description, String imageUrl) {
        this.appId = appId;
        this.path = path;
        this.scene = scene;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getPath() {
        return path;
    }

    public MiniProgramSceneEnum getScene() {
        return scene;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScene(MiniProgramSceneEnum scene) {
        this.scene = scene;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each constant's annotation value matches its sceneType string, so the JSON text and the
     * field agree.
     */
    public enum MiniProgramSceneEnum {
        //SESSION, TIMELINE
        @SerializedName("chat")
        CHAT("chat", 0),
        @SerializedName("moments")
        MOMENTS("moments", 1)

        ;

        public String sceneType; //业务会话类型
        /**
         * 0 for CHAT and 1 for MOMENTS, as passed to the constructor.
         */
        public int sceneSession;
        MiniProgramSceneEnum(String sceneType, int sceneSession) {
            this.sceneType = sceneType;
            this.sceneSession = sceneSession;
        }
    }
}
