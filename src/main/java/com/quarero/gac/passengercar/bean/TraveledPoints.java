/*
 * Stores one traveled point's latitude and longitude as strings and lets the point be passed
 * through an Android Parcel. writeToParcel writes latitude and then longitude. The Parcel
 * constructor reads them back in that same order.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TraveledPoints implements Parcelable {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public TraveledPoints() {
    }

    protected TraveledPoints(Parcel in) {
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * CREATOR is the factory Android uses to rebuild single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<TraveledPoints> CREATOR = new Creator<TraveledPoints>() {
        @Override
        public TraveledPoints createFromParcel(Parcel in) {
            return new TraveledPoints(in);
        }

        @Override
        public TraveledPoints[] newArray(int size) {
            return new TraveledPoints[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the reads in the Parcel constructor, or the two
        // values come back swapped.
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
