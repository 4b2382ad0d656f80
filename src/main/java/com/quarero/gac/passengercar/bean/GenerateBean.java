/*
 * Carries an int shareId and a String posterUrl and implements Parcelable. writeToParcel writes
 * both fields, and CREATOR rebuilds an instance through the protected Parcel constructor or
 * allocates an array.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GenerateBean implements Parcelable {

    private int shareId;
    private String posterUrl;

    /**
     * Reads in the same order writeToParcel writes, int then String; changing one order without
     * the other swaps or corrupts the fields.
     */
    protected GenerateBean(Parcel in) {
        shareId = in.readInt();
        posterUrl = in.readString();
    }

    public static final Creator<GenerateBean> CREATOR = new Creator<GenerateBean>() {
        @Override
        public GenerateBean createFromParcel(Parcel in) {
            return new GenerateBean(in);
        }

        @Override
        public GenerateBean[] newArray(int size) {
            return new GenerateBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(shareId);
        parcel.writeString(posterUrl);
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getShareId() {
        return shareId;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }
}
