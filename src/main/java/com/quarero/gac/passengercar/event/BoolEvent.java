/*
 * TextItem subtype carrying one boolean, fixed at construction and read through getFlag.
 */
package com.quarero.gac.passengercar.event;

import model.item.TextItem;

public class BoolEvent extends TextItem {

    private boolean flag;

    public BoolEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

}
