/*
 * Holds the fee breakdown of one order as a tree of mutable beans. The outer object carries
 * order-level amounts, trip readings and identifiers, and points to a package bean and an expense
 * bean. The expense bean in turn holds deduction and subscription sub-beans, its own package bean,
 * and lists of charging-rule and payment entries. Every class here just stores and returns values
 * through plain getters and setters, with no parsing, validation or cross-field logic. Numbers,
 * times and flags are all kept as strings, so any arithmetic, formatting or comparison is left to
 * callers.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * null. Nested beans and lists are not created here and must be set before anything reached
 * through their getters can be dereferenced.
 */
public class OrderPaymentFeeDetailsBean {
    /**
     * Counts and money values below are plain text. Nothing in this class rejects empty,
     * non-numeric or negative strings, so callers must parse defensively.
     */
    private String couponCount;//优惠券
    private String subscribeAvailableCount;//订阅可用个数
    private String redMoney; //费用包
    /**
     * Nothing ties expectAmount, actualAmount, refundAmount, paidAmount and unpaidAmount together.
     * For example, setting expectAmount to "100" and paidAmount to "60" leaves unpaidAmount at
     * whatever was last set, possibly null, rather than "40".
     */
    private String expectAmount; //应收款
    private String actualAmount; //已支付款
    private String refundAmount; //退款金额
    private String paidAmount; //实收金额
    private String unpaidAmount; // 未支付金额
    /**
     * actualAccountAmount, accountAmount and accountAmountUse are three separate fields with
     * separate accessors, and writing one never updates the others.
     */
    private String actualAccountAmount; //用户实际账户金额
    private String accountAmount; //使用账户金额
    private String accountAmountUse; //账户金额
    private String vin; //车架号
    private String enrolleeId; //npc报名id
    /**
     * cityCode and cityId, like modelCode and modelId below, are stored independently, and no
     * lookup keeps each pair consistent.
     */
    private String cityCode; //城市编码
    private String cityId;//城市
    private String modelCode;//车辆型号
    private String modelId; //车辆型号id
    /**
     * Carries no note; it is stored and returned as given, with no discount applied to any amount
     * by this class.
     */
    private String departmentCardDiscount;
    /**
     * The odometer readings and the distance are independent strings. Nothing checks that a start
     * of "1200" and an end of "1250" agree with a distance of "50"; whatever values are set are
     * kept as they are.
     */
    private String startOdometer; //开始里程
    private String endOdometer; //结束里程
    private String distance; //总行驶里程
    /**
     * Times are text in no enforced format, and durationTime is never computed from pickUpTime and
     * returnTime here.
     */
    private String pickUpTime; //取车时间
    private String returnTime; // 还车时间
    private String durationTime; // 持续时长
    private String joinCode; //参与code
    /**
     * The deductible amount and the available and unavailable subscription counts are not derived
     * from each other or from any nested subscription data.
     */
    private String canDeductibleAmount;//订阅可抵扣金额
    private String refundAccountAmount;//退回余额
    private String subscribeUnavailableCount;//订阅不可用个数
    /**
     * This paymentDisregard is a String, while PaymentExpenseBean has a field of the same name
     * typed PaymentDisregardBean. The two are unrelated, and code moving data between them cannot
     * assign one to the other.
     */
    private String paymentDisregard;
    /**
     * This is the OrderModelPackageBean declared directly in this class. It is a different type
     * from the same-named class nested in PaymentExpenseBean, even though both have identical
     * fields.
     */
    private OrderModelPackageBean orderModelPackage; //车辆包月套餐
    /**
     * Null until set; every nested deduction, subscription, rule and payment detail is reached
     * through this reference, so callers must check it first.
     */
    private PaymentExpenseBean paymentExpense; //费用明细

    public String getSubscribeUnavailableCount() {
        return subscribeUnavailableCount;
    }

