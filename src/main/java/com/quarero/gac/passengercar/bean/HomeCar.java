/*
 * Groups a list of Card items and a list of Station items under an id typed as Object, so callers
 * must check its runtime type before using it; every member is a plain accessor.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class HomeCar {

    private Object id;
    private List<Card> vehicleMDTO;
    private List<Station> locationMDTO;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public List<Card> getVehicleMDTO() {
        return vehicleMDTO;
    }

    public void setVehicleMDTO(List<Card> vehicleMDTO) {
        this.vehicleMDTO = vehicleMDTO;
    }

    public List<Station> getLocationMDTO() {
        return locationMDTO;
    }

    public void setLocationMDTO(List<Station> locationMDTO) {
        this.locationMDTO = locationMDTO;
    }

}
