/*
 * Pairs an id with one Station and a list of Card objects, as a plain holder with no logic of its
 * own.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class DotDetailsBean {

    /**
     * Typed as Object, so callers must check the runtime type before casting it.
     */
    private Object id;
    private Station locationMDTO;
    private List<Card> vehicleMDTO;

    public Object getId() {
        return id;
    }

    public Station getLocationMDTO() {
        return locationMDTO;
    }

    public List<Card> getVehicleMDTO() {
        return vehicleMDTO;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setLocationMDTO(Station locationMDTO) {
        this.locationMDTO = locationMDTO;
    }

    public void setVehicleMDTO(List<Card> vehicleMDTO) {
        this.vehicleMDTO = vehicleMDTO;
    }

}
