/*
 * Holds one search-history entry as a single name string, which is null until set.
 */
package com.quarero.gac.passengercar.bean;

public class SearchHistory {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
