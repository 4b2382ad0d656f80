/*
 * Holds one charging rule's price figures and its start and end time strings, and moves them as a
 * Parcelable. Card sends lists of these through writeTypedList and rebuilds them with this class's
 * CREATOR. writeToParcel and the protected Parcel constructor use one fixed order: nine doubles,
 * then the int insurancePrice, then starttime and endtime. This differs from the field declaration
 * order, and any edit must keep writer and reader matched.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargingRulesBean implements Parcelable {

  private double basicInsuranceLimitPrice;
  private double basicInsuranceUnitPrice;
  private double costPerDay;
  private double disregardCost;
  private double distanceCost;
  private String endtime;
  private double fullInsuranceLimitPrice;
  private double fullInsuranceUnitPrice;
  private int insurancePrice;
  private double minPrice;
  private String starttime;
  private double timeCost;

  /**
   * Leaves every price at 0.0, insurancePrice at 0 and both time strings null until setters are
   * called.
   */
  public ChargingRulesBean() {}

  public double getBasicInsuranceLimitPrice() {
    return basicInsuranceLimitPrice;
  }

  public void setBasicInsuranceLimitPrice(double basicInsuranceLimitPrice) {
    this.basicInsuranceLimitPrice = basicInsuranceLimitPrice;
  }

  public double getBasicInsuranceUnitPrice() {
    return basicInsuranceUnitPrice;
  }

  public void setBasicInsuranceUnitPrice(double basicInsuranceUnitPrice) {
    this.basicInsuranceUnitPrice = basicInsuranceUnitPrice;
  }

  public double getCostPerDay() {
    return costPerDay;
  }

  public void setCostPerDay(double costPerDay) {
    this.costPerDay = costPerDay;
  }

  public double getDisregardCost() {
    return disregardCost;
  }

  public void setDisregardCost(double disregardCost) {
    this.disregardCost = disregardCost;
  }

  public double getDistanceCost() {
    return distanceCost;
  }

  public void setDistanceCost(double distanceCost) {
    this.distanceCost = distanceCost;
  }

  public String getEndtime() {
    return endtime;
  }

  public void setEndtime(String endtime) {
    this.endtime = endtime;
  }

  public double getFullInsuranceLimitPrice() {
    return fullInsuranceLimitPrice;
  }

  public void setFullInsuranceLimitPrice(double fullInsuranceLimitPrice) {
    this.fullInsuranceLimitPrice = fullInsuranceLimitPrice;
  }

  public double getFullInsuranceUnitPrice() {
    return fullInsuranceUnitPrice;
  }

  public void setFullInsuranceUnitPrice(double fullInsuranceUnitPrice) {
    this.fullInsuranceUnitPrice = fullInsuranceUnitPrice;
  }

  public int getInsurancePrice() {
    return insurancePrice;
  }

  public void setInsurancePrice(int insurancePrice) {
    this.insurancePrice = insurancePrice;
  }

  public double getMinPrice() {
    return minPrice;
  }

  public void setMinPrice(double minPrice) {
    this.minPrice = minPrice;
  }

  public String getStarttime() {
    return starttime;
  }

  public void setStarttime(String starttime) {
    this.starttime = starttime;
  }

  public double getTimeCost() {
    return timeCost;
  }

  public void setTimeCost(double timeCost) {
    this.timeCost = timeCost;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order begins timeCost, distanceCost, minPrice, costPerDay, disregardCost, followed by the
   * four insurance limit and unit prices. Card(Parcel) decodes nested entries by this exact
   * sequence, so a mismatch here corrupts every later element in Card's list.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(this.timeCost);
    dest.writeDouble(this.distanceCost);
    dest.writeDouble(minPrice);
    dest.writeDouble(this.costPerDay);
    dest.writeDouble(this.disregardCost);
    dest.writeDouble(this.basicInsuranceLimitPrice);
    dest.writeDouble(this.basicInsuranceUnitPrice);
    dest.writeDouble(this.fullInsuranceLimitPrice);
    dest.writeDouble(this.fullInsuranceUnitPrice);
    // insurancePrice is the only int here and is written with writeInt. Changing its type to
    // double also changes its size on the wire and must be mirrored in the reader.
    dest.writeInt(this.insurancePrice);
    dest.writeString(this.starttime);
    dest.writeString(this.endtime);
  }

  /**
   * Protected, so outside this package and its subclasses instances come from the parcel only via
   * CREATOR. Reads each value in the same slot that writeToParcel wrote it.
   */
  protected ChargingRulesBean(Parcel in) {
    this.timeCost = in.readDouble();
    this.distanceCost = in.readDouble();
    this.minPrice = in.readDouble();
    this.costPerDay = in.readDouble();
    this.disregardCost = in.readDouble();
    this.basicInsuranceLimitPrice = in.readDouble();
    this.basicInsuranceUnitPrice = in.readDouble();
    this.fullInsuranceLimitPrice = in.readDouble();
    this.fullInsuranceUnitPrice = in.readDouble();
    this.insurancePrice = in.readInt();
    this.starttime = in.readString();
    this.endtime = in.readString();
  }

  /**
   * Card passes this to createTypedArrayList, so each element of a parceled charging rule list is
   * built through this factory.
   */
  public static final Creator<ChargingRulesBean> CREATOR = new Creator<ChargingRulesBean>() {
    @Override
    public ChargingRulesBean createFromParcel(Parcel source) {
      return new ChargingRulesBean(source);
    }

    @Override
    public ChargingRulesBean[] newArray(int size) {
      return new ChargingRulesBean[size];
    }
  };
}
