/*
 * Holds end dates and expiry flags for identity and licensing, keyed by an id.
 */
package com.quarero.gac.passengercar.bean;

public class ExpiredBean {

    private String id;
    /**
     * End dates are plain strings in whatever format the setter received.
     */
    private String identityEndDate;
    /**
     * The expired flags are stored, not computed. Nothing compares them with the end-date strings,
     * so a flag can disagree with its date, and each flag is false until set.
     */
    private boolean identityExpired;
    private String licensingEndDate;
    private boolean licensingExpired;

    public String getId() {
        return id;
    }

    public String getIdentityEndDate() {
        return identityEndDate;
    }

    public String getLicensingEndDate() {
        return licensingEndDate;
    }

    public boolean isIdentityExpired() {
        return identityExpired;
    }

    public boolean isLicensingExpired() {
        return licensingExpired;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityEndDate(String identityEndDate) {
        this.identityEndDate = identityEndDate;
    }

    public void setIdentityExpired(boolean identityExpired) {
        this.identityExpired = identityExpired;
    }

    public void setLicensingEndDate(String licensingEndDate) {
        this.licensingEndDate = licensingEndDate;
    }

    public void setLicensingExpired(boolean licensingExpired) {
        this.licensingExpired = licensingExpired;
    }
}
