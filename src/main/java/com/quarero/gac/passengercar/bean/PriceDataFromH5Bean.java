/*
 * Mutable holder for a priced item's identifiers, display text, flags and a day-by-day price list,
 * with every value set and read through plain accessors and no checks. Prices are Strings both on
 * the item and in its PriceCalendarDTO entries, so any numeric work needs parsing first.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * Describe:预结算获取到的H5页面传递过来的数据
 */
public class PriceDataFromH5Bean {

    private String code;
    /**
     * Booleans start false, so an absent isConfig, isStock or useFirstDayAmount reads the same as
     * an explicit false.
     */
    private boolean isConfig;
    private boolean isStock;
    private String key;
    private String seriesId;
    private String serviceConfigId;
    private String name;
    private String img;
    private String unit;
    private String version;
    /**
     * avgPrice is text, not a number; compare or sum it only after parsing.
     */
    private String avgPrice;
    private boolean useFirstDayAmount;
    /**
     * Stays null until setPriceCalendar runs, so code that iterates it must handle null as well as
     * an empty list.
     */
    private List<PriceCalendarDTO> priceCalendar;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Named isIsConfig/setIsConfig, so bean introspection reports a property called isConfig that
     * matches the field; isStock follows the same pattern.
     */
    public boolean isIsConfig() {
        return isConfig;
    }

    public void setIsConfig(boolean isConfig) {
        this.isConfig = isConfig;
    }

    public boolean isIsStock() {
        return isStock;
    }

    public void setIsStock(boolean isStock) {
        this.isStock = isStock;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getServiceConfigId() {
        return serviceConfigId;
    }

    public void setServiceConfigId(String serviceConfigId) {
        this.serviceConfigId = serviceConfigId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public boolean isUseFirstDayAmount() {
        return useFirstDayAmount;
    }

    public void setUseFirstDayAmount(boolean useFirstDayAmount) {
        this.useFirstDayAmount = useFirstDayAmount;
    }

    public List<PriceCalendarDTO> getPriceCalendar() {
        return priceCalendar;
    }

    public void setPriceCalendar(List<PriceCalendarDTO> priceCalendar) {
        this.priceCalendar = priceCalendar;
    }

    public static class PriceCalendarDTO {

        /**
         * calendarDay is a long here, while RentPriceBean keeps its calendarDay as a String, so
         * moving days between the two types needs explicit conversion.
         */
        private long calendarDay;
        private String price;

        public long getCalendarDay() {
            return calendarDay;
        }

        public void setCalendarDay(long calendarDay) {
            this.calendarDay = calendarDay;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
