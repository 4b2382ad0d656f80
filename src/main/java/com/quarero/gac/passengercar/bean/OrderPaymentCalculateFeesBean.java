/*
 * Holds the result of an order payment fee calculation as plain mutable data. The outer class
 * carries order-level totals, trip readings, account balances and counts, while the nested
 * PaymentExpenseBean carries the itemised expense together with its payment records, time-window
 * charging rules, premium settings, reservation package and model package. Every amount, count,
 * time and reading is kept as a String exactly as set; no method parses, validates, rounds or
 * computes anything. Each getter returns its field and each setter overwrites it, so no call order
 * is required. Fields start as null, so a getter called before its setter returns null.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 订单付款计算费用返回bean
 */

public class OrderPaymentCalculateFeesBean {

    /**
     * Paid, unpaid and refund amounts are independent strings. Nothing here checks that, say, a
     * paid "30" and an unpaid "20" add up to any total, so callers that need such a relation must
     * compute it themselves.
     */
    private String unpaidAmount;//待支付金额
    /**
     * Typed as the nested OrderModelPackageBean, unlike the Object-typed orderModelPackage inside
     * PaymentExpenseBean. The two are separate references, and setting one leaves the other
     * unchanged.
     */
    private PaymentExpenseBean.OrderModelPackageBean orderModelPackage;
    private String departmentCardDiscount;
    /**
     * accountAmount, accountAmountUse and actualAccountAmount are three unrelated strings. None is
     * derived from another, so updating the balance does not adjust the amount used or the actual
     * amount.
     */
    private String accountAmountUse;
    /**
     * cityId and cityCode are stored side by side with no link. Changing one never updates the
     * other.
     */
    private String cityId;
    private String actualAccountAmount;
    private String accountAmount;
    private String cityCode;
    private String modelCode;
    /**
     * Stored as given; length and characters are not checked.
     */
    private String vin;
    private String redMoney;
    /**
     * The pick-up and return times, odometer readings, duration and distance repeat fields in
     * PaymentExpenseBean, and the two copies are not kept in sync. Distance is not derived from
     * the readings either: a start of "100" and an end of "130" leave distance at whatever was
     * set, not "30".
     */
    private String pickUpTime;
    private String returnTime;
    private String startOdometer;
    private String endOdometer;
    private String durationTime;
    private String distance;
    /**
     * The itemised expense for this order. It may be null, and it is held by reference, so changes
     * made to it through the getter are visible here.
     */
    private PaymentExpenseBean paymentExpense;
    private String paidAmount;//已支付金额
    private String refundAmount;//待退款金额
    private String refundAccountAmount;//可退回到账户金额
    /**
     * Counts are text too. Integer.parseInt throws NumberFormatException on null or non-numeric
     * input, so callers doing arithmetic must guard for an unset field.
     */
    private String couponCount;
    private String subscribeAvailableCount;
    private String subscribeUnavailableCount;
    /**
     * The expected, deductible, can-deduct and actual amounts have no computed relation. For
     * example, nothing caps deductibleAmount at canDeductibleAmount or subtracts it from
     * expectAmount to produce actualAmount.
     */
    private String expectAmount;
    private String deductibleAmount;
    private String canDeductibleAmount;
    private String actualAmount;
    private String joinCode;
    private String enrolleeId;

    /**
     * Getters apply no default. An unset field comes back as null rather than "0" or an empty
     * string.
     */
    public String getAccountAmount() {
        return accountAmount;
    }

    public String getAccountAmountUse() {
        return accountAmountUse;
    }

