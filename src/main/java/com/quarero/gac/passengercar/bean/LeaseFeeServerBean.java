/*
 * Holds one lease fee quote: a base price, guarantee totals, account amounts, booking start and
 * end text, and a list of OrderGuaranteesDTO entries. Besides plain accessors, getFeeList turns
 * the base price and each guarantee into LeaseFeeBean display rows, getBookJs tests the booking
 * start for "23:30", getBookJsStartTime moves such a start to the next day's midnight, and
 * getFormartBookStartTime rewrites the start for display. None of these changes the data fields;
 * only getFeeList touches state, through its kept list.
 */
package com.quarero.gac.passengercar.bean;

import android.text.TextUtils;

import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaseFeeServerBean {

    /**
     * Created once and kept. Each getFeeList call clears this same list and then adds the base row
     * and every guarantee row to it.
     */
    private List<LeaseFeeBean> list = null;


    /**
     * feeList : [{"accountAmount":0,"basePriceCost":69000,"bookEndTimeLimit":"2023-05-30
     * 13:55:59","bookStartTime":"2023-05-30 12:28:48","expenses":[],"guaranteeCost":22300,"orderGuarantees":[{"deviationGuaranteeCost":0,"guaranteeAmount":0,"guaranteeCost":0,"guaranteeCount":0,"guaranteeId":"51","guaranteeName":"车辆清洁费","isMust":true,"isSingle":false,"remark":"需提供清晰的车辆和内部照片，津贴自订单结束2小时内未提交，将额外收费50元"},{"deviationGuaranteeCost":0,"guaranteeAmount":0,"guaranteeCost":0,"guaranteeCount":0,"guaranteeId":"52","guaranteeName":"满油归还保障金","isMust":true,"isSingle":false,"remark":"车辆未保持满油归还，取车点立刻以市场最低价收取所欠"},{"deviationGuaranteeCost":0,"guaranteeAmount":0,"guaranteeCost":22300,"guaranteeCount":0,"guaranteeId":"64","guaranteeName":"步路通e保","isMust":true,"isSingle":false,"remark":"意外保障相关"},{"deviationGuaranteeCost":0,"guaranteeAmount":0,"guaranteeCost":0,"guaranteeCount":0,"guaranteeId":"65","guaranteeName":"车辆损失全额保障金","isMust":true,"isSingle":false,"remark":"订单结束后30天，合规使用期间若车险无法理赔的损失，中介最多可退还的保障金额度"},{"deviationGuaranteeCost":0,"guaranteeAmount":0,"guaranteeCost":0,"guaranteeCount":0,"guaranteeId":"66","guaranteeName":"车辆贬值缺损保障金","isMust":false,"isSingle":true,"remark":"订单归还过程中，若车辆出现贬值缺失，中介不需要应付的损失用金额度"},{"deviationGuaranteeCost":0,"guaranteeAmount":0,"guaranteeCost":0,"guaranteeCount":0,"guaranteeId":"69","guaranteeName":"违章保障金","isMust":true,"isSingle":false,"remark":"若存在违章费用，则从此处拓支,不足部分由用户补缴"}],"seriesId":"GL6","serviceConfigId":"63","unpaidCost":0,"useAccountAmount":0,"version":"7.14.4"}]
     */


    private int accountAmount;
    /**
     * getFeeList passes basePriceCost through MoneyUtils.toYuanDouble; the top-level guaranteeCost
     * is never read there, since each row uses its entry's own guaranteeCost.
     */
    private int basePriceCost;
    private String bookEndTimeLimit;
    /**
     * The parsing methods below expect "yyyy-MM-dd HH:mm:ss"; a start in any other shape makes
     * them throw.
     */
    private String bookStartTime;
    private int guaranteeCost;
    private String seriesId;
    private String serviceConfigId;
    private int unpaidCost;
    private int useAccountAmount;
    private String version;
    private List<?> expenses;
    private List<OrderGuaranteesDTO> orderGuarantees;

    public int getAccountAmount() {
        return accountAmount;
    }

    public int getBasePriceCost() {
        return basePriceCost;
    }

    public String getBookEndTimeLimit() {
        return bookEndTimeLimit;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public int getGuaranteeCost() {
        return guaranteeCost;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getServiceConfigId() {
        return serviceConfigId;
    }

    public int getUnpaidCost() {
        return unpaidCost;
    }

    public int getUseAccountAmount() {
        return useAccountAmount;
    }

    public String getVersion() {
        return version;
    }

    public List<?> getExpenses() {
        return expenses;
    }

    public List<OrderGuaranteesDTO> getOrderGuarantees() {
        return orderGuarantees;
    }

    public void setAccountAmount(int accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setBasePriceCost(int basePriceCost) {
        this.basePriceCost = basePriceCost;
    }

    public void setBookEndTimeLimit(String bookEndTimeLimit) {
        this.bookEndTimeLimit = bookEndTimeLimit;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public void setGuaranteeCost(int guaranteeCost) {
        this.guaranteeCost = guaranteeCost;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setServiceConfigId(String serviceConfigId) {
        this.serviceConfigId = serviceConfigId;
    }

    public void setUnpaidCost(int unpaidCost) {
        this.unpaidCost = unpaidCost;
    }

    public void setUseAccountAmount(int useAccountAmount) {
        this.useAccountAmount = useAccountAmount;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setExpenses(List<?> expenses) {
        this.expenses = expenses;
    }

    public void setOrderGuarantees(List<OrderGuaranteesDTO> orderGuarantees) {
        this.orderGuarantees = orderGuarantees;
    }

    /**
     * False for a null or empty start; otherwise true whenever "23:30" appears anywhere in the
     * string, a plain substring test with no parsing.
     */
    public boolean getBookJs(){
        if(TextUtils.isEmpty(bookStartTime)) return false;

        return bookStartTime.contains("23:30");
    }
    /**
     * Unlike getBookJs this has no null check, so bookStartTime must be set first or contains
     * throws NullPointerException. A start containing "23:30" is parsed, moved ahead one day and
     * set to midnight; any other start is returned unchanged.
     */
    public String getBookJsStartTime(){
        if(bookStartTime.contains("23:30")){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date;
            try {
                date = simpleDateFormat.parse(bookStartTime);

            } catch (ParseException e) {
                // Wrapped in an unchecked RuntimeException, so callers need no throws clause but a
                // malformed start stops the call.
                throw new RuntimeException(e);
            }
             // 1000 * 60 * 60 * 24 is 86,400,000 ms, which fits in int and widens to long when
             // added; a start at 23:30:00 moves 24 hours ahead into the next calendar day.
             Long mTime = date.getTime() + 1000 * 60 * 60 * 24;
            Date mDate = new Date(mTime);
            // Only the new date is formatted and " 00:00:00" is appended, so the result keeps the
            // input pattern and reads as midnight of the day after the original start.
            return new SimpleDateFormat("yyyy-MM-dd").format(mDate)+" 00:00:00";
        }else {
            return bookStartTime;
        }
    }
    /**
     * Rows come out in a fixed order: the base rental row first, then one row per guarantee in
     * list order; with a null or empty orderGuarantees only the base row is returned.
     */
    public List<LeaseFeeBean> getFeeList() {
        if(list ==null) {
            list = new ArrayList<>();
        }
        // Since the same instance is cleared, a list a caller kept from an earlier call is emptied
        // and refilled as well; copy it if a stable snapshot is needed.
        list.clear();
        double v1 = MoneyUtils.toYuanDouble(basePriceCost);
        // Java's double-to-string rules apply, so a value of 690.0 prints as "￥690.0元" with the .0
        // kept.
        list.add(new LeaseFeeBean("车辆租赁费","￥"+v1+"元"));

        if(orderGuarantees!=null && orderGuarantees.size()>0){
            for (int i = 0; i < orderGuarantees.size(); i++) {
                // Only guaranteeName and guaranteeCost are used; a zero cost still yields a row,
                // and duplicate names yield duplicate rows.
                double v = MoneyUtils.toYuanDouble(orderGuarantees.get(i).getGuaranteeCost());
                list.add(new LeaseFeeBean(orderGuarantees.get(i).getGuaranteeName(),"￥"+v+"元"));
            }
        }

        return list;
    }

    /**
     * Parses the start as "yyyy-MM-dd HH:mm:ss" and reprints it as "yyyy年MM月dd日 HH:mm", dropping
     * seconds: 12:28:48 becomes 12:28. A parse failure is rethrown unchecked.
     */
    public String getFormartBookStartTime(){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date;
        try {
            date = inputFormat.parse(bookStartTime);
        return outputFormat.format(date);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One guarantee line of the quote; this class reads only guaranteeName and guaranteeCost from
     * it, in getFeeList.
     */
    public static class OrderGuaranteesDTO {
        /**
         * deviationGuaranteeCost : 0
         * guaranteeAmount : 0
         * guaranteeCost : 0
         * guaranteeCount : 0.0
         * guaranteeId : 51
         * guaranteeName : 车辆清洁费
         * isMust : true
         * isSingle : false
         * remark : 需提供清晰的车辆和内部照片，津贴自订单结束2小时内未提交，将额外收费50元
         */

        private int deviationGuaranteeCost;
        private int guaranteeAmount;
        private int guaranteeCost;
        /**
         * The one non-integer number here: a double, while the cost and amount fields are int.
         */
        private double guaranteeCount;
        private String guaranteeId;
        private String guaranteeName;
        private boolean isMust;
        private boolean isSingle;
        private String remark;

        public int getDeviationGuaranteeCost() {
            return deviationGuaranteeCost;
        }

        public int getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public int getGuaranteeCost() {
            return guaranteeCost;
        }

        public double getGuaranteeCount() {
            return guaranteeCount;
        }

        public String getGuaranteeId() {
            return guaranteeId;
        }

        public String getGuaranteeName() {
            return guaranteeName;
        }

        public boolean isIsMust() {
            return isMust;
        }

        public boolean isIsSingle() {
            return isSingle;
        }

        public String getRemark() {
            return remark;
        }

        public void setDeviationGuaranteeCost(int deviationGuaranteeCost) {
            this.deviationGuaranteeCost = deviationGuaranteeCost;
        }

        public void setGuaranteeAmount(int guaranteeAmount) {
            this.guaranteeAmount = guaranteeAmount;
        }

        public void setGuaranteeCost(int guaranteeCost) {
            this.guaranteeCost = guaranteeCost;
        }

        public void setGuaranteeCount(double guaranteeCount) {
            this.guaranteeCount = guaranteeCount;
        }

        public void setGuaranteeId(String guaranteeId) {
            this.guaranteeId = guaranteeId;
        }

        public void setGuaranteeName(String guaranteeName) {
            this.guaranteeName = guaranteeName;
        }

        public void setIsMust(boolean isMust) {
            this.isMust = isMust;
        }

        public void setIsSingle(boolean isSingle) {
            this.isSingle = isSingle;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
