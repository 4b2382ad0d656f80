/*
 * Holds one subscription record as plain mutable fields. Every value except the nested calculation
 * result is a String, so numbers, times and flags arrive and leave as text, and any parsing is
 * left to the caller. The outer bean keeps totals, each-prefixed values and remain-prefixed values
 * side by side. CalculatedResultBean nests a second set of used and remaining figures plus three
 * lists of start and end step pairs. No accessor validates, converts or copies anything: each
 * getter returns exactly what the last setter stored, or null if that setter was never called.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 订阅接口-获取当前租户可用的订阅
 */
public class OrderPaymentUseableSubscribeBean {

    /**
     * A String rather than a boolean, so callers compare its text. An unset value reads as null,
     * not false.
     */
    private String availableOrNot;
    private String businessLine;
    /**
     * Null until setCalculatedResult is called, so callers must check it before reading the used
     * and remaining figures inside it.
     */
    private CalculatedResultBean calculatedResult;
    private String commonUseCoupon;
    private String commonUseMobjeBean;
    private String commonUseSetmeal;
    /**
     * Duration, guarantee and mileage each appear three times in this bean: a plain value, an
     * each-prefixed value and a remain-prefixed value. All are unparsed strings, so any arithmetic
     * between them, such as comparing remainDuration against duration, needs conversion first.
     */
    private String duration;
    private String eachDuration;
    private String eachGuarantee;
    private String eachMileage;
    /**
     * The start and end times are stored as raw text with no format enforced. Nothing here checks
     * that endTime falls after startTime.
     */
    private String endTime;
    private String guarantee;
    private String mileage;
    private String name;
    //套餐金额
    private String reducedPrice;
    private String remainDuration;
    private String remainGuarantee;
    private String remainMileage;
    /**
     * Set independently of triesLimit; nothing keeps the remaining count at or below the limit.
     */
    private String remainTriesLimit;
    private String startTime;
    private String subscribeUserId;
    private String triesLimit;
    private String type;
    /**
     * The cause and its name are separate setters, so a caller changing one must set the other to
     * keep them matching.
     */
    private String unusableCause;
    private String unusableCauseName;
    private String usageStatus;
    private String validCity;

    public String getAvailableOrNot() {
        return availableOrNot;
    }

    public void setAvailableOrNot(String availableOrNot) {
        this.availableOrNot = availableOrNot;
    }

