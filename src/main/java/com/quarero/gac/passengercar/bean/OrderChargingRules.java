/*
 * Holds a charging rule: a per-minute cost and a mileage cost as doubles, plus start and end times
 * as strings. It implements Parcelable so it can be passed between Android components.
 * writeToParcel writes timeCost, distanceCost, starttime and endtime in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderChargingRules implements Parcelable {
    /**
     * 分钟费用
     */
    private double timeCost;

    /**
     * 里程费用
     */
    private double distanceCost;

    /**
     * Kept as text with no format check. Both are null until set, and a null survives the parcel
     * round trip because writeString and readString accept null.
     */
    private String starttime;
    private String endtime;

    public double getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(double timeCost) {
        this.timeCost = timeCost;
    }

    public double getDistanceCost() {
        return distanceCost;
    }

    public void setDistanceCost(double distanceCost) {
        this.distanceCost = distanceCost;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor; swapping the two doubles would
        // silently exchange the costs rather than fail.
        dest.writeDouble(this.timeCost);
        dest.writeDouble(this.distanceCost);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public OrderChargingRules() {
    }

    protected OrderChargingRules(Parcel in) {
        this.timeCost = in.readDouble();
        this.distanceCost = in.readDouble();
        this.starttime = in.readString();
        this.endtime = in.readString();
    }

    public static final Parcelable.Creator<OrderChargingRules> CREATOR = new Parcelable.Creator<OrderChargingRules>() {
        @Override
        public OrderChargingRules createFromParcel(Parcel source) {
            return new OrderChargingRules(source);
        }

        @Override
        public OrderChargingRules[] newArray(int size) {
            return new OrderChargingRules[size];
        }
    };
}
