/*
 * Carries an int code and a String reason and implements Parcelable; writeToParcel and the
 * protected Parcel constructor move both fields, and CREATOR rebuilds instances or arrays from a
 * Parcel.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinActivityBean implements Parcelable {


    /**
     * code : 4000
     * reason : 白名单以外用户
     */

    private int code;
    private String reason;

    /**
     * Must read int then String, matching the order in writeToParcel, or code and reason come back
     * wrong.
     */
    protected JoinActivityBean(Parcel in) {
        code = in.readInt();
        reason = in.readString();
    }

    public static final Creator<JoinActivityBean> CREATOR = new Creator<JoinActivityBean>() {
        @Override
        public JoinActivityBean createFromParcel(Parcel in) {
            return new JoinActivityBean(in);
        }

        @Override
        public JoinActivityBean[] newArray(int size) {
            return new JoinActivityBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeString(reason);
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
