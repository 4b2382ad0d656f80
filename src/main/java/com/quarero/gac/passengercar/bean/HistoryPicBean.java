/*
 * Wraps a single pic string, which is null until set.
 */
package com.quarero.gac.passengercar.bean;

public class HistoryPicBean {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
