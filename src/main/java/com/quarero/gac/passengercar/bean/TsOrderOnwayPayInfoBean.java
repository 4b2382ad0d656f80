/*
 * Holds an order's payment snapshot as a tree of plain value objects. The outer bean carries
 * order-level amounts, odometer readings, times and counts, and links to a PaymentExpenseDTO. That
 * object in turn holds the fee breakdown, a list of payment records, a list of charging rules, and
 * single disregard and subscribe blocks. No class here validates, parses or computes anything, so
 * every amount, time and count stays as the text that was set. Each class implements Serializable,
 * so the whole tree can be written with Java serialization as long as each list put into it is
 * serializable. No setter depends on another, so fields can be filled in any order.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every reference field starts as null and stays null until its setter runs, so readers must check
 * for null before parsing an amount or walking into paymentExpense or orderModelPackage. No
 * serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field therefore makes previously serialized instances fail to
 * read.
 */
public class TsOrderOnwayPayInfoBean implements Serializable {
    /**
     * Amounts are kept as strings with no numeric type, so any sum or comparison needs the caller
     * to parse them first. An empty or non-numeric value is stored and returned unchanged.
     */
    private String accountAmount;
    private String accountAmountUse;
    private String actualAccountAmount;
    private String actualAmount;
    private String canDeductibleAmount;
    private String cityCode;
    private String cityId;
    private String couponCount;
    private String deductibleAmount;
    /**
     * departmentCardDiscount, distance, durationTime, endOdometer, pickUpTime, redMoney,
     * returnTime, startOdometer and orderModelPackage also exist on PaymentExpenseDTO. The two
     * copies are independent fields, so setting one here leaves the other as it was.
     */
    private String departmentCardDiscount;
    private String distance;
    private String durationTime;
    /**
     * startOdometer and endOdometer are separate text values. No difference between them is
     * derived here, and distance is a field of its own that is set independently.
     */
    private String endOdometer;
    private String enrolleeId;
    /**
     * No relation among expectAmount, paidAmount and unpaidAmount is enforced. For example,
     * setting paidAmount to a new value leaves unpaidAmount unchanged.
     */
    private String expectAmount;
    private String joinCode;
    private String modelCode;
    private String modelId;
    /**
     * This field's type resolves to the OrderModelPackageDTO declared at the end of this class,
     * not the identically shaped one nested inside PaymentExpenseDTO. The two are distinct types,
     * so an instance of one cannot be assigned to a field of the other.
     */
    private OrderModelPackageDTO orderModelPackage;
    private String paidAmount;
    /**
     * Holds the fee breakdown by reference. The getter and setter pass this same object in and
     * out, so changes made through it are visible through this bean.
     */
    private PaymentExpenseDTO paymentExpense;
    private String pickUpTime;
    private String redMoney;
    private String refundAccountAmount;
    private String refundAmount;
    private String returnTime;
    private String startOdometer;
    /**
     * The subscribe counts are text like the amounts. Nothing here checks that they are numeric or
     * non-negative.
     */
    private String subscribeAvailableCount;
    private String subscribeUnavailableCount;
    private String unpaidAmount;
    private String vin;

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