    public String getBusinessLine() {
        return businessLine;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    /**
     * Returns the stored object itself, so changes made through the returned reference are visible
     * in this bean.
     */
    public CalculatedResultBean getCalculatedResult() {
        return calculatedResult;
    }

    public void setCalculatedResult(CalculatedResultBean calculatedResult) {
        this.calculatedResult = calculatedResult;
    }

    public String getCommonUseCoupon() {
        return commonUseCoupon;
    }

    public void setCommonUseCoupon(String commonUseCoupon) {
        this.commonUseCoupon = commonUseCoupon;
    }

    public String getCommonUseMobjeBean() {
        return commonUseMobjeBean;
    }

    public void setCommonUseMobjeBean(String commonUseMobjeBean) {
        this.commonUseMobjeBean = commonUseMobjeBean;
    }

    public String getCommonUseSetmeal() {
        return commonUseSetmeal;
    }

    public void setCommonUseSetmeal(String commonUseSetmeal) {
        this.commonUseSetmeal = commonUseSetmeal;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEachDuration() {
        return eachDuration;
    }

    public void setEachDuration(String eachDuration) {
        this.eachDuration = eachDuration;
    }

    public String getEachGuarantee() {
        return eachGuarantee;
    }

    public void setEachGuarantee(String eachGuarantee) {
        this.eachGuarantee = eachGuarantee;
    }

    public String getEachMileage() {
        return eachMileage;
    }

    public void setEachMileage(String eachMileage) {
        this.eachMileage = eachMileage;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public String getRemainDuration() {
        return remainDuration;
    }

    public void setRemainDuration(String remainDuration) {
        this.remainDuration = remainDuration;
    }

    public String getRemainGuarantee() {
        return remainGuarantee;
    }

    public void setRemainGuarantee(String remainGuarantee) {
        this.remainGuarantee = remainGuarantee;
    }

    public String getRemainMileage() {
        return remainMileage;
    }

    public void setRemainMileage(String remainMileage) {
        this.remainMileage = remainMileage;
    }

    public String getRemainTriesLimit() {
        return remainTriesLimit;
    }

    public void setRemainTriesLimit(String remainTriesLimit) {
        this.remainTriesLimit = remainTriesLimit;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubscribeUserId() {
        return subscribeUserId;
    }

    public void setSubscribeUserId(String subscribeUserId) {
        this.subscribeUserId = subscribeUserId;
    }

    public String getTriesLimit() {
        return triesLimit;
    }

    public void setTriesLimit(String triesLimit) {
        this.triesLimit = triesLimit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnusableCause() {
        return unusableCause;
    }

    public void setUnusableCause(String unusableCause) {
        this.unusableCause = unusableCause;
    }

    public String getUnusableCauseName() {
        return unusableCauseName;
    }

    public void setUnusableCauseName(String unusableCauseName) {
        this.unusableCauseName = unusableCauseName;
    }

    public String getUsageStatus() {
        return usageStatus;
    }

    public void setUsageStatus(String usageStatus) {
        this.usageStatus = usageStatus;
    }

    public String getValidCity() {
        return validCity;
    }

    public void setValidCity(String validCity) {
        this.validCity = validCity;
    }

    /**
     * Static nested, so it can be created without an outer instance. It repeats several outer
     * field names (commonUseCoupon, commonUseMobjeBean, the remain-prefixed values), but these are
     * separate fields: setting one level never updates the other.
     */
    public static class CalculatedResultBean {

        private String commonUseCoupon;
        private String commonUseMobjeBean;
        private String modelPackageDeduct;
        private String remainDuration;
        private String remainGuarantee;
        private String remainMileage;
        /**
         * The use-prefixed values sit beside the remain-prefixed ones. This bean does not derive
         * either from the other, so a caller that changes one must set the other as well.
         */
        private String useDuration;
        private String useGuarantee;
        private String useMileage;
        /**
         * Each list may be null when never set. Element order is whatever order the caller's list
         * holds.
         */
        private List<RemainDurationStepBean> remainDurationStep;
        private List<UseDurationStepBean> useDurationStep;
        private List<UseGuaranteeStepBean> useGuaranteeStep;

        public String getCommonUseCoupon() {
            return commonUseCoupon;
        }

        public void setCommonUseCoupon(String commonUseCoupon) {
            this.commonUseCoupon = commonUseCoupon;
        }

        public String getCommonUseMobjeBean() {
            return commonUseMobjeBean;
        }

        public void setCommonUseMobjeBean(String commonUseMobjeBean) {
            this.commonUseMobjeBean = commonUseMobjeBean;
        }

        public String getModelPackageDeduct() {
            return modelPackageDeduct;
        }

        public void setModelPackageDeduct(String modelPackageDeduct) {
            this.modelPackageDeduct = modelPackageDeduct;
        }

        public String getRemainDuration() {
            return remainDuration;
        }

        public void setRemainDuration(String remainDuration) {
            this.remainDuration = remainDuration;
        }

        public String getRemainGuarantee() {
            return remainGuarantee;
        }

        public void setRemainGuarantee(String remainGuarantee) {
            this.remainGuarantee = remainGuarantee;
        }

        public String getRemainMileage() {
            return remainMileage;
        }

        public void setRemainMileage(String remainMileage) {
            this.remainMileage = remainMileage;
        }

        public String getUseDuration() {
            return useDuration;
        }

        public void setUseDuration(String useDuration) {
            this.useDuration = useDuration;
        }

        public String getUseGuarantee() {
            return useGuarantee;
        }

        public void setUseGuarantee(String useGuarantee) {
            this.useGuarantee = useGuarantee;
        }

        public String getUseMileage() {
            return useMileage;
        }

        public void setUseMileage(String useMileage) {
            this.useMileage = useMileage;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this bean's contents.
         */
        public List<RemainDurationStepBean> getRemainDurationStep() {
            return remainDurationStep;
        }

        public void setRemainDurationStep(List<RemainDurationStepBean> remainDurationStep) {
            this.remainDurationStep = remainDurationStep;
        }

        public List<UseDurationStepBean> getUseDurationStep() {
            return useDurationStep;
        }

        /**
         * Stores the caller's list reference directly. Later changes to that list by the caller
         * show up through getUseDurationStep.
         */
        public void setUseDurationStep(List<UseDurationStepBean> useDurationStep) {
            this.useDurationStep = useDurationStep;
        }

        public List<UseGuaranteeStepBean> getUseGuaranteeStep() {
            return useGuaranteeStep;
        }

        public void setUseGuaranteeStep(List<UseGuaranteeStepBean> useGuaranteeStep) {
            this.useGuaranteeStep = useGuaranteeStep;
        }

        /**
         * A pair of text bounds named endDurationStep and starDurationStep. Nothing checks that
         * both are set or that the start comes before the end.
         */
        public static class RemainDurationStepBean {

            private String endDurationStep;
            private String starDurationStep;

            public String getEndDurationStep() {
                return endDurationStep;
            }

            public void setEndDurationStep(String endDurationStep) {
                this.endDurationStep = endDurationStep;
            }

            public String getStarDurationStep() {
                return starDurationStep;
            }

            public void setStarDurationStep(String starDurationStep) {
                this.starDurationStep = starDurationStep;
            }
        }

        /**
         * Same two fields as RemainDurationStepBean. Because the three step types are distinct
         * classes, a list declared for one cannot hold elements of another.
         */
        public static class UseDurationStepBean {

            private String endDurationStep;
            private String starDurationStep;

            public String getEndDurationStep() {
                return endDurationStep;
            }

            public void setEndDurationStep(String endDurationStep) {
                this.endDurationStep = endDurationStep;
            }

            public String getStarDurationStep() {
                return starDurationStep;
            }

            public void setStarDurationStep(String starDurationStep) {
                this.starDurationStep = starDurationStep;
            }
        }

        /**
         * Uses the same duration-named fields as the other step types, though it is stored in
         * useGuaranteeStep.
         */
        public static class UseGuaranteeStepBean {

            private String endDurationStep;
            private String starDurationStep;

            public String getEndDurationStep() {
                return endDurationStep;
            }

            public void setEndDurationStep(String endDurationStep) {
                this.endDurationStep = endDurationStep;
            }

            public String getStarDurationStep() {
                return starDurationStep;
            }

            public void setStarDurationStep(String starDurationStep) {
                this.starDurationStep = starDurationStep;
            }
        }
    }
}
