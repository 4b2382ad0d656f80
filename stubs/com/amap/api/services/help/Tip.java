// Stand-in for the AMap SDK (not served): one completion for a typed keyword.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Only name, address and point can be changed after construction; the no-argument constructor
 * leaves every field null, and toString gives just the name.
 */
public class Tip {
    private String name;
    private String address;
    private LatLonPoint point;
    private String poiID;
    private String adcode;
    private String district;
    private String typeCode;

    public Tip() {
    }

    public Tip(String name, String address, LatLonPoint point, String poiID, String adcode, String district, String typeCode) {
        this.name = name;
        this.address = address;
        this.point = point;
        this.poiID = poiID;
        this.adcode = adcode;
        this.district = district;
        this.typeCode = typeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getDistrict() {
        return district;
    }

    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String toString() {
        return name;
    }
}
