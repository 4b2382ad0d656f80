/*
 * Serializable price package with public fields: day, fare and original prices as longs, a rental
 * period, validity start and end as Strings, and int flags such as isUseCoupon and isLongTime.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class DailyPricePackage implements Serializable {

    public int id;
    public long dayPrice;
    public String name;
    public int number;
    public long farePrice;
    public long originalPrice;
    public int rentalPeriod;
    public String deleteFlag;
    public int isUseCoupon;
    public String packageDays;
    public int isSpecialDay;
    public int isUseAccountpay;
    public int ruleId;
    public int isLongTime;
    public String validStartTime;
    public String validEndTime;


}
