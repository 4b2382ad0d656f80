package com.quarero.gac.passengercar.bean;

/**
 * The signed-in account as the login calls return it: the account id, the session token and the
 * once-token the server hands out for a new device.
 */
public class User implements java.io.Serializable {
    private String aid;
    private String token;
    private String onceToken;
    private boolean sameDevice;
    private Details details;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOnceToken() {
        return onceToken;
    }

    public void setOnceToken(String onceToken) {
        this.onceToken = onceToken;
    }

    public boolean isSameDevice() {
        return sameDevice;
    }

    public void setSameDevice(boolean sameDevice) {
        this.sameDevice = sameDevice;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    /**
     * Login details the server adds for a new device.
     */
    public static class Details implements java.io.Serializable {
        private String onceToken;

        public String getOnceToken() {
            return onceToken;
        }

        public void setOnceToken(String onceToken) {
            this.onceToken = onceToken;
        }
    }
}
