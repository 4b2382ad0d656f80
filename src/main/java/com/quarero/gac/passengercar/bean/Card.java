/*
 * Carries one vehicle's listing data: ids, plate and model text, pricing values, coordinates,
 * energy strings, and nested lists of charging rules, packages and protocols. It can be passed as
 * an Android Parcelable. writeToParcel and the Card(Parcel) constructor handle the same 42 values
 * in the same order, and CREATOR rebuilds instances through that constructor. Three getters
 * substitute a value when the field is empty: the last station name, the series extra name and the
 * VIN. Fields outside the parcel list do not survive a parcel round trip.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class Card implements Parcelable {

    private String id;
    private String useFor;
    private String vehicleNo;
    private String vehicleVin;
    private String plateLicenseNo;
    private String modelNo;
    private String picUrlId;
    private String brandName;
    private String seriesName;
    private String seriesNameex;
    private String modelName;
    private int modelYear;
    private String modelConfiguration;
    private int sustainedMileage;
    private double timeCost;
    private double distanceCost;
    private double minPrice;
    private double costPerDay;
    private double disregardCost;
    private int remoteCost;
    private int seatNumber;
    private String vehicleDynamicModel;
    private String vehicleType;
    private String vehicleBusinessType;
    private double latitude;
    private double longitude;
    private double redMoney;
    private double minRedMoney;
    private String lastStationName;
    private String lastStationAddress;
    private int lastUseTime;
    private List<String> locationPics;
    private List<ChargingRulesBean> chargingRules;
    private List<ModelPackageBean> modelPackageList;
    private List<ProtocolVo> protocolConfigurations;
    private String energyPercent;
    private String surplusElectric;
    private int limited;
    private String sourceName;
    private String oil;

    /**
     * isHeader is set only by Card(boolean) and is never written to the parcel, so a Card rebuilt
     * by CREATOR always has it false. dotNo, vin, dynamicModel, series, joinCode and cityCode are
     * also absent from the parcel and come back null.
     */
    public boolean isHeader;
    private String dotNo;
    private String vin;
    private String dynamicModel;
    private String series;
    private String joinCode;
    /**
     * Starts as "" so a Card made with Card(boolean) returns an empty string from getJoinName.
     * After a parcel round trip it holds whatever was written, which is null if setJoinName(null)
     * was called.
     */
    private String joinName = "";
    private String cityCode;

    /**
     * Defaults to 0. It is parceled directly after modelYear, not with the other late fields.
     */
    private int showFragmentTab = 0;


    /**
     * Sets only isHeader. Every other field stays at its Java default: null, 0 or 0.0, except
     * joinName "" and showFragmentTab 0.
     */
    public Card(boolean isHeader) {
        this.isHeader = isHeader;
    }

    /**
     * When StringUtils.isBlank accepts the stored name, the getter writes the placeholder "暂无"
     * into the field and returns it. After one call, writeToParcel sends the placeholder instead
     * of the blank value.
     */
    public String getLastStationName() {
        if (StringUtils.isBlank(lastStationName)) {
            lastStationName = "暂无";
        }
        return lastStationName;
    }

    /**
     * The double overloads of the four price setters take precedence when the argument is already
     * a double. The int overloads further down cover int arguments.
     */
    public void setCostPerDay(double costPerDay) {
        this.costPerDay = costPerDay;
    }

    public void setDisregardCost(double disregardCost) {
        this.disregardCost = disregardCost;
    }

    public void setDistanceCost(double distanceCost) {
        this.distanceCost = distanceCost;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. Card(Parcel) reads the same sequence, and each
     * value is read with the matching typed call. Adding, removing or moving a line requires the
     * same change in the constructor, or every later field is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.useFor);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.vehicleVin);
        dest.writeString(this.plateLicenseNo);
        dest.writeString(this.modelNo);
        dest.writeString(this.picUrlId);
        dest.writeString(this.brandName);
        dest.writeString(this.seriesName);
        dest.writeString(this.seriesNameex);
        dest.writeString(this.modelName);
        dest.writeInt(this.modelYear);
        // showFragmentTab sits between modelYear and modelConfiguration in both writer and reader.
        // A reordering must keep that pair aligned.
        dest.writeInt(this.showFragmentTab);
        dest.writeString(this.modelConfiguration);
        dest.writeInt(this.sustainedMileage);
        dest.writeDouble(this.timeCost);
        dest.writeDouble(this.distanceCost);
        dest.writeDouble(this.minPrice);
        dest.writeDouble(this.costPerDay);
        dest.writeDouble(this.disregardCost);
        dest.writeInt(this.remoteCost);
        dest.writeInt(this.seatNumber);
        dest.writeString(this.vehicleDynamicModel);
        dest.writeString(this.vehicleType);
        dest.writeString(this.vehicleBusinessType);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.redMoney);
        dest.writeDouble(this.minRedMoney);
        dest.writeString(this.lastStationName);
        dest.writeString(this.lastStationAddress);
        dest.writeInt(this.lastUseTime);
        // A null list is written as a length of -1. The reader then rebuilds it as null, not as an
        // empty list, so null and empty stay distinct across the parcel.
        dest.writeStringList(this.locationPics);
        dest.writeTypedList(this.chargingRules);
        dest.writeTypedList(this.modelPackageList);
        dest.writeTypedList(this.protocolConfigurations);
        dest.writeString(energyPercent);
        dest.writeString(surplusElectric);
        dest.writeInt(limited);
        // joinName is written ahead of sourceName and oil, and the constructor reads these three
        // last in the same order.
        dest.writeString(joinName);
        dest.writeString(sourceName);
        dest.writeString(oil);
    }

    /**
     * Int overloads widen to double. For example, setMinPrice(15) stores 15.0, and getMinPrice
     * returns 15.0.
     */
    public void setCostPerDay(int costPerDay) {
        this.costPerDay = costPerDay;
    }

    public void setDisregardCost(int disregardCost) {
        this.disregardCost = disregardCost;
    }

    public void setDistanceCost(int distanceCost) {
        this.distanceCost = distanceCost;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Used by CREATOR.createFromParcel. Reads fields in exactly the order writeToParcel wrote
     * them. For a list written from null, the create* calls return null.
     */
    public Card(Parcel in) {
        this.id = in.readString();
        this.useFor = in.readString();
        this.vehicleNo = in.readString();
        this.vehicleVin = in.readString();
        this.plateLicenseNo = in.readString();
        this.modelNo = in.readString();
        this.picUrlId = in.readString();
        this.brandName = in.readString();
        this.seriesName = in.readString();
        this.seriesNameex = in.readString();
        this.modelName = in.readString();
        this.modelYear = in.readInt();
        this.showFragmentTab = in.readInt();
        this.modelConfiguration = in.readString();
        this.sustainedMileage = in.readInt();
        this.timeCost = in.readDouble();
        this.distanceCost = in.readDouble();
        this.minPrice = in.readDouble();
        this.costPerDay = in.readDouble();
        this.disregardCost = in.readDouble();
        this.remoteCost = in.readInt();
        this.seatNumber = in.readInt();
        this.vehicleDynamicModel = in.readString();
        this.vehicleType = in.readString();
        this.vehicleBusinessType = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.redMoney = in.readDouble();
        this.minRedMoney = in.readDouble();
        this.lastStationName = in.readString();
        this.lastStationAddress = in.readString();
        this.lastUseTime = in.readInt();
        // Builds fresh ArrayList instances from the parcel data. The receiving Card never shares
        // list objects with the sender.
        this.locationPics = in.createStringArrayList();
        // Each nested list is decoded by that element type's own CREATOR. Those classes must keep
        // their own write and read order in step.
        this.chargingRules = in.createTypedArrayList(ChargingRulesBean.CREATOR);
        this.modelPackageList = in.createTypedArrayList(ModelPackageBean.CREATOR);
        this.protocolConfigurations = in.createTypedArrayList(ProtocolVo.CREATOR);
        this.energyPercent = in.readString();
        this.surplusElectric = in.readString();
        this.limited = in.readInt();
        this.joinName = in.readString();
        this.sourceName = in.readString();
        this.oil = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unparcel a Card. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    public String getBrandName() {
        return brandName;
    }

    public List<ChargingRulesBean> getChargingRules() {
        return chargingRules;
    }

    public double getCostPerDay() {
        return costPerDay;
    }

    public double getDisregardCost() {
        return disregardCost;
    }

    public double getDistanceCost() {
        return distanceCost;
    }

    public String getEnergyPercent() {
        return energyPercent;
    }

    public String getId() {
        return id;
    }

    public String getJoinName() {
        return joinName;
    }

    public String getLastStationAddress() {
        return lastStationAddress;
    }

    public int getLastUseTime() {
        return lastUseTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLimited() {
        return limited;
    }

    public List<String> getLocationPics() {
        return locationPics;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMinRedMoney() {
        return minRedMoney;
    }

    public String getModelConfiguration() {
        return modelConfiguration;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNo() {
        return modelNo;
    }

    public List<ModelPackageBean> getModelPackageList() {
        return modelPackageList;
    }

    public int getModelYear() {
        return modelYear;
    }

    public String getOil() {
        return oil;
    }

    public String getPicUrlId() {
        return picUrlId;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public List<ProtocolVo> getProtocolConfigurations() {
        return protocolConfigurations;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public int getRemoteCost() {
        return remoteCost;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * Returns "" for null but leaves the field null. writeToParcel still writes null for it.
     */
    public String getSeriesNameex() {
        if (seriesNameex == null) {
            return "";
        }
        return this.seriesNameex;
    }

    public int getShowFragmentTab() {
        return showFragmentTab;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSurplusElectric() {
        return surplusElectric;
    }

    public int getSustainedMileage() {
        return sustainedMileage;
    }

    public double getTimeCost() {
        return timeCost;
    }

    public String getUseFor() {
        return useFor;
    }

    public String getVehicleBusinessType() {
        return vehicleBusinessType;
    }

    public String getVehicleDynamicModel() {
        return vehicleDynamicModel;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * Same rule as getSeriesNameex: null reads as "", while the stored and parceled value remains
     * null.
     */
    public String getVehicleVin() {
        if (vehicleVin == null) {
            return "";
        }
        return this.vehicleVin;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChargingRules(List<ChargingRulesBean> chargingRules) {
        this.chargingRules = chargingRules;
    }

    public void setEnergyPercent(String energyPercent) {
        this.energyPercent = energyPercent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinName(String joinName) {
        this.joinName = joinName;
    }

    public void setLastStationAddress(String lastStationAddress) {
        this.lastStationAddress = lastStationAddress;
    }

    /**
     * A blank name set here is replaced by the placeholder on the next getLastStationName call.
     */
    public void setLastStationName(String lastStationName) {
        this.lastStationName = lastStationName;
    }

    public void setLastUseTime(int lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public void setLocationPics(List<String> locationPics) {
        this.locationPics = locationPics;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMinRedMoney(double minRedMoney) {
        this.minRedMoney = minRedMoney;
    }

    public void setModelConfiguration(String modelConfiguration) {
        this.modelConfiguration = modelConfiguration;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setModelPackageList(List<ModelPackageBean> modelPackageList) {
        this.modelPackageList = modelPackageList;
    }

    public void setModelYear(int modelYear) {
        this.modelYear = modelYear;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public void setPicUrlId(String picUrlId) {
        this.picUrlId = picUrlId;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public void setProtocolConfigurations(List<ProtocolVo> protocolConfigurations) {
        this.protocolConfigurations = protocolConfigurations;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public void setRemoteCost(int remoteCost) {
        this.remoteCost = remoteCost;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesNameex(String seriesNameex) {
        this.seriesNameex = seriesNameex;
    }

    public void setShowFragmentTab(int showFragmentTab) {
        this.showFragmentTab = showFragmentTab;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSurplusElectric(String surplusElectric) {
        this.surplusElectric = surplusElectric;
    }

    public void setSustainedMileage(int sustainedMileage) {
        this.sustainedMileage = sustainedMileage;
    }

    public void setTimeCost(double timeCost) {
        this.timeCost = timeCost;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public void setVehicleBusinessType(String vehicleBusinessType) {
        this.vehicleBusinessType = vehicleBusinessType;
    }

    public void setVehicleDynamicModel(String vehicleDynamicModel) {
        this.vehicleDynamicModel = vehicleDynamicModel;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }
}
