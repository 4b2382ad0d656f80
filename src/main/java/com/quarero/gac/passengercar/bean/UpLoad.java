/*
 * Holds a single no string, which is null until the setter is called.
 */
package com.quarero.gac.passengercar.bean;

public class UpLoad {
    private String no;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
