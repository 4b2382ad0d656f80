/*
 * Holds an order's details as public fields: order number, amounts, insurance and card amounts,
 * and the flags and deduction amounts for wallet, coupon and red package payment. Gson annotations
 * map the JSON status value onto the nested OrderStatus enum, whose constants each carry a numeric
 * type and a display label.
 */
package com.quarero.gac.passengercar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyOrderDetailVo implements Serializable {

    public String createDate;
    public String orderNo;
    public String activityStrength;    //活动给力力度



    public String orderAmountShow;
    public double orderAmount; // 订单总金额

    /**
     * Gson reads the JSON key "status" into this field, not a key named orderStatus.
     */
    @SerializedName("status")
    public OrderStatus orderStatus;
    public double amount;  //订单总金额
    public int vehicleType;
    public int orderId;

    public double basicInsurancePrice;
    public double satisfyCardAmount;
    public int activityDeductibleAmount;

    public boolean walle; //是否使用钱包支付
    public int walletLess; //钱包抵扣

    public boolean coupon; //是否使用优惠券支付
    public boolean flagCoupon;  //是否需要再查一次优惠券
    public int couponLess; //优惠券优惠的金额

    public boolean redPackage; //是否使用红包支付
    public int redPackageLess; //红包抵扣

    public String redpacketSentence; //红包文案

    public int couponMemberId; //优惠券id





    public enum OrderStatus {
        @SerializedName("0")
        WAIT_PAYING(0,"待付款"),//待缴费

        @SerializedName("1")
        WAIT_HANDLE(1,"待送车"),//待提车

        @SerializedName("2")
        IS_HANDLING(2,"使用中"),//使用中

        @SerializedName("3")
        WAIT_CLOSE(3,"待结算"),//待结算

        @SerializedName("4")
        HAS_HANDLED(4,"已完成");//已完成

        private int type;
        private String value;
        OrderStatus(int type,String value){
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

}
