/*
 * Holds a daily rental price reply: a date count, a version, a first-day flag, protection options
 * and a calendar of per-day prices. All fields are public, and every class here is Serializable,
 * so nested entries travel with the reply.
 */
package com.quarero.gac.passengercar.bean.response;

import java.io.Serializable;
import java.util.List;

public class DailyCarPriceResponse implements Serializable {

    public int dateNumber;

    public List<Protection> protection;

    public List<PriceCalendar> priceCalendar;

    public String version;

    public boolean useFirstDayAmount;


    public static class Protection implements Serializable {
        public int id;
        public String protectionName;
        public double protectionPrice;
        public int isMust;
        public String remark;
        public int ruleId;
    }

    public static class PriceCalendar implements Serializable {
        public long timeStamp;
        public String date;
        public double price;
        public int stockStatus;
        /**
         * Typed as Object, so its shape is left to whatever fills it.
         */
        public Object dateType;
    }

}
