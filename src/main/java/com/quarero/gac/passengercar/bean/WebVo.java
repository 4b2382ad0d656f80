/*
 * Carries order, pickup location and vehicle summary values as public String fields with no
 * accessors, and implements Serializable so instances can go through Java serialization.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class WebVo implements Serializable {
    public String orderId;

    public String cityName;
    public String locationAddress;
    public String latitude;
    public String longitude;
    public String plateLicenseNo;//车牌号
    public String vehicleDynamicModel;//动力
    public String vehicleGearBox;//变速箱
    public String vehicleSeat;//座位数
    public String bookPickUpTime;//预约时间
    public String pickUpTime;//取车时间
    public String seriesName;//车型名
    public String seriesPic;

}