    public void setSubscribeUnavailableCount(String subscribeUnavailableCount) {
        this.subscribeUnavailableCount = subscribeUnavailableCount;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getSubscribeAvailableCount() {
        return subscribeAvailableCount;
    }

    public void setSubscribeAvailableCount(String subscribeAvailableCount) {
        this.subscribeAvailableCount = subscribeAvailableCount;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public String getRefundAccountAmount() {
        return refundAccountAmount;
    }

    public void setRefundAccountAmount(String refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    public String getPaymentDisregard() {
        return paymentDisregard;
    }

    public void setPaymentDisregard(String paymentDisregard) {
        this.paymentDisregard = paymentDisregard;
    }

    public String getCanDeductibleAmount() {
        return canDeductibleAmount;
    }

    public void setCanDeductibleAmount(String canDeductibleAmount) {
        this.canDeductibleAmount = canDeductibleAmount;
    }

    public String getJoinCode() {
        return joinCode;
    }

    public void setJoinCode(String joinCode) {
        this.joinCode = joinCode;
    }

    public String getEnrolleeId() {
        return enrolleeId;
    }

    public void setEnrolleeId(String enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStartOdometer() {
        return startOdometer;
    }

    public void setStartOdometer(String startOdometer) {
        this.startOdometer = startOdometer;
    }

    public String getEndOdometer() {
        return endOdometer;
    }

    public void setEndOdometer(String endOdometer) {
        this.endOdometer = endOdometer;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getExpectAmount() {
        return expectAmount;
    }

    public void setExpectAmount(String expectAmount) {
        this.expectAmount = expectAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getActualAccountAmount() {
        return actualAccountAmount;
    }

    public void setActualAccountAmount(String actualAccountAmount) {
        this.actualAccountAmount = actualAccountAmount;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public String getAccountAmountUse() {
        return accountAmountUse;
    }

    public void setAccountAmountUse(String accountAmountUse) {
        this.accountAmountUse = accountAmountUse;
    }

    public String getDepartmentCardDiscount() {
        return departmentCardDiscount;
    }

    public void setDepartmentCardDiscount(String departmentCardDiscount) {
        this.departmentCardDiscount = departmentCardDiscount;
    }

    /**
     * Returns the outer package type. Its value is separate from paymentExpense's own
     * orderModelPackage, and either one can be null or differ from the other.
     */
    public OrderModelPackageBean getOrderModelPackage() {
        return orderModelPackage;
    }

    public void setOrderModelPackage(OrderModelPackageBean orderModelPackage) {
        this.orderModelPackage = orderModelPackage;
    }

    /**
     * Returns the stored reference itself, so changes made through it, such as replacing its
     * payment list, are seen by anyone holding this order bean.
     */
    public PaymentExpenseBean getPaymentExpense() {
        return paymentExpense;
    }

    /**
     * Stores the given bean without copying it. Passing null detaches every nested expense detail
     * from this order bean.
     */
    public void setPaymentExpense(PaymentExpenseBean paymentExpense) {
        this.paymentExpense = paymentExpense;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its name is reused by a
     * class inside PaymentExpenseBean, so code outside must write
     * OrderPaymentFeeDetailsBean.OrderModelPackageBean to get this one.
     */
    public static class OrderModelPackageBean {
        /**
         * These four values are text, and this class enforces no unit or numeric format on
         * mileage, time or price.
         */
        private String maxMile; //总里程
        private String maxTime; //总时长
        private String name; //车辆包月名字
        private String price; //车辆包月价格

        public String getMaxMile() {
            return maxMile;
        }

        public void setMaxMile(String maxMile) {
            this.maxMile = maxMile;
        }

        public String getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(String maxTime) {
            this.maxTime = maxTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Groups per-charge figures for the order. Several fields share names with outer fields, such
     * as durationTime, distance, the odometers, pick-up and return times, and redMoney, but they
     * are separate storage, so setting one never changes its twin.
     */
    public static class PaymentExpenseBean {
        private String timeCost; //时间费用
        private String baseCost; //基础费用
        private String distanceCost; //里程费用
        private String pickUpAmount; //取车停车费
        private String returnAmount; //还车停车费
        private String durationTime; //费用时长
        private String distance; //行驶里程
        /**
         * Kept apart from disregardPrice in the paymentDisregard sub-bean; nothing here copies,
         * sums or compares the two.
         */
        private String disregardCost; //减免费用
        private String disregardDuration; //减免时长
        private String startOdometer; //开始里程
        /**
         * Carries no note and is independent of the outer bean's redMoney; the two can hold
         * different values.
         */
        private String redMoney;
        private String endOdometer; //结束里程
        private String pickUpTime; //取车时间
        private String returnTime; // 还车时间
        /**
         * Stored next to pickUpAmount and returnAmount but not added into them or into any total.
         */
        private String upParkingAmount; //上线区外停车费
        private PaymentDisregardBean paymentDisregard; //费用减免
        private PaymentSubscribeBean paymentSubscribe; //订阅减免
        /**
         * The element type resolves to the PaymentChargingRulesBean declared in the outer class,
         * because PaymentExpenseBean declares no class of that name.
         */
        private List<PaymentChargingRulesBean> paymentChargingRules; //费用区间
        /**
         * Stored by reference. Null and an empty list are both possible, and the class treats them
         * no differently.
         */
        private List<OrderPaymentsBean> orderPayments; //支付明细
        /**
         * Inside PaymentExpenseBean, the simple name OrderModelPackageBean resolves to the class
         * nested here, which shadows the outer one. This field therefore cannot hold an instance
         * of the outer package type.
         */
        private OrderModelPackageBean orderModelPackage; //车辆包月套餐

        public String getTimeCost() {
            return timeCost;
        }

        public void setTimeCost(String timeCost) {
            this.timeCost = timeCost;
        }

        public String getBaseCost() {
            return baseCost;
        }

        public void setBaseCost(String baseCost) {
            this.baseCost = baseCost;
        }

        public String getDistanceCost() {
            return distanceCost;
        }

        public void setDistanceCost(String distanceCost) {
            this.distanceCost = distanceCost;
        }

        public String getPickUpAmount() {
            return pickUpAmount;
        }

        public void setPickUpAmount(String pickUpAmount) {
            this.pickUpAmount = pickUpAmount;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public String getDurationTime() {
            return durationTime;
        }

        public void setDurationTime(String durationTime) {
            this.durationTime = durationTime;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDisregardCost() {
            return disregardCost;
        }

        public void setDisregardCost(String disregardCost) {
            this.disregardCost = disregardCost;
        }

        public String getDisregardDuration() {
            return disregardDuration;
        }

        public void setDisregardDuration(String disregardDuration) {
            this.disregardDuration = disregardDuration;
        }

        public String getStartOdometer() {
            return startOdometer;
        }

        public void setStartOdometer(String startOdometer) {
            this.startOdometer = startOdometer;
        }

        public String getRedMoney() {
            return redMoney;
        }

        public void setRedMoney(String redMoney) {
            this.redMoney = redMoney;
        }

        public String getEndOdometer() {
            return endOdometer;
        }

        public void setEndOdometer(String endOdometer) {
            this.endOdometer = endOdometer;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getUpParkingAmount() {
            return upParkingAmount;
        }

        public void setUpParkingAmount(String upParkingAmount) {
            this.upParkingAmount = upParkingAmount;
        }

        public PaymentDisregardBean getPaymentDisregard() {
            return paymentDisregard;
        }

        public void setPaymentDisregard(PaymentDisregardBean paymentDisregard) {
            this.paymentDisregard = paymentDisregard;
        }

        public PaymentSubscribeBean getPaymentSubscribe() {
            return paymentSubscribe;
        }

        public void setPaymentSubscribe(PaymentSubscribeBean paymentSubscribe) {
            this.paymentSubscribe = paymentSubscribe;
        }

        /**
         * Returns the list itself, not a copy, so callers that add or remove entries change this
         * bean's list. It is null until set.
         */
        public List<PaymentChargingRulesBean> getPaymentChargingRules() {
            return paymentChargingRules;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes the caller makes to that
         * list are visible here.
         */
        public void setPaymentChargingRules(List<PaymentChargingRulesBean> paymentChargingRules) {
            this.paymentChargingRules = paymentChargingRules;
        }

        public List<OrderPaymentsBean> getOrderPayments() {
            return orderPayments;
        }

        /**
         * Same sharing rule as the charging rules: the passed list becomes this bean's list.
         */
        public void setOrderPayments(List<OrderPaymentsBean> orderPayments) {
            this.orderPayments = orderPayments;
        }

        /**
         * The return type is the package class nested in PaymentExpenseBean, not the outer one, so
         * its result cannot be passed to the outer bean's setOrderModelPackage.
         */
        public OrderModelPackageBean getOrderModelPackage() {
            return orderModelPackage;
        }

        public void setOrderModelPackage(OrderModelPackageBean orderModelPackage) {
            this.orderModelPackage = orderModelPackage;
        }

        /**
         * Holds subscription deductions as four strings. Each amount is not checked against its
         * cost, so a subscribeDistance of "10" with a subscribeDistanceCost of "0" is accepted as
         * given.
         */
        public static class PaymentSubscribeBean {
            private String subscribeDistance; //减免里程
            private String subscribeDistanceCost; //减免里程费用
            private String subscribeTime; //减免时长
            private String subscribeTimeCost; //减免时长费用

            public String getSubscribeDistance() {
                return subscribeDistance;
            }

            public void setSubscribeDistance(String subscribeDistance) {
                this.subscribeDistance = subscribeDistance;
            }

            public String getSubscribeDistanceCost() {
                return subscribeDistanceCost;
            }

            public void setSubscribeDistanceCost(String subscribeDistanceCost) {
                this.subscribeDistanceCost = subscribeDistanceCost;
            }

            public String getSubscribeTime() {
                return subscribeTime;
            }

            public void setSubscribeTime(String subscribeTime) {
                this.subscribeTime = subscribeTime;
            }

            public String getSubscribeTimeCost() {
                return subscribeTimeCost;
            }

            public void setSubscribeTimeCost(String subscribeTimeCost) {
                this.subscribeTimeCost = subscribeTimeCost;
            }
        }

        /**
         * Same four fields as the outer class's OrderModelPackageBean but a distinct type. Copying
         * between the two has to go field by field.
         */
        public static class OrderModelPackageBean {
            private String maxMile; //总里程
            private String maxTime; //总时长
            private String name; //车辆包月名字
            private String price; //车辆包月价格

            public String getMaxMile() {
                return maxMile;
            }

            public void setMaxMile(String maxMile) {
                this.maxMile = maxMile;
            }

            public String getMaxTime() {
                return maxTime;
            }

            public void setMaxTime(String maxTime) {
                this.maxTime = maxTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * disregardPrice is not capped at disregardLimitPrice here. A price of "30" with a limit
         * of "20" is stored unchanged.
         */
        public static class PaymentDisregardBean {
            private String disregardLimitPrice; //减免上限金额
            private String disregardPrice; //减免金额
            /**
             * Stored as raw text; this class defines no set of allowed values for it.
             */
            private String disregardType; //减免类型

            public String getDisregardLimitPrice() {
                return disregardLimitPrice;
            }

            public void setDisregardLimitPrice(String disregardLimitPrice) {
                this.disregardLimitPrice = disregardLimitPrice;
            }

            public String getDisregardPrice() {
                return disregardPrice;
            }

            public void setDisregardPrice(String disregardPrice) {
                this.disregardPrice = disregardPrice;
            }

            public String getDisregardType() {
                return disregardType;
            }

            public void setDisregardType(String disregardType) {
                this.disregardType = disregardType;
            }
        }

        /**
         * Describes one payment or refund entry. Several amount and type fields overlap, and no
         * value among them is derived from another.
         */
        public static class OrderPaymentsBean {
            private String accountAmount; //账户余额支付
            private String dealTime;//交易时间
            private String payAmountStr;//支付金额
            /**
             * paymentType and paymentTypeStr are separate fields, and setting one does not fill in
             * the other.
             */
            private String scene; //支付场景
            private String paymentType;//支付类型
            private String amountPayable;//应付金额（退款金额）
            private String amount;//关联支付信息付款金额
            /**
             * isRefund is text, unlike the Boolean paid below, so callers must compare its string
             * value and handle null.
             */
            private String isRefund;//是否退款
            private String type;//类型
            private String paymentTypeStr;//支付类型
            private String refundCash;//退款金额
            private String statusStr;//支付状态
            /**
             * Typed as String with no note; it is stored and returned as given.
             */
            private String refundBean;

            public String getRefundCash() {
                return refundCash;
            }

            public void setRefundCash(String refundCash) {
                this.refundCash = refundCash;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
            }

            public String getRefundBean() {
                return refundBean;
            }

            public void setRefundBean(String refundBean) {
                this.refundBean = refundBean;
            }

            public String getPaymentTypeStr() {
                return paymentTypeStr;
            }

            public void setPaymentTypeStr(String paymentTypeStr) {
                this.paymentTypeStr = paymentTypeStr;
            }

            /**
             * Boxed Boolean, so it has three states: true, false, and null when never set.
             * Unboxing it in a condition such as if (bean.getPaid()) throws NullPointerException
             * when it is null.
             */
            private Boolean paid; //是否已支付


            public String getAccountAmount() {
                return accountAmount;
            }

            public void setAccountAmount(String accountAmount) {
                this.accountAmount = accountAmount;
            }

            public String getDealTime() {
                return dealTime;
            }

            public void setDealTime(String dealTime) {
                this.dealTime = dealTime;
            }

            public String getPayAmountStr() {
                return payAmountStr;
            }

            public void setPayAmountStr(String payAmountStr) {
                this.payAmountStr = payAmountStr;
            }

            public String getScene() {
                return scene;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public String getAmountPayable() {
                return amountPayable;
            }

            public void setAmountPayable(String amountPayable) {
                this.amountPayable = amountPayable;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getIsRefund() {
                return isRefund;
            }

            public void setIsRefund(String isRefund) {
                this.isRefund = isRefund;
            }

            /**
             * Returns the boxed value as is, possibly null; Boolean.TRUE.equals(bean.getPaid())
             * treats null the same as false.
             */
            public Boolean getPaid() {
                return paid;
            }

            public void setPaid(Boolean paid) {
                this.paid = paid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * Declared in the outer class, not in PaymentExpenseBean, and used by its paymentChargingRules
     * list. Each entry's startTime and endTime are not checked for order or for overlap with other
     * entries.
     */
    public static class PaymentChargingRulesBean {
        private String startTime; //开始时间
        private String endTime; //结束时间
        private String minPrice; //最低费用
        /**
         * distanceCost and timeCost share names with PaymentExpenseBean's fields but belong to a
         * single rule entry and are not linked to them.
         */
        private String distanceCost; //单价
        private String timeCost; //单价

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getDistanceCost() {
            return distanceCost;
        }

        public void setDistanceCost(String distanceCost) {
            this.distanceCost = distanceCost;
        }

        public String getTimeCost() {
            return timeCost;
        }

        /**
         * Like every setter in this class tree, it accepts null, empty or non-numeric text without
         * complaint.
         */
        public void setTimeCost(String timeCost) {
            this.timeCost = timeCost;
        }
    }
}
