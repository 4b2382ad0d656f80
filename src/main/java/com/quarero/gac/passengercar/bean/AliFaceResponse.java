/*
 * Holds a face-check result as two strings, passed and failed_reason, with plain accessors and no
 * parsing or checks.
 */
package com.quarero.gac.passengercar.bean;

public class AliFaceResponse {
    private String passed;
    private String failed_reason;

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public String getFailed_reason() {
        return failed_reason;
    }

    public void setFailed_reason(String failed_reason) {
        this.failed_reason = failed_reason;
    }
}
