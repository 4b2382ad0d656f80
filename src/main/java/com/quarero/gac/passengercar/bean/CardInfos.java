/*
 * Groups a plate number, a station address and a list of picture strings into a plain holder.
 * There is no parcel support or validation.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class CardInfos {

  private String plateLicenseNo;
  private String lastStationAddress;
  private List<String> locationPics;

  /**
   * Stores all three arguments as given, including null. The list reference is kept, not copied,
   * so later changes by the caller show through getLocationPics.
   */
  public CardInfos(String plateLicenseNo, String lastStationAddress,
      List<String> locationPics) {
    this.plateLicenseNo = plateLicenseNo;
    this.lastStationAddress = lastStationAddress;
    this.locationPics = locationPics;
  }

  public String getLastStationAddress() {
    return lastStationAddress;
  }

  public List<String> getLocationPics() {
    return locationPics;
  }

  public String getPlateLicenseNo() {
    return plateLicenseNo;
  }

  public void setLastStationAddress(String lastStationAddress) {
    this.lastStationAddress = lastStationAddress;
  }

  public void setLocationPics(List<String> locationPics) {
    this.locationPics = locationPics;
  }

  public void setPlateLicenseNo(String plateLicenseNo) {
    this.plateLicenseNo = plateLicenseNo;
  }
}
