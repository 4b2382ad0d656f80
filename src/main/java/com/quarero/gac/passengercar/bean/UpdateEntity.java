/*
 * Holds update details: an int version number, description text, a downloadUrl string, a
 * useOssStatus string and a forceUpdate flag. The class only stores these values and checks none
 * of them.
 */
package com.quarero.gac.passengercar.bean;

public class UpdateEntity {
    /**
     * versionNo is an int, so a record without it reads as 0 rather than null.
     */
    private int versionNo;
    private String description;
    private String downloadUrl;
    private String useOssStatus;
    /**
     * forceUpdate defaults to false when it is never set.
     */
    private boolean forceUpdate;

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUseOssStatus() {
        return useOssStatus;
    }

    public void setUseOssStatus(String useOssStatus) {
        this.useOssStatus = useOssStatus;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
