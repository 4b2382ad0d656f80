/*
 * TextItem subtype pairing a boolean flag with a string type. The flag is fixed at construction,
 * while the type can be reassigned through setType.
 */
package com.quarero.gac.passengercar.event;

import model.item.TextItem;

public class TypedFlagEvent extends TextItem {
    //默认类型
    public static final String DEFAULT_TYPE = "defult_type";
    private boolean flag;
    private String type;

    public TypedFlagEvent(boolean flag) {
        this.flag = flag;
        // The one-argument constructor falls back to DEFAULT_TYPE, so getType returns that
        // constant until setType changes it.
        this.type = DEFAULT_TYPE;
    }

    public TypedFlagEvent(String type, boolean flag) {
        this.flag = flag;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setType(String type) {
        this.type = type;
    }
}
