/*
 * Carries an account cancellation status and remark between Android components as a Parcelable.
 * writeToParcel writes status before remark, and the Parcel constructor reads them in that same
 * order. A public no-argument constructor allows building an instance directly before calling the
 * setters.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelAccountBean implements Parcelable {
    /**
     * Rebuilds instances through the public Parcel constructor; newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<CancelAccountBean> CREATOR = new Creator<CancelAccountBean>() {
        @Override
        public CancelAccountBean createFromParcel(Parcel parcel) {
            return new CancelAccountBean(parcel);
        }

        @Override
        public CancelAccountBean[] newArray(int size) {
            return new CancelAccountBean[size];
        }
    };
    private String remark;
    private String status;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public CancelAccountBean() {
    }

    public CancelAccountBean(Parcel parcel) {
        // Must read status first and remark second, mirroring writeToParcel; swapping them would
        // exchange the two values silently.
        this.status = parcel.readString();
        this.remark = parcel.readString();
    }

    /**
     * Returns the same shared CREATOR field rather than creating a new one.
     */
    public static Creator<CancelAccountBean> getCREATOR() {
        return CREATOR;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.status);
        parcel.writeString(this.remark);
    }

    public String getRemark() {
        return this.remark;
    }

    public String getStatus() {
        return this.status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
