/*
 * Serializable value object for one message event, holding eleven string fields: three generic
 * attributes, a time, app, message and visitor identifiers, a message name, an open flag and two
 * user-info strings. Plain getters and setters read and replace each field with no checks.
 */
package com.brivotro.statistices.vo;

import java.io.Serializable;

public class MessageTracker implements Serializable {

    private String attr1;
    private String attr2;
    private String attr3;
    private String dayTime;
    private String idApp;
    private String idMessage;
    private String idVisitor;
    private String messageName;
    /**
     * openFlag is a String, not a boolean, so whatever text callers set is kept verbatim.
     */
    private String openFlag;
    private String userinfo;
    private String userinfos;

    /**
     * All eleven fields begin as empty strings, so a fresh instance never yields null from a
     * getter.
     */
    public MessageTracker() {
        attr1 = "";
        attr2 = "";
        attr3 = "";
        dayTime = "";
        idApp = "";
        idMessage = "";
        idVisitor = "";
        messageName = "";
        openFlag = "";
        userinfo = "";
        userinfos = "";
    }

    public String getAttr1() {
        return attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getIdApp() {
        return idApp;
    }

    public String getIdMessage() {
        return idMessage;
    }

    public String getIdVisitor() {
        return idVisitor;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public String getUserinfos() {
        return userinfos;
    }

    /**
     * attr1 to attr3 carry no fixed meaning in this class; each is set and read independently.
     */
    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public void setIdMessage(String idMessage) {
        this.idMessage = idMessage;
    }

    public void setIdVisitor(String idVisitor) {
        this.idVisitor = idVisitor;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    /**
     * Any text, including null or an empty string, is stored unchanged.
     */
    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }

    public void setUserinfos(String userinfos) {
        this.userinfos = userinfos;
    }
}
