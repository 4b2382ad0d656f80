/*
 * A picture entry for a station: a resource id, a description and a file id, all strings. It is
 * Parcelable so Station can pass its picture list through a Parcel.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StationPics implements Parcelable {

    private String locationResourceId;
    private String locationDescribe;
    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getLocationResourceId() {
        return locationResourceId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public void setLocationResourceId(String locationResourceId) {
        this.locationResourceId = locationResourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in the order the Parcel constructor reads them; changing
        // one order without the other swaps the values.
        dest.writeString(this.locationResourceId);
        dest.writeString(this.locationDescribe);
        dest.writeString(this.fileId);
    }

    public StationPics() {
    }

    protected StationPics(Parcel in) {
        this.locationResourceId = in.readString();
        this.locationDescribe = in.readString();
        this.fileId = in.readString();
    }

    /**
     * Station uses this creator to rebuild its locationPics list from a Parcel.
     */
    public static final Parcelable.Creator<StationPics> CREATOR = new Parcelable.Creator<StationPics>() {
        @Override
        public StationPics createFromParcel(Parcel source) {
            return new StationPics(source);
        }

        @Override
        public StationPics[] newArray(int size) {
            return new StationPics[size];
        }
    };
}
