/*
 * Serializable record of a booking with an id, a no string, a lob string and a createdDate held as
 * a long.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class DailyRentBookBean implements Serializable{

    /**
     * createdDate is a long, not a String as in some other beans here, and reads 0 when unset.
     */
    private long createdDate;
    private int id;
    private String lob;
    private String no;

    public long getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public String getLob() {
        return lob;
    }

    public String getNo() {
        return no;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
