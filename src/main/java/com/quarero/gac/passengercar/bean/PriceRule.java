/*
 * Holds one pricing line as three strings: a name, a price kept as text rather than a number, and
 * its unit. Any field is null until set.
 */
package com.quarero.gac.passengercar.bean;

public class PriceRule {
    private String name;
    private String price;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
