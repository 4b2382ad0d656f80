/*
 * Forms a fee tree. Each item has a name, value, unit and important marker, one nested FeeItem and
 * a list of FeeItem2 children.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;
import java.util.List;

public class FeeItem implements Serializable {

    private String important;
    private String name;
    /**
     * subObject1 makes the type recursive, so the data sets the nesting depth, and code walking it
     * must stop at null.
     */
    private FeeItem subObject1;
    /**
     * FeeItem2 is also Serializable, so a whole tree serializes if the list implementation does
     * too.
     */
    private List<FeeItem2> subObject2;
    private String unit;
    private String value;

    public String getImportant() {
        return important;
    }

    public String getName() {
        return name;
    }

    public FeeItem getSubObject1() {
        return subObject1;
    }

    public List<FeeItem2> getSubObject2() {
        return subObject2;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubObject1(FeeItem subObject1) {
        this.subObject1 = subObject1;
    }

    public void setSubObject2(List<FeeItem2> subObject2) {
        this.subObject2 = subObject2;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
