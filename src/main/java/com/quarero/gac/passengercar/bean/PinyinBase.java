/*
 * Holds a single sortLetters string with a plain getter and setter; it stays null until the setter
 * is called.
 */
package com.quarero.gac.passengercar.bean;

public class PinyinBase {
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
