/*
 * Holds two URL strings, serveUrl and useCarUrl; both read null until set, because the getters add
 * no default.
 */
package com.quarero.gac.passengercar.bean;

public class DailyRentUrlParam {

    private String serveUrl;
    private String useCarUrl;

    public String getServeUrl() {
        return serveUrl;
    }

    public String getUseCarUrl() {
        return useCarUrl;
    }

    public void setServeUrl(String serveUrl) {
        this.serveUrl = serveUrl;
    }

    public void setUseCarUrl(String useCarUrl) {
        this.useCarUrl = useCarUrl;
    }
}
