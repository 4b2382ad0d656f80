/*
 * Holds one search result with a name, address, id, number, opening and closing times and a
 * position given as latitude and longitude doubles. Parking counts and distance are kept as
 * strings exactly as set, with no parsing. flagUpParking and upParkingLots form a separate boolean
 * and string pair. Every field is set and read only through its plain accessors.
 */
package com.quarero.gac.passengercar.bean;

public class MapSearchResultBean {
    private String address;

    /**
     * Returns the stored string as is; it is null until the setter runs, so callers that show or
     * parse it must handle that case.
     */
    public String getAvailableParkingLots() {
        return availableParkingLots;
    }

    public void setAvailableParkingLots(String availableParkingLots) {
        this.availableParkingLots = availableParkingLots;
    }

    private String availableParkingLots;

    public String getChargeSurplusParkNum() {
        return chargeSurplusParkNum;
    }

    public void setChargeSurplusParkNum(String chargeSurplusParkNum) {
        this.chargeSurplusParkNum = chargeSurplusParkNum;
    }

    private String chargeSurplusParkNum;
    private String closeTime;
    /**
     * A string here, unlike the int distance in MapMobjeTip, so sorting by distance needs parsing
     * first.
     */
    private String distance;
    private String freeSurplusParkNum;
    private String id;
    /**
     * Both coordinates default to 0.0 when never set, which is a real position, so a missing
     * location cannot be told apart from one at 0,0.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String no;
    private String openTime;

    private boolean flagUpParking;

    private String upParkingLots;


    public boolean isFlagUpParking() {
        return flagUpParking;
    }

    public void setFlagUpParking(boolean flagUpParking) {
        this.flagUpParking = flagUpParking;
    }

    public String getUpParkingLots() {
        return upParkingLots;
    }

    public void setUpParkingLots(String upParkingLots) {
        this.upParkingLots = upParkingLots;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFreeSurplusParkNum() {
        return freeSurplusParkNum;
    }

    public void setFreeSurplusParkNum(String freeSurplusParkNum) {
        this.freeSurplusParkNum = freeSurplusParkNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
}
