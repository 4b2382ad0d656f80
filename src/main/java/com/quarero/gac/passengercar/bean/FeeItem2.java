/*
 * Forms a fee tree like FeeItem, but both children are single FeeItem2 objects, so each node has
 * at most two children.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class FeeItem2 implements Serializable {

    private String important;
    private String name;
    /**
     * Both child fields are null until set, and a node may refer to itself or to an ancestor. Java
     * serialization handles such cycles, but a recursive walk that stops only at null would never
     * end.
     */
    private FeeItem2 subObject1;
    private FeeItem2 subObject2;
    private String unit;
    private String value;

    public String getImportant() {
        return important;
    }

    public String getName() {
        return name;
    }

    public FeeItem2 getSubObject1() {
        return subObject1;
    }

    public FeeItem2 getSubObject2() {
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

    public void setSubObject1(FeeItem2 subObject1) {
        this.subObject1 = subObject1;
    }

    public void setSubObject2(FeeItem2 subObject2) {
        this.subObject2 = subObject2;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
