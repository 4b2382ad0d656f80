/*
 * A data holder for one station: its location, name, address, counts of vehicles and parking or
 * charging spots, costs, pictures, opening hours, phone numbers and fence points. Getters fill in
 * defaults for empty opening and closing times, turn the fence points into a map coordinate list,
 * and drop empty phone entries. The class is Parcelable, and writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Only part of the state crosses a
 * Parcel: isAddress, isSame, addressDistance, openTime, closeTime, phone and pointDTOList are not
 * written, so a copy read back holds defaults for them.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Station implements Parcelable {

    /**
     * 是否显示到达地址
     */
    private boolean isAddress;
    /**
     * 到达地址和取车点是否是同一个
     */
    private boolean isSame;
    /**
     * 距离到达地址最近取车点
     */
    private double addressDistance;
    private double reservationCost;
    private double returnCost;
    private int redMoneyCount;
    private int id;
    private String no;
    private double longitude;
    private double latitude;
    private String name;
    private String address;
    private double distance;
    private String vehicleBusinessType;
    private int vehicleCount;
    private int parkingLotCount;
    private int chargeSpotsCount;
    private int parkingLotTotal;//车位的
    private String iconType;
    /**
     * Written and read as a typed list through StationPics.CREATOR, so each element goes through
     * StationPics' own Parcel methods.
     */
    private List<StationPics> locationPics;
    private String openTime;
    private String closeTime;
    private List<String> phone;
    /**
     * Source for getLatLng, which converts each entry into a LatLng.
     */
    private List<Points.FencePointsBean> pointDTOList;

    public String getCloseTime() {
        // Both a null and an empty string count as missing, so such a station reports a closing
        // time of 23:30.
        if (TextUtils.isEmpty(closeTime)) {
            return "23:30";
        }
        return closeTime;
    }

    public List<LatLng> getLatLng() {
        // A new list is built on each call, so changes to it do not reach pointDTOList; the points
        // keep their stored order, and a null pointDTOList yields an empty list.
        List<LatLng> list = new ArrayList<>();
        if (pointDTOList != null) {
            for (Points.FencePointsBean pointsBean : pointDTOList) {
                list.add(pointsBean.getLatLng());
            }
        }
        return list;
    }

    public String getOpenTime() {
        // A null or empty value gives "00:00", so a station with neither time set reads 00:00 to
        // 23:30.
        if (TextUtils.isEmpty(openTime)) {
            return "00:00";
        }
        return openTime;
    }

    // removes empty entries from the phone list before returning it
    public List<String> getPhone() {
        // Empty entries are gathered first and removed after the loop, because removing from phone
        // inside the for-each loop would throw ConcurrentModificationException.
        List list = new ArrayList();
        if (phone == null) {
            return new ArrayList<>();
        }
        // A null phone list gives an empty list. Both null and "" entries are matched. The
        // stored list itself is changed and returned, so ["", "123", null] becomes ["123"] for
        // every holder of that list.
        for (String s : phone) {
            if (TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        // removeAll drops every entry equal to one gathered, so repeated empty strings or nulls
        // all go in one call.
        phone.removeAll(list);
        return phone;
    }

    /**
     * This overload sets the isAddress flag; setAddress(String) sets the address text, so the
     * argument type picks the field.
     */
    public void setAddress(boolean address) {
        isAddress = address;
    }

    public boolean isAddress() {
        return isAddress;
    }

    public List<Points.FencePointsBean> getPointDTOList() {
        return pointDTOList;
    }

    public void setPointDTOList(List<Points.FencePointsBean> pointDTOList) {
        this.pointDTOList = pointDTOList;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 17 values are written in a fixed order that Station(Parcel) reads back one by one. A
        // new field must go in at the same position in both methods, or every later value is read
        // into the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.no);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeInt(this.vehicleCount);
        dest.writeInt(this.parkingLotCount);
        dest.writeInt(this.chargeSpotsCount);
        dest.writeInt(this.parkingLotTotal);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.reservationCost);
        dest.writeDouble(this.returnCost);
        dest.writeString(this.vehicleBusinessType);
        dest.writeInt(this.redMoneyCount);
        // A null list is written as a -1 marker, which createTypedArrayList turns back into null,
        // so a missing picture list stays null.
        dest.writeTypedList(this.locationPics);
        dest.writeString(this.iconType);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public Station() {
    }

    public String getAddress() {
        return address;
    }

    public double getAddressDistance() {
        return addressDistance;
    }

    public int getChargeSpotsCount() {
        return chargeSpotsCount;
    }

    public double getDistance() {
        return distance;
    }

    public String getIconType() {
        return iconType;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public List<StationPics> getLocationPics() {
        return locationPics;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public int getParkingLotCount() {
        return parkingLotCount;
    }

    public int getParkingLotTotal() {
        return parkingLotTotal;
    }

    public int getRedMoneyCount() {
        return redMoneyCount;
    }

    public double getReservationCost() {
        return reservationCost;
    }

    public double getReturnCost() {
        return returnCost;
    }

    public boolean isSame() {
        return isSame;
    }

    public String getVehicleBusinessType() {
        return vehicleBusinessType;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    /**
     * Sets the address text, unlike the boolean overload above.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDistance(double addressDistance) {
        this.addressDistance = addressDistance;
    }

    public void setChargeSpotsCount(int chargeSpotsCount) {
        this.chargeSpotsCount = chargeSpotsCount;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationPics(List<StationPics> locationPics) {
        this.locationPics = locationPics;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setParkingLotCount(int parkingLotCount) {
        this.parkingLotCount = parkingLotCount;
    }

    public void setParkingLotTotal(int parkingLotTotal) {
        this.parkingLotTotal = parkingLotTotal;
    }

    public void setRedMoneyCount(int redMoneyCount) {
        this.redMoneyCount = redMoneyCount;
    }

    public void setReservationCost(double reservationCost) {
        this.reservationCost = reservationCost;
    }

    public void setReturnCost(double returnCost) {
        this.returnCost = returnCost;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    public void setVehicleBusinessType(String vehicleBusinessType) {
        this.vehicleBusinessType = vehicleBusinessType;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    /**
     * Reads in the exact order writeToParcel wrote; fields that are not parceled keep their Java
     * defaults (false, 0.0 or null).
     */
    protected Station(Parcel in) {
        this.id = in.readInt();
        this.no = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.name = in.readString();
        this.address = in.readString();
        this.vehicleCount = in.readInt();
        this.parkingLotCount = in.readInt();
        this.chargeSpotsCount = in.readInt();
        this.parkingLotTotal = in.readInt();
        this.distance = in.readDouble();
        this.reservationCost = in.readDouble();
        this.returnCost = in.readDouble();
        this.vehicleBusinessType = in.readString();
        this.redMoneyCount = in.readInt();
        this.locationPics = in.createTypedArrayList(StationPics.CREATOR);
        this.iconType = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild Station objects and arrays from a
     * Parcel.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };
}
