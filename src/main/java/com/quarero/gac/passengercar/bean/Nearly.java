/*
 * Pairs a Station held as locationMDTO with a Card held as vehicleMDTO; each is set and read on
 * its own and is null until set.
 */
package com.quarero.gac.passengercar.bean;

public class Nearly {

    private Station locationMDTO;
    private Card vehicleMDTO;

    public Station getLocationMDTO() {
        return locationMDTO;
    }

    public void setLocationMDTO(Station locationMDTO) {
        this.locationMDTO = locationMDTO;
    }

    public Card getVehicleMDTO() {
        return vehicleMDTO;
    }

    public void setVehicleMDTO(Card vehicleMDTO) {
        this.vehicleMDTO = vehicleMDTO;
    }

}
