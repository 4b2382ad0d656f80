/*
 * Carries a protocol name and URL between Android components as a Parcelable; writeToParcel writes
 * both strings and the Parcel constructor reads them back in the same order.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtocolVo implements Parcelable {

    private String protocolName;
    private String protocolUrl;

    /**
     * The only constructor takes a Parcel and reads name then URL, mirroring writeToParcel; adding
     * a field means changing both at the same position or values shift.
     */
    protected ProtocolVo(Parcel in) {
        protocolName = in.readString();
        protocolUrl = in.readString();
    }

    /**
     * Android requires this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ProtocolVo> CREATOR = new Creator<ProtocolVo>() {
        @Override
        public ProtocolVo createFromParcel(Parcel in) {
            return new ProtocolVo(in);
        }

        @Override
        public ProtocolVo[] newArray(int size) {
            return new ProtocolVo[size];
        }
    };

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(protocolName);
        dest.writeString(protocolUrl);
    }
}
