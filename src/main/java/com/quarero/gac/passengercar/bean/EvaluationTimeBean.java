/*
 * Holds one display-days value as text.
 */
package com.quarero.gac.passengercar.bean;

import com.google.gson.annotations.SerializedName;

public class EvaluationTimeBean {

    /**
     * Maps the JSON key display-days, which is not a legal Java name, onto this field for Gson.
     */
    @SerializedName("display-days")
    private String displaydays;

    public String getDisplaydays() {
        return displaydays;
    }

    public void setDisplaydays(String displaydays) {
        this.displaydays = displaydays;
    }
}