    public String getJoinCode() {
        return joinCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelId() {
        return modelId;
    }

    /**
     * Returns the stored reference itself rather than a copy, so mutating the result changes this
     * bean's package data.
     */
    public OrderModelPackageDTO getOrderModelPackage() {
        return orderModelPackage;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public PaymentExpenseDTO getPaymentExpense() {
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
     * Setters assign without any check. Passing null clears the value, and a repeated call simply
     * overwrites the earlier one.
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

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * Accepts only the outer-level OrderModelPackageDTO. A PaymentExpenseDTO.OrderModelPackageDTO
     * does not compile here even though it has the same four fields.
     */
    public void setOrderModelPackage(OrderModelPackageDTO orderModelPackage) {
        this.orderModelPackage = orderModelPackage;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    /**
     * Keeps the caller's object rather than a copy, so later changes the caller makes to it show
     * up through getPaymentExpense.
     */
    public void setPaymentExpense(PaymentExpenseDTO paymentExpense) {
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
     * Groups cost lines, payment records and rules under one object. Being static, it can be
     * created without an outer TsOrderOnwayPayInfoBean and serializes independently of one.
     */
    public static class PaymentExpenseDTO implements Serializable {

        /**
         * baseCost, disregardCost, distanceCost, timeCost, pickUpAmount, returnAmount and
         * upParkingAmount are separate strings. Nothing here adds them up or checks them against
         * the outer bean's amounts.
         */
        private String baseCost;
        private String departmentCardDiscount;
        private String disregardCost;
        private String disregardDuration;
        private String distance;
        private String distanceCost;
        private String durationTime;
        private String endOdometer;
        /**
         * Inside this class the simple name OrderModelPackageDTO refers to the class nested in
         * PaymentExpenseDTO, which shadows the outer class's type of the same name. This field and
         * the outer bean's orderModelPackage therefore have different types.
         */
        private OrderModelPackageDTO orderModelPackage;
        /**
         * Both lists stay null, not empty, until set. For Java serialization to succeed, the
         * concrete list and each element must be serializable; the element classes declared here
         * all implement Serializable.
         */
        private List<OrderPaymentsDTO> orderPayments;
        private List<PaymentChargingRulesDTO> paymentChargingRules;
        /**
         * These are single objects rather than lists, so an expense carries at most one disregard
         * block and one subscribe block.
         */
        private PaymentDisregardDTO paymentDisregard;
        private PaymentSubscribeDTO paymentSubscribe;
        private String pickUpAmount;
        private String pickUpTime;
        private String redMoney;
        private String returnAmount;
        private String returnTime;
        private String startOdometer;
        private String timeCost;
        private String upParkingAmount;

        public String getBaseCost() {
            return baseCost;
        }

        public String getDepartmentCardDiscount() {
            return departmentCardDiscount;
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

        public OrderModelPackageDTO getOrderModelPackage() {
            return orderModelPackage;
        }

        /**
         * Returns the live list, so adding or removing elements through the result changes this
         * object. The result is null if the list was never set, so check for null before
         * iterating.
         */
        public List<OrderPaymentsDTO> getOrderPayments() {
            return orderPayments;
        }

        public List<PaymentChargingRulesDTO> getPaymentChargingRules() {
            return paymentChargingRules;
        }

        public PaymentDisregardDTO getPaymentDisregard() {
            return paymentDisregard;
        }

        public PaymentSubscribeDTO getPaymentSubscribe() {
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

        public void setDepartmentCardDiscount(String departmentCardDiscount) {
            this.departmentCardDiscount = departmentCardDiscount;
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

        public void setOrderModelPackage(OrderModelPackageDTO orderModelPackage) {
            this.orderModelPackage = orderModelPackage;
        }

        /**
         * Stores the caller's list instance rather than a copy, so later changes to that list are
         * visible here.
         */
        public void setOrderPayments(List<OrderPaymentsDTO> orderPayments) {
            this.orderPayments = orderPayments;
        }

        public void setPaymentChargingRules(List<PaymentChargingRulesDTO> paymentChargingRules) {
            this.paymentChargingRules = paymentChargingRules;
        }

        public void setPaymentDisregard(PaymentDisregardDTO paymentDisregard) {
            this.paymentDisregard = paymentDisregard;
        }

        public void setPaymentSubscribe(PaymentSubscribeDTO paymentSubscribe) {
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
         * One entry of paymentChargingRules. Each entry carries its own startTime and endTime
         * strings, and nothing here orders the entries or checks that their ranges do not overlap.
         */
        public static class PaymentChargingRulesDTO implements Serializable {

            private String basicInsuranceLimitPrice;
            private String basicInsuranceUnitPrice;
            /**
             * These three disregard fields have the same names as those in PaymentDisregardDTO,
             * but they are separate values. Filling one object does not fill the other.
             */
            private String disregardLimitPrice;
            private String disregardPrice;
            private String disregardType;
            private String distanceCost;
            /**
             * endTime and startTime are free text, and no format is enforced when they are set.
             */
            private String endTime;
            private String fullInsuranceLimitPrice;
            private String fullInsuranceUnitPrice;
            /**
             * minPrice is stored as text only. Nothing in this tree applies it as a floor to any
             * cost.
             */
            private String minPrice;
            private String startTime;
            private String timeCost;

            public String getBasicInsuranceLimitPrice() {
                return basicInsuranceLimitPrice;
            }

            public String getBasicInsuranceUnitPrice() {
                return basicInsuranceUnitPrice;
            }

            public String getDisregardLimitPrice() {
                return disregardLimitPrice;
            }

            public String getDisregardPrice() {
                return disregardPrice;
            }

            public String getDisregardType() {
                return disregardType;
            }

            public String getDistanceCost() {
                return distanceCost;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getFullInsuranceLimitPrice() {
                return fullInsuranceLimitPrice;
            }

            public String getFullInsuranceUnitPrice() {
                return fullInsuranceUnitPrice;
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

            public void setBasicInsuranceLimitPrice(String basicInsuranceLimitPrice) {
                this.basicInsuranceLimitPrice = basicInsuranceLimitPrice;
            }

            public void setBasicInsuranceUnitPrice(String basicInsuranceUnitPrice) {
                this.basicInsuranceUnitPrice = basicInsuranceUnitPrice;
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

            public void setDistanceCost(String distanceCost) {
                this.distanceCost = distanceCost;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFullInsuranceLimitPrice(String fullInsuranceLimitPrice) {
                this.fullInsuranceLimitPrice = fullInsuranceLimitPrice;
            }

            public void setFullInsuranceUnitPrice(String fullInsuranceUnitPrice) {
                this.fullInsuranceUnitPrice = fullInsuranceUnitPrice;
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
         * One record in orderPayments, made up mostly of text values plus two flags of different
         * kinds.
         */
        public static class OrderPaymentsDTO implements Serializable {

            private String accountAmount;
            private String amount;
            private String amountPayable;
            private String dealTime;
            private String displayAmount;
            private String hubOrderNo;
            private String keepPromisesNo;
            /**
             * paid is a Boolean object, so it has three states: true, false, and null when never
             * set. Unboxing it in a condition such as if (getPaid()) throws NullPointerException
             * when it is null.
             */
            private Boolean paid;
            /**
             * payAmountStr, paymentTypeStr and statusStr are stored alongside amount and type.
             * Nothing here keeps these text forms consistent with those fields.
             */
            private String payAmountStr;
            private String paymentTypeStr;
            /**
             * refundBean holds a plain String, not a nested object, and like refundCash is stored
             * as given.
             */
            private String refundBean;
            private String refundCash;
            private String scene;
            /**
             * slideFlag is a primitive boolean, so unlike paid it defaults to false and can never
             * be null.
             */
            private boolean slideFlag;
            private String statusStr;
            private String tradeNo;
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

            public String getDisplayAmount() {
                return displayAmount;
            }

            public String getHubOrderNo() {
                return hubOrderNo;
            }

            public String getKeepPromisesNo() {
                return keepPromisesNo;
            }

            /**
             * Returns the wrapper exactly as stored, possibly null. Boolean.TRUE.equals(getPaid())
             * is true only for a stored true and avoids unboxing null.
             */
            public Boolean getPaid() {
                return paid;
            }

            public String getPayAmountStr() {
                return payAmountStr;
            }

            public String getPaymentTypeStr() {
                return paymentTypeStr;
            }

            public String getRefundBean() {
                return refundBean;
            }

            public String getRefundCash() {
                return refundCash;
            }

            public String getScene() {
                return scene;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getTradeNo() {
                return tradeNo;
            }

            public String getType() {
                return type;
            }

            /**
             * Because the accessor follows the isX pattern, bean-style tools that map properties
             * by accessor name see a property called slideFlag.
             */
            public boolean isSlideFlag() {
                return slideFlag;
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

            public void setDisplayAmount(String displayAmount) {
                this.displayAmount = displayAmount;
            }

            public void setHubOrderNo(String hubOrderNo) {
                this.hubOrderNo = hubOrderNo;
            }

            public void setKeepPromisesNo(String keepPromisesNo) {
                this.keepPromisesNo = keepPromisesNo;
            }

            public void setPaid(Boolean paid) {
                this.paid = paid;
            }

            public void setPayAmountStr(String payAmountStr) {
                this.payAmountStr = payAmountStr;
            }

            public void setPaymentTypeStr(String paymentTypeStr) {
                this.paymentTypeStr = paymentTypeStr;
            }

            public void setRefundBean(String refundBean) {
                this.refundBean = refundBean;
            }

            public void setRefundCash(String refundCash) {
                this.refundCash = refundCash;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            public void setSlideFlag(boolean slideFlag) {
                this.slideFlag = slideFlag;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
            }

            public void setTradeNo(String tradeNo) {
                this.tradeNo = tradeNo;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Five independent text values. subscribePrice is not computed from subscribeDistanceCost
         * or subscribeTimeCost here, so a caller who sums them must parse each one.
         */
        public static class PaymentSubscribeDTO implements Serializable {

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
         * Referenced once, from paymentDisregard. It has the same three fields as each charging
         * rule, kept as independent copies.
         */
        public static class PaymentDisregardDTO implements Serializable {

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

        /**
         * Has the same four fields as the outer bean's OrderModelPackageDTO but is a different
         * class, so converting between the two means copying each field. Code outside
         * PaymentExpenseDTO must name this one as PaymentExpenseDTO.OrderModelPackageDTO.
         */
        public static class OrderModelPackageDTO implements Serializable {

            /**
             * maxMile, maxTime and price are plain text. Nothing here checks any distance or
             * duration in the tree against these values.
             */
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
    }
    /**
     * Used by the outer bean's orderModelPackage field. Outside code that names
     * TsOrderOnwayPayInfoBean.OrderModelPackageDTO gets this class, not the one nested in
     * PaymentExpenseDTO.
     */
    public static class OrderModelPackageDTO implements Serializable{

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
}
