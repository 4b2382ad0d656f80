/*
 * Holds three String values, fileKey, ttl and url, set and read through plain accessors; ttl is
 * text rather than a number, so any timing use needs parsing first.
 */
package com.quarero.gac.passengercar.bean;

public class PicUpBean {

    private String fileKey;
    private String ttl;
    private String url;

    public String getFileKey() {
        return fileKey;
    }

    public String getTtl() {
        return ttl;
    }

    public String getUrl() {
        return url;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