    public String getActualAccountAmount() {
        return actualAccountAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getCanDeductibleAmount() {
        return canDeductibleAmount;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public String getDepartmentCardDiscount() {
        return departmentCardDiscount;
    }

    public String getDistance() {
        return distance;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public String getEndOdometer() {
        return endOdometer;
    }

    public String getEnrolleeId() {
        return enrolleeId;
    }

    public String getExpectAmount() {
        return expectAmount;
    }

    public Object getJoinCode() {
        return joinCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    /**
     * Returns the same instance that was stored, so mutating it changes this bean's content.
     */
    public PaymentExpenseBean.OrderModelPackageBean getOrderModelPackage() {
        return orderModelPackage;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    /**
     * Returns the stored expense object itself rather than a copy.
     */
    public PaymentExpenseBean getPaymentExpense() {
        return paymentExpense;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public String getRefundAccountAmount() {
        return refundAccountAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStartOdometer() {
        return startOdometer;
    }

    public String getSubscribeAvailableCount() {
        return subscribeAvailableCount;
    }

    public String getSubscribeUnavailableCount() {
        return subscribeUnavailableCount;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Setters accept null, empty or non-numeric strings without checks. A later call simply
     * replaces the earlier value.
     */
    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setAccountAmountUse(String accountAmountUse) {
        this.accountAmountUse = accountAmountUse;
    }

    public void setActualAccountAmount(String actualAccountAmount) {
        this.actualAccountAmount = actualAccountAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setCanDeductibleAmount(String canDeductibleAmount) {
        this.canDeductibleAmount = canDeductibleAmount;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public void setDeductibleAmount(String deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public void setDepartmentCardDiscount(String departmentCardDiscount) {
        this.departmentCardDiscount = departmentCardDiscount;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public void setEndOdometer(String endOdometer) {
        this.endOdometer = endOdometer;
    }

    public void setEnrolleeId(String enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public void setExpectAmount(String expectAmount) {
        this.expectAmount = expectAmount;
    }

    public void setJoinCode(String joinCode) {
        this.joinCode = joinCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that object show through
     * this bean.
     */
    public void setOrderModelPackage(PaymentExpenseBean.OrderModelPackageBean orderModelPackage) {
        this.orderModelPackage = orderModelPackage;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaymentExpense(PaymentExpenseBean paymentExpense) {
        this.paymentExpense = paymentExpense;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public void setRefundAccountAmount(String refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStartOdometer(String startOdometer) {
        this.startOdometer = startOdometer;
    }

    public void setSubscribeAvailableCount(String subscribeAvailableCount) {
        this.subscribeAvailableCount = subscribeAvailableCount;
    }

    public void setSubscribeUnavailableCount(String subscribeUnavailableCount) {
        this.subscribeUnavailableCount = subscribeUnavailableCount;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * A static nested class, so it can be created and filled without an
     * OrderPaymentCalculateFeesBean instance. It groups the cost breakdown of one order with the
     * records and rules behind it.
     */
    public static class PaymentExpenseBean {

        /**
         * baseCost, timeCost, distanceCost, pickUpAmount, returnAmount and upParkingAmount are
         * separate stored strings. A timeCost of "20" and a distanceCost of "15" do not produce
         * any total anywhere in this class.
         */
        private String baseCost;
        /**
         * disregardCost and disregardDuration sit next to paymentDisregard, which holds the
         * premium type, price and limit. None of them is computed from the others.
         */
        private String disregardCost;//溢价
        private String disregardDuration;
        private String distance;//公里数
        private String distanceCost;//里程费
        private String durationTime;//时长
        private String endOdometer;//还车里程
        /**
         * Declared as Object, so it has no compile-time structure here. Callers must check its
         * runtime type before using it, unlike the typed package on the outer class.
         */
        private Object orderModelPackage;
        /**
         * Payment records in the order they were supplied. The list may be null or empty, and it
         * is stored by reference.
         */
        private List<OrderPaymentsBean> orderPayments;
        /**
         * One entry per charging time window. The list's order is kept as given and is not sorted
         * by start time.
         */
        private List<PaymentChargingRulesBean> paymentChargingRules;
        private PaymentDisregardBean paymentDisregard;
        /**
         * Its type is the inner class declared below, which is private to PaymentExpenseBean.
         */
        private PaymentSubscribeBean paymentSubscribe;
        private String pickUpAmount;//取车费用
        private String pickUpTime;//取车时间
        private String redMoney;
        private String returnAmount;//还车费用
        private String returnTime;//还车时间
        private String startOdometer;//取车里程
        private String timeCost;//时长费
        private String upParkingAmount;//上下班费用

        public String getBaseCost() {
            return baseCost;
        }

        public String getDisregardCost() {
            return disregardCost;
        }

        public String getDisregardDuration() {
            return disregardDuration;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistanceCost() {
            return distanceCost;
        }

        public String getDurationTime() {
            return durationTime;
        }

        public String getEndOdometer() {
            return endOdometer;
        }

        public Object getOrderModelPackage() {
            return orderModelPackage;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this bean's
         * content.
         */
        public List<OrderPaymentsBean> getOrderPayments() {
            return orderPayments;
        }

        public List<PaymentChargingRulesBean> getPaymentChargingRules() {
            return paymentChargingRules;
        }

        public PaymentDisregardBean getPaymentDisregard() {
            return paymentDisregard;
        }

        public PaymentSubscribeBean getPaymentSubscribe() {
            return paymentSubscribe;
        }

        public String getPickUpAmount() {
            return pickUpAmount;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public String getRedMoney() {
            return redMoney;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getStartOdometer() {
            return startOdometer;
        }

        public String getTimeCost() {
            return timeCost;
        }

        public String getUpParkingAmount() {
            return upParkingAmount;
        }

        public void setBaseCost(String baseCost) {
            this.baseCost = baseCost;
        }

        public void setDisregardCost(String disregardCost) {
            this.disregardCost = disregardCost;
        }

        public void setDisregardDuration(String disregardDuration) {
            this.disregardDuration = disregardDuration;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDistanceCost(String distanceCost) {
            this.distanceCost = distanceCost;
        }

        public void setDurationTime(String durationTime) {
            this.durationTime = durationTime;
        }

        public void setEndOdometer(String endOdometer) {
            this.endOdometer = endOdometer;
        }

        public void setOrderModelPackage(Object orderModelPackage) {
            this.orderModelPackage = orderModelPackage;
        }

        /**
         * Stores the list reference without copying it. Passing null leaves getOrderPayments
         * returning null.
         */
        public void setOrderPayments(List<OrderPaymentsBean> orderPayments) {
            this.orderPayments = orderPayments;
        }

        public void setPaymentChargingRules(List<PaymentChargingRulesBean> paymentChargingRules) {
            this.paymentChargingRules = paymentChargingRules;
        }

        public void setPaymentDisregard(PaymentDisregardBean paymentDisregard) {
            this.paymentDisregard = paymentDisregard;
        }

        public void setPaymentSubscribe(PaymentSubscribeBean paymentSubscribe) {
            this.paymentSubscribe = paymentSubscribe;
        }

        public void setPickUpAmount(String pickUpAmount) {
            this.pickUpAmount = pickUpAmount;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        public void setRedMoney(String redMoney) {
            this.redMoney = redMoney;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public void setStartOdometer(String startOdometer) {
            this.startOdometer = startOdometer;
        }

        public void setTimeCost(String timeCost) {
            this.timeCost = timeCost;
        }

        public void setUpParkingAmount(String upParkingAmount) {
            this.upParkingAmount = upParkingAmount;
        }

        /**
         * 预约套餐
         */
        private class PaymentSubscribeBean {
            /**
             * This inner class is not static, so each instance is bound to an enclosing
             * PaymentExpenseBean. It holds the reserved distance and time, their costs and the
             * package price, and no value is computed from the others.
             */
            private String subscribeDistance;
            private String subscribeDistanceCost;
            private String subscribePrice;
            private String subscribeTime;
            private String subscribeTimeCost;

            public String getSubscribeDistance() {
                return subscribeDistance;
            }

            public String getSubscribeDistanceCost() {
                return subscribeDistanceCost;
            }

            public String getSubscribePrice() {
                return subscribePrice;
            }

            public String getSubscribeTime() {
                return subscribeTime;
            }

            public String getSubscribeTimeCost() {
                return subscribeTimeCost;
            }

            public void setSubscribeDistance(String subscribeDistance) {
                this.subscribeDistance = subscribeDistance;
            }

            public void setSubscribeDistanceCost(String subscribeDistanceCost) {
                this.subscribeDistanceCost = subscribeDistanceCost;
            }

            public void setSubscribePrice(String subscribePrice) {
                this.subscribePrice = subscribePrice;
            }

            public void setSubscribeTime(String subscribeTime) {
                this.subscribeTime = subscribeTime;
            }

            public void setSubscribeTimeCost(String subscribeTimeCost) {
                this.subscribeTimeCost = subscribeTimeCost;
            }
        }

        /**
         * One payment record within an order. It mixes String fields, a Boolean flag and several
         * Object-typed fields whose runtime type is not fixed here.
         */
        public static class OrderPaymentsBean {

            private String accountAmount;
            private String amount;
            private String amountPayable;
            private String dealTime;
            /**
             * displayAmount, hubOrderNo, isRefund, keepPromisesNo, refundBean, refundCash and
             * tradeNo are typed as Object. Callers must check instanceof before casting any of
             * them.
             */
            private Object displayAmount;
            private Object hubOrderNo;
            private Object isRefund;
            private Object keepPromisesNo;
            /**
             * A Boolean wrapper, so it has three states, and it is null until set. Unboxing it
             * directly, as in if (getPaid()), throws NullPointerException when it is null.
             */
            private Boolean paid;
            /**
             * amount, amountPayable, accountAmount and payAmountStr are independent strings. None
             * of them is formatted or derived from another here.
             */
            private String payAmountStr;
            /**
             * paymentType and its display text paymentTypeStr are set separately. Nothing maps one
             * to the other, so they can disagree.
             */
            private String paymentType;
            private String paymentTypeStr;
            private Object refundBean;
            private Object refundCash;
            private String scene;
            private String statusStr;
            private Object tradeNo;
            private String type;

            public String getAccountAmount() {
                return accountAmount;
            }

            public String getAmount() {
                return amount;
            }

            public String getAmountPayable() {
                return amountPayable;
            }

            public String getDealTime() {
                return dealTime;
            }

            public Object getDisplayAmount() {
                return displayAmount;
            }

            public Object getHubOrderNo() {
                return hubOrderNo;
            }

            public Object getIsRefund() {
                return isRefund;
            }

            public Object getKeepPromisesNo() {
                return keepPromisesNo;
            }

            public Boolean getPaid() {
                return paid;
            }

            public String getPayAmountStr() {
                return payAmountStr;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public String getPaymentTypeStr() {
                return paymentTypeStr;
            }

            public Object getRefundBean() {
                return refundBean;
            }

            public Object getRefundCash() {
                return refundCash;
            }

            public String getScene() {
                return scene;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public Object getTradeNo() {
                return tradeNo;
            }

            public String getType() {
                return type;
            }

            public void setAccountAmount(String accountAmount) {
                this.accountAmount = accountAmount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAmountPayable(String amountPayable) {
                this.amountPayable = amountPayable;
            }

            public void setDealTime(String dealTime) {
                this.dealTime = dealTime;
            }

            public void setDisplayAmount(Object displayAmount) {
                this.displayAmount = displayAmount;
            }

            public void setHubOrderNo(Object hubOrderNo) {
                this.hubOrderNo = hubOrderNo;
            }

            public void setIsRefund(Object isRefund) {
                this.isRefund = isRefund;
            }

            public void setKeepPromisesNo(Object keepPromisesNo) {
                this.keepPromisesNo = keepPromisesNo;
            }

            public void setPaid(Boolean paid) {
                this.paid = paid;
            }

            public void setPayAmountStr(String payAmountStr) {
                this.payAmountStr = payAmountStr;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public void setPaymentTypeStr(String paymentTypeStr) {
                this.paymentTypeStr = paymentTypeStr;
            }

            public void setRefundBean(Object refundBean) {
                this.refundBean = refundBean;
            }

            public void setRefundCash(Object refundCash) {
                this.refundCash = refundCash;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
            }

            public void setTradeNo(Object tradeNo) {
                this.tradeNo = tradeNo;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One time-window rate with its start, end, time rate, distance rate and minimum price.
         * Nothing checks that the start precedes the end or that the windows in the list do not
         * overlap.
         */
        public static class PaymentChargingRulesBean {

            private String distanceCost;
            private String endTime;
            /**
             * Stored only. No fee computed in this class is raised to this minimum.
             */
            private String minPrice;
            private String startTime;
            private String timeCost;

            public String getDistanceCost() {
                return distanceCost;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getTimeCost() {
                return timeCost;
            }

            public void setDistanceCost(String distanceCost) {
                this.distanceCost = distanceCost;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setTimeCost(String timeCost) {
                this.timeCost = timeCost;
            }
        }

        /**
         * Model package with mileage and time caps and a price. Usage is not compared against
         * maxMile or maxTime anywhere in this class.
         */
        public static class OrderModelPackageBean {

            private String maxMile;
            private String maxTime;
            private String name;
            private String price;

            public String getMaxMile() {
                return maxMile;
            }

            public String getMaxTime() {
                return maxTime;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public void setMaxMile(String maxMile) {
                this.maxMile = maxMile;
            }

            public void setMaxTime(String maxTime) {
                this.maxTime = maxTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Premium setting with a type, a price and a limit price. The price is never compared with
         * or capped at the limit here.
         */
        public static class PaymentDisregardBean {

            private String disregardLimitPrice;
            private String disregardPrice;
            private String disregardType;

            public String getDisregardLimitPrice() {
                return disregardLimitPrice;
            }

            public String getDisregardPrice() {
                return disregardPrice;
            }

            public String getDisregardType() {
                return disregardType;
            }

            public void setDisregardLimitPrice(String disregardLimitPrice) {
                this.disregardLimitPrice = disregardLimitPrice;
            }

            public void setDisregardPrice(String disregardPrice) {
                this.disregardPrice = disregardPrice;
            }

            public void setDisregardType(String disregardType) {
                this.disregardType = disregardType;
            }
        }
    }


}
