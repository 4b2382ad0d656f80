/*
 * Collects the inputs for a reserve-rent order fee query in nine string fields. The two booking
 * times are stored as raw numeric text, and their getters parse and format them on every call
 * through CalendarUtils.formatByType with type 5. The other getters and setters pass values
 * through unchanged. Fields have no initialisers, so everything is null until set.
 */
package com.quarero.gac.passengercar.bean.request;

import com.quarero.gac.passengercar.utils.CalendarUtils;

public class ReserveRentBookOrderFeeParams {

    private String bookPickUpTime;
    private String bookReturnTime;
    private String couponId;
    private String guaranteeIds;
    private String packageId;
    private String seriesId;
    private String serviceConfigId;
    private String version;
    private String wallet;


    // Stored as a numeric timestamp string, returned formatted
    public String getBookPickUpTime() {
        // Long.valueOf needs a decimal long string here: a null field, as on a fresh object, or
        // any non-numeric text throws NumberFormatException from this getter. For example, after
        // setBookPickUpTime("1700000000000") the getter passes 1700000000000L to formatByType. The
        // setter never reformats, so the raw value is kept and formatting is repeated on each
        // call.
        return CalendarUtils.formatByType(Long.valueOf(bookPickUpTime),5);
    }

    /**
     * Same parse-then-format path as the pick-up getter, with the same NumberFormatException when
     * the stored value is null or not a whole number.
     */
    public String getBookReturnTime() {
        return CalendarUtils.formatByType(Long.valueOf(bookReturnTime),5);
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * guaranteeIds is one string here, whereas ReserveRentBookOrderParams carries the same idea as
     * List<String>.
     */
    public String getGuaranteeIds() {
        return guaranteeIds;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getServiceConfigId() {
        return serviceConfigId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * wallet is text here but a Boolean in ReserveRentBookOrderParams, so converting between the
     * two classes needs an explicit conversion.
     */
    public String getWallet() {
        return wallet;
    }

    public void setBookPickUpTime(String bookPickUpTime) {
        this.bookPickUpTime = bookPickUpTime;
    }

    public void setBookReturnTime(String bookReturnTime) {
        this.bookReturnTime = bookReturnTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setGuaranteeIds(String guaranteeIds) {
        this.guaranteeIds = guaranteeIds;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setServiceConfigId(String serviceConfigId) {
        this.serviceConfigId = serviceConfigId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
