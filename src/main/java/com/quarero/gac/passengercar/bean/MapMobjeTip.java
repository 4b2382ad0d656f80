/*
 * Holds one point-of-interest result: a name, ids, address text, a LatLonPoint from the AMap
 * services library and an integer distance. It implements Parcelable so it can be passed between
 * Android components, and writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. compareTo orders tips by distance, so sorting a list puts the nearest first.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.amap.api.services.core.LatLonPoint;

public class MapMobjeTip implements Parcelable, Comparable<MapMobjeTip> {
    private String name;
    /**
     * 兴趣点id
     */
    private String poiID;

    private String address;
    private String district;
    private String typeCode;
    /**
     * 用于按距离排序
     */
    private int distance;
    private LatLonPoint point;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    private String adCode;//城市编码

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored int widened to a double; compareTo uses this getter to read the other
     * tip's distance.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoiID() {
        return poiID;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;

    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adCode);
        dest.writeString(this.address);
        dest.writeString(this.district);
        dest.writeString(this.name);
        dest.writeString(this.poiID);
        dest.writeParcelable(this.point, flags);
        dest.writeString(this.typeCode);
        dest.writeInt(this.distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MapMobjeTip() {
    }

    protected MapMobjeTip(Parcel in) {
        this.adCode = in.readString();
        this.address = in.readString();
        this.district = in.readString();
        this.name = in.readString();
        this.poiID = in.readString();
        // Passes LatLonPoint's class loader so the nested Parcelable can be recreated when the tip
        // is unparcelled.
        this.point = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.typeCode = in.readString();
        this.distance = in.readInt();
    }

    public static final Parcelable.Creator<MapMobjeTip> CREATOR = new Parcelable.Creator<MapMobjeTip>() {
        @Override
        public MapMobjeTip createFromParcel(Parcel source) {
            return new MapMobjeTip(source);
        }

        @Override
        public MapMobjeTip[] newArray(int size) {
            return new MapMobjeTip[size];
        }
    };

    @Override
    public int compareTo(@NonNull MapMobjeTip o) {
        // Subtracts the other distance from this one: with 300 and 1200 the result is -900, so
        // this tip sorts first; equal distances give 0.
        return (int) (this.distance - o.getDistance());
    }
}
