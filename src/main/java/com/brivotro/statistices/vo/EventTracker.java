/*
 * Holds one tracking record as plain string fields plus an open ext map, filled through setters
 * and turned into JSON by Gson under these field names. Every string starts empty rather than
 * null, so the record serializes with all its keys present until a setter stores null.
 */
package com.brivotro.statistices.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable record about one button click or jump. Fields start as "" (ext as an empty map).
 */
public class EventTracker implements Serializable {

    private String attr1;
    private String attr2;
    private String dayTime;
    private String eventHref;
    private String eventName;
    private String eventType;
    private String idApp;
    private String idUser;
    private String idVisitor;
    private String userinfo;
    private String userinfos;
    /**
     * Extra key/value data; its values must themselves be Serializable for Java serialization of
     * the record to succeed.
     */
    private Map<String, Object> ext;

    public EventTracker() {
        attr1 = "";
        attr2 = "";
        dayTime = "";
        eventHref = "";
        eventName = "";
        eventType = "";
        idApp = "";
        idUser = "";
        idVisitor = "";
        userinfo = "";
        userinfos = "";
        // Each record gets its own fresh map, so records never share extras.
        ext = new HashMap<>();
    }

    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getEventHref() {
        return eventHref;
    }

    public void setEventHref(String eventHref) {
        this.eventHref = eventHref;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getIdApp() {
        return idApp;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getIdVisitor() {
        return idVisitor;
    }

    public void setIdVisitor(String idVisitor) {
        this.idVisitor = idVisitor;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }

    public String getUserinfos() {
        return userinfos;
    }

    public void setUserinfos(String userinfos) {
        this.userinfos = userinfos;
    }

    public Map<String, Object> getExt() {
        // Returns the live map, so entries the caller adds become part of this record.
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        // Replaces the whole map; passing null makes ext absent from Gson output.
        this.ext = ext;
    }
}
