/*
 * Holds a cancellation fee breakdown for a short-term rental order as mutable fields with plain
 * getters and setters, plus a list of per-guarantee entries. Every money and count field is a
 * String, so no arithmetic or validation happens here, and a caller must parse each value and
 * handle null for any field never set. The setters fill the bean and the getters read it back, and
 * no method depends on the order in which the others are called.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class ShortRentCancelOrderFeeBean {

    /**
     * Each field stays null until its setter runs, so a reader must null-check before parsing,
     * because an unset amount is not the same as "0".
     */
    private String basePriceCost;
    private String cancelCost;
    private String couponDeductibleAmount;
    private String expectAmount;
    private String orderGuaranteeCost;
    /**
     * The list is stored and handed back by reference with no copy, so changes made through the
     * list from getOrderGuarantees change this bean. It stays null, not empty, when no list was
     * set.
     */
    private List<OrderGuaranteesDTO> orderGuarantees;
    private String orderRentalCost;
    private String orderRentalCount;
    private String orderServiceChargeCost;
    private String packageCost;
    private String refundAccountAmount;
    private String refundCash;
    private String unpaidAmount;

    public String getBasePriceCost() {
        return basePriceCost;
    }

    public String getCancelCost() {
        return cancelCost;
    }

    public String getCouponDeductibleAmount() {
        return couponDeductibleAmount;
    }

    public String getExpectAmount() {
        return expectAmount;
    }

    public String getOrderGuaranteeCost() {
        return orderGuaranteeCost;
    }

    public List<OrderGuaranteesDTO> getOrderGuarantees() {
        return orderGuarantees;
    }

    public String getOrderRentalCost() {
        return orderRentalCost;
    }

    public String getOrderRentalCount() {
        return orderRentalCount;
    }

    public String getOrderServiceChargeCost() {
        return orderServiceChargeCost;
    }

    public String getPackageCost() {
        return packageCost;
    }

    public String getRefundAccountAmount() {
        return refundAccountAmount;
    }

    public String getRefundCash() {
        return refundCash;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setBasePriceCost(String basePriceCost) {
        this.basePriceCost = basePriceCost;
    }

    public void setCancelCost(String cancelCost) {
        this.cancelCost = cancelCost;
    }

    public void setCouponDeductibleAmount(String couponDeductibleAmount) {
        this.couponDeductibleAmount = couponDeductibleAmount;
    }

    public void setExpectAmount(String expectAmount) {
        this.expectAmount = expectAmount;
    }

    public void setOrderGuaranteeCost(String orderGuaranteeCost) {
        this.orderGuaranteeCost = orderGuaranteeCost;
    }

    /**
     * Keeps the given list as is, null included, so later edits the caller makes to that list show
     * through this bean.
     */
    public void setOrderGuarantees(List<OrderGuaranteesDTO> orderGuarantees) {
        this.orderGuarantees = orderGuarantees;
    }

    public void setOrderRentalCost(String orderRentalCost) {
        this.orderRentalCost = orderRentalCost;
    }

    public void setOrderRentalCount(String orderRentalCount) {
        this.orderRentalCount = orderRentalCount;
    }

    public void setOrderServiceChargeCost(String orderServiceChargeCost) {
        this.orderServiceChargeCost = orderServiceChargeCost;
    }

    public void setPackageCost(String packageCost) {
        this.packageCost = packageCost;
    }

    public void setRefundAccountAmount(String refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    public void setRefundCash(String refundCash) {
        this.refundCash = refundCash;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    /**
     * One guarantee line in the fee breakdown. This type is distinct from the nested class of the
     * same simple name in SrOrderBookCalculate, whose amounts are ints, so moving an entry between
     * the two means copying and parsing each field.
     */
    public static class OrderGuaranteesDTO {

        private String deviationGuaranteeCost;
        private String guaranteeAmount;
        private String guaranteeCost;
        private String guaranteeCount;
        private String guaranteeId;
        private String guaranteeName;
        /**
         * A boxed Boolean has three states: true, false, or null when never set.
         */
        private Boolean isMust;
        private String remark;

        public String getDeviationGuaranteeCost() {
            return deviationGuaranteeCost;
        }

        public String getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public String getGuaranteeCost() {
            return guaranteeCost;
        }

        public String getGuaranteeCount() {
            return guaranteeCount;
        }

        public String getGuaranteeId() {
            return guaranteeId;
        }

        public String getGuaranteeName() {
            return guaranteeName;
        }

        /**
         * Assigning the result to a primitive boolean throws NullPointerException when the field
         * is null, so a caller should check for null first or compare with Boolean.TRUE.
         */
        public Boolean getIsMust() {
            return isMust;
        }

        public String getRemark() {
            return remark;
        }

        public void setDeviationGuaranteeCost(String deviationGuaranteeCost) {
            this.deviationGuaranteeCost = deviationGuaranteeCost;
        }

        public void setGuaranteeAmount(String guaranteeAmount) {
            this.guaranteeAmount = guaranteeAmount;
        }

        public void setGuaranteeCost(String guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setGuaranteeCount(String guaranteeCount) {
            this.guaranteeCount = guaranteeCount;
        }

        public void setGuaranteeId(String guaranteeId) {
            this.guaranteeId = guaranteeId;
        }

        public void setGuaranteeName(String guaranteeName) {
            this.guaranteeName = guaranteeName;
        }

        /**
         * Passing null puts the flag back into the unset state.
         */
        public void setIsMust(Boolean isMust) {
            this.isMust = isMust;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
