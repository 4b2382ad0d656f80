/*
 * Holds a name and two more text values, price2 and unit1, all strings; nothing here parses the
 * price or joins it with the unit.
 */
package com.quarero.gac.passengercar.bean;

public class Disregard {
    private String name;
    private String price2;
    private String unit1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getUnit1() {
        return unit1;
    }

    public void setUnit1(String unit1) {
        this.unit1 = unit1;
    }
}
