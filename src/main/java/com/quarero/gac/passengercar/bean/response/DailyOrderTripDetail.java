/*
 * Maps a daily order trip reply through Gson: times, addresses, vehicle data, fees and several
 * cost blocks. Refund, no-refund, makeup and route payment all reuse CostItemDetail, each holding
 * a status, a total and a list of name/info/value items. OrderCostDetail splits the order into
 * discounts, paid and unpaid amounts and service items. The pickup and break records share
 * VehicleValidate, while the return record uses the larger ReturnVehicleValidate.
 */
package com.quarero.gac.passengercar.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyOrderTripDetail {
    public double orderAmount;  public String startTime;
    public String vehiclePicUrl;  public String modelName;
    /**
     * Gson reads this flag from the JSON key isPackege. Renaming the field alone keeps the
     * mapping, but changing the annotation breaks it.
     */
    public String actualEndTime;  @SerializedName("isPackege")
    public boolean isPackage;
    public CostItemDetail noRefundInfo;
    public OrderCostDetail orderCostDetail;
    public double orderTotalFee;  public CostItemDetail routePaymentInfo;
    public String orderNo;  public double orderTotalAmount;
    public CostItemDetail refundInfo;
    public ReturnVehicleValidate returnVehicleValidate;
    public List<Item> orderAmountDeatil;
    public String plateNumber;
    public String orderStatus;
    public String returnAddress;
    public CostItemDetail makeupInfo;  public VehicleValidate pickUpVehicleValidate;
    public String seriesName;
    public VehicleValidate breakVehicleValidate;  public String endTime;
    public String pickUpAddress; public String actualStartTime;

    public static class CostItemDetail {
        public List<Item> detailList;  public String status;
        public double totalAmount;
    }

    public static class Item {  public String name;
        public String info;
        public double value;
    }

    public static class OrderCostDetail {  public double orderAmount;
        public double redPackageLess;  public double orderTotalAmount;
        public double couponLess;  public double amountPaid;
        public FreeServiceBean freeService;  public double cardDiscountAmount;
        public double amountPayable;  public double amountNoPay;
        public double walletLess;  public double basicInsurancePrice;
        public List<Item> serviceGuarantee;

        /**
         * CouponLessBean and FreeServiceBean declare no fields, so freeService deserializes to an
         * empty object whatever its JSON content.
         */
        public static class CouponLessBean {

        }

        public static class FreeServiceBean {
        } }

    public static class VehicleValidate {  public int id;
        public String orderNo;  public String describe;
        public String picUrl;  public int type;
    }

    public static class ReturnVehicleValidate {  public int id;
        public String returnVehicleReason;  public String describe;
        public String picUrl;  public String createDate;
        public String orderNo;  public String reason;
        public String returnVehicleReasonPicUrl;  public int type;
    } }
