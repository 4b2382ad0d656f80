/*
 * Holds a daily-rental payment summary: account, unpaid, expected and used account amounts, rental
 * cost and count, guarantee cost, a wallet flag, a rental cost calendar and a list of guarantee
 * items. Every amount and count is a String, not a number, and the getters and setters pass values
 * through unchanged. Each guarantee item in the nested OrderGuaranteesDTO carries its own amount,
 * cost, count and name, also as Strings.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class DailyPayingBean {

    /**
     * Amounts are Strings, so arithmetic needs parsing first, for example new
     * BigDecimal(getUnpaidAmount()). That call throws if the field is null or holds non-numeric
     * text.
     */
    private String accountAmount;
    private String unpaidAmount;
    private String expectAmount;
    /**
     * wallet is a primitive boolean, so an unset value reads as false.
     */
    private boolean wallet;
    private String useAccountAmount;
    private String orderRentalCost;
    private String orderRentalCount;
    private String orderGuaranteeCost;
    private OrderRentalCostCalendarDTO orderRentalCostCalendar;
    private List<OrderGuaranteesDTO> orderGuarantees;

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getExpectAmount() {
        return expectAmount;
    }

    public String getOrderGuaranteeCost() {
        return orderGuaranteeCost;
    }

    /**
     * Returns the stored list or null; there is no empty-list default, so loops need a null check
     * first.
     */
    public List<OrderGuaranteesDTO> getOrderGuarantees() {
        return orderGuarantees;
    }

    public String getOrderRentalCost() {
        return orderRentalCost;
    }

    public OrderRentalCostCalendarDTO getOrderRentalCostCalendar() {
        return orderRentalCostCalendar;
    }

    public String getOrderRentalCount() {
        return orderRentalCount;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public String getUseAccountAmount() {
        return useAccountAmount;
    }

    public boolean isWallet() {
        return wallet;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setExpectAmount(String expectAmount) {
        this.expectAmount = expectAmount;
    }

    public void setOrderGuaranteeCost(String orderGuaranteeCost) {
        this.orderGuaranteeCost = orderGuaranteeCost;
    }

    public void setOrderGuarantees(List<OrderGuaranteesDTO> orderGuarantees) {
        this.orderGuarantees = orderGuarantees;
    }

    public void setOrderRentalCost(String orderRentalCost) {
        this.orderRentalCost = orderRentalCost;
    }

    public void setOrderRentalCostCalendar(OrderRentalCostCalendarDTO orderRentalCostCalendar) {
        this.orderRentalCostCalendar = orderRentalCostCalendar;
    }

    public void setOrderRentalCount(String orderRentalCount) {
        this.orderRentalCount = orderRentalCount;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUseAccountAmount(String useAccountAmount) {
        this.useAccountAmount = useAccountAmount;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }

    /**
     * Static nested class, so new DailyPayingBean.OrderGuaranteesDTO() works without an outer
     * instance. guaranteeCount is a String too, so totals across items need parsing.
     */
    public static class OrderGuaranteesDTO {

        private String guaranteeAmount;
        private String guaranteeCost;
        private String guaranteeCount;
        private String guaranteeName;

        public String getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public String getGuaranteeCost() {
            return guaranteeCost;
        }

        public String getGuaranteeCount() {
            return guaranteeCount;
        }

        public String getGuaranteeName() {
            return guaranteeName;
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

        public void setGuaranteeName(String guaranteeName) {
            this.guaranteeName = guaranteeName;
        }
    }

    public static class OrderRentalCostCalendarDTO {
    }
}
