/*
 * Pairs a pic string with a url string; both stay null until set and are not validated here.
 */
package com.quarero.gac.passengercar.bean;

public class HomeBannerBean {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
