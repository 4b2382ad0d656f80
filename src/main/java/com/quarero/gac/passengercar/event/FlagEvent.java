/*
 * TextItem subtype holding a single boolean, set in the constructor and read by getFlag.
 */
package com.quarero.gac.passengercar.event;

import model.item.TextItem;

public class FlagEvent extends TextItem {

    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

}
