/*
 * Pairs a ReserveRentPointBean with a boolean flag; the flag starts false and data starts null
 * until their setters run.
 */
package com.quarero.gac.passengercar.bean;

import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;

public class PickOrReturnBean {

    /**
     * The field isPick is exposed as isPick()/setPick, so accessor-based bean tools see a property
     * named pick.
     */
    private boolean isPick;
    private ReserveRentPointBean data;

    public boolean isPick() {
        return isPick;
    }

    public void setPick(boolean pick) {
        isPick = pick;
    }

    public ReserveRentPointBean getData() {
        return data;
    }

    public void setData(ReserveRentPointBean data) {
        this.data = data;
    }
}
