/*
 * Holds six text attributes of one price entry, with each value kept as a String exactly as set;
 * numeric parsing or unit formatting is left to the caller. Implementing Serializable lets whole
 * instances pass through Java object serialization, which works because every field is a String.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class ActualPrice implements Serializable {
    /**
     * Stored as text rather than a boolean, so any flag meaning is read by comparing strings.
     */
    private String important;
    private String name;
    private String subObject1;
    private String subObject2;
    private String unit;
    /**
     * Kept as text separately from unit, so a value and its unit must be joined by the caller.
     */
    private String value;

    public String getImportant() {
        return this.important;
    }

    public String getName() {
        return this.name;
    }

    public String getSubObject1() {
        return this.subObject1;
    }

    public String getSubObject2() {
        return this.subObject2;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getValue() {
        return this.value;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubObject1(String subObject1) {
        this.subObject1 = subObject1;
    }

    public void setSubObject2(String subObject2) {
        this.subObject2 = subObject2;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
