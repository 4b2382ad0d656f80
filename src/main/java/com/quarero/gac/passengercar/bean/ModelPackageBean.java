/*
 * Holds a package's id and name, with price, time and mileage limits as ints. It is Parcelable, so
 * it can travel in an Intent or Bundle, and PaymentDetail embeds one. Fields are written and read
 * in the order id, name, price, maxTime, maxMile, so both methods must change together. Because
 * price is an int count of the smallest unit, a price of 1999 shows as 19.99 after dividing by
 * 100.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型套餐：价格（分）、包含的时长（分钟）和里程（公里）
 */
public class ModelPackageBean implements Parcelable {
    private int id;
    private String name;
    private int price;
    private int maxTime;
    private int maxMile;

    /**
     * Leaves the numbers at 0 and the name null, for use when the fields are filled through the
     * setters.
     */
    public ModelPackageBean() {
    }

    protected ModelPackageBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readInt();
        maxTime = in.readInt();
        maxMile = in.readInt();
    }

    public static final Creator<ModelPackageBean> CREATOR = new Creator<ModelPackageBean>() {
        @Override
        public ModelPackageBean createFromParcel(Parcel in) {
            return new ModelPackageBean(in);
        }

        @Override
        public ModelPackageBean[] newArray(int size) {
            return new ModelPackageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(maxTime);
        dest.writeInt(maxMile);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getMaxMile() {
        return maxMile;
    }

    public void setMaxMile(int maxMile) {
        this.maxMile = maxMile;
    }
}
