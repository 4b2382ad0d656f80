/*
 * Pairs a Card with the Station it is at, plus an id, as plain fields with getters and setters.
 */
package com.quarero.gac.passengercar.bean;

public class StationCardDetailsResponse {

    private Card vehicleMDTO;
    private Station locationMDTO;
    /**
     * Typed as Object, so a caller must check the runtime type before casting.
     */
    private Object id;

    public Object getId() {
        return id;
    }

    public Station getLocationMDTO() {
        return locationMDTO;
    }

    public Card getVehicleMDTO() {
        return vehicleMDTO;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setLocationMDTO(Station locationMDTO) {
        this.locationMDTO = locationMDTO;
    }

    public void setVehicleMDTO(Card vehicleMDTO) {
        this.vehicleMDTO = vehicleMDTO;
    }

}
