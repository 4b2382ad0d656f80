/*
 * Holds one place suggestion made of codes, an address, a district, a name, a POI id, an AMap
 * LatLonPoint and a distance. It can be passed between Android components as a Parcelable, and
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 * CREATOR is the hook Android uses to rebuild instances, and compareTo orders tips by ascending
 * distance, so sorting a list puts the nearest first.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.amap.api.services.core.LatLonPoint;

public class mobjeTip implements Parcelable, Comparable<mobjeTip> {
    private String adCode;
    private String address;
    private String district;
    private String name;
    private String poiID;
    private LatLonPoint point;
    private String typeCode;
    private double distance;

    public mobjeTip() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is adCode, address, district, name, poiID, point, typeCode, distance,
        // and the Parcel constructor reads back in that same order. Adding or moving a field means
        // changing both places, or values land in the wrong fields.
        parcel.writeString(this.adCode);
        parcel.writeString(this.address);
        parcel.writeString(this.district);
        parcel.writeString(this.name);
        parcel.writeString(this.poiID);
        // The point is written as a nested Parcelable using the same flags. A null point is
        // written as a null marker and reads back as null.
        parcel.writeParcelable(this.point, i);
        parcel.writeString(this.typeCode);
        parcel.writeDouble(this.distance);
    }

    protected mobjeTip(Parcel parcel) {
        this.adCode = parcel.readString();
        this.address = parcel.readString();
        this.district = parcel.readString();
        this.name = parcel.readString();
        this.poiID = parcel.readString();
        // Passing LatLonPoint's class loader lets the nested Parcelable class be found when the
        // point is unparceled.
        this.point = parcel.readParcelable(LatLonPoint.class.getClassLoader());
        this.typeCode = parcel.readString();
        this.distance = parcel.readDouble();
    }

    /**
     * Android requires this public static CREATOR field to rebuild a mobjeTip from a Parcel and to
     * allocate typed arrays of it.
     */
    public static final Creator<mobjeTip> CREATOR = new Creator<mobjeTip>() {
        @Override
        public mobjeTip createFromParcel(Parcel parcel) {
            return new mobjeTip(parcel);
        }

        @Override
        public mobjeTip[] newArray(int i) {
            return new mobjeTip[i];
        }
    };

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The distance is a primitive double, so it reads 0.0 until setDistance is called.
     */
    public double getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }


    public String getName() {
        return name;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getTypeCode() {
        return typeCode;
    }


    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull mobjeTip tip) {

        // Double.compare gives ascending order, for example 120.5 before 300.0, and places NaN
        // after every other value. Equal distances return 0 even when the places differ, so this
        // ordering is not consistent with equals.
        return Double.compare(this.distance, tip.getDistance());
    }
}
