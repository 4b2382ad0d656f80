/*
 * Wraps a list of UserCity; getData returns a fresh, unstored empty list when data is null, so
 * additions to it are lost.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserCityResponse implements Serializable {
    private List<UserCity> data;

    public List<UserCity> getData() {
        return data==null ? new ArrayList<>() : data;
    }

    public void setData(List<UserCity> data) {
        this.data = data;
    }
}
