/*
 * Pairs a name with an int res, both set by the only constructor and changeable through setters;
 * there is no no-argument constructor.
 */
package com.quarero.gac.passengercar.bean;

public class PayItem {
    private String name;
    private int res;

    public PayItem(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
