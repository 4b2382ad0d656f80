/*
 * Holds one rental reservation order as a flat set of fields, filled by setters, by the static
 * fromReservationUserOrder converter from a ReservationUserOrder, or by reading back a Parcel. The
 * converter always marks the order as business type 2, and that value then decides what
 * getEndEnergyPercent and isBusinessTypeDZ report. Status helpers combine the status and
 * paymentStatus strings to tell callers whether an order is ready for pick-up, is booked and paid,
 * or should offer payment. Instances cross Android component boundaries through writeToParcel and
 * the Parcel constructor, which must keep the same field order; several fields, including the
 * public time and amount fields, are not carried across.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveOrderStatus;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ReservationOrder implements Parcelable {

    private int orderSecond;
    private double estimates;
    private double estimateTimeCost;
    private double estimateDistanceCost;
    /**
     * Value 2 makes getEndEnergyPercent read oil or surplusElectric and makes isBusinessTypeDZ
     * true; fromReservationUserOrder always sets 2.
     */
    private int businessType;
    private String tag;// 标签
    private int id;// 预约id
    private String no;// 预约编号
    private String status;// 预约状态
    private String vehicleNo;// 车俩编号、vin虚拟编号
    private String vehicleBrandName;// 车型品牌
    private String vehicleSeriesName;// 车型名称
    private String plateLicenseNo;// 车牌号
    private String vehiclePicUrlId;// 车型图片
    private String reservationLocationNo;// 预约地编号
    private String reservationLocationName;// 预约地名称
    private double reservationLocationLongitude;// 预约地经度
    private double reservationLocationLatitude;// 预约地纬度
    private String returnLocationName;// 还车地地名称
    private double returnLocationLongitude;// 还车地经度
    private double returnLocationLatitude;// 还车地纬度
    private String returnPlace;// 还车地
    /**
     * Neither written to the parcel nor set by fromReservationUserOrder, which puts the created
     * date into reservationTime instead, so it is 0 unless a setter fills it.
     */
    private long createdDate;
    /**
     * fromReservationUserOrder fills this by parsing the source's created-date string with
     * getString2Long, so a non-numeric string leaves 0.
     */
    private long reservationTime;// 预约时间
    /**
     * Starts at 0 and is parceled, unlike the public pickUpTime field further down, which the
     * converter fills instead.
     */
    private long pickedUpTime = 0;
    private long droppedOffTime = 0;
    /**
     * fromReservationUserOrder divides the source's remaining pick-up value by 1000 with integer
     * division, so 90500 becomes 90.
     */
    private long countDownTime;// 预约倒计时时间
    /**
     * fromReservationUserOrder stores the source's total mileage divided by 1000, truncated, so
     * "12345" becomes 12.
     */
    private int endOdometer;
    /**
     * When built by fromReservationUserOrder, holds the whole-number part of the source value as a
     * string, for example 87.6 becomes "87"; a value that cannot be parsed leaves null.
     */
    private String startEnergyPercent;// 开始百分比
    private String endEnergyPercent;// 结束百分比
    /**
     * Truncated to a whole-number string by fromReservationUserOrder; getEndEnergyPercent returns
     * it for business type 2 when vehicleDynamicModel is "OIL".
     */
    private String oil;// 结束百分比
    /**
     * Truncated to a whole-number string by fromReservationUserOrder; getEndEnergyPercent returns
     * it for business type 2 when vehicleDynamicModel is anything but "OIL", null included.
     */
    private String surplusElectric;// 结束百分比
    private int odometer;// 里程数
    private int time;// 用车时长
    /**
     * fromReservationUserOrder sets this from the unpaid amount through MoneyUtils.toYuanDouble
     * only when calculation data is present; otherwise it stays 0.
     */
    private double payment;// 待付款
    private double timeCost;// 用车时长费用
    private double distanceCost;// 里程费
    private double minPrice;// 普通套餐基础费
    private boolean comment;// 评论
    private int score;// 评论星级
    private String content;// 评论内容
    /**
     * fromReservationUserOrder parses the source's surplus mileage string into this; a non-integer
     * string such as "12.5" gives 0.
     */
    private int sustainedMileage;// 续航里程
    private String vehicleOrganizationName;// 车辆所在组织
    private double disregardCost;
    private String pickUpPlace;// 取车地ID
    private String pickUpLocationName;// 取车地名称
    /**
     * fromReservationUserOrder writes the same parsed value here and into
     * reservationLocationLongitude, and does the same for latitude.
     */
    private double longitude;// 用户获取车辆状态经度
    private double latitude;// 用户获取车辆状态纬度
    private boolean peccancyStatus;
    private int seatNumber;// 座位数
    private boolean inCity;


    /**
     * 取车方式
     */
    private String useType;
    private ModelPackageBean modelPackageInfo;// 车型套餐

    /**
     * Compared with "OIL" by isOil and getEndEnergyPercent through null-safe ObjectUtils.equals,
     * so null counts as not oil.
     */
    private String vehicleDynamicModel ;
    private String vehicleVin ;
    /**
     * Starts as an empty string, but reading a parcel overwrites it with whatever was written,
     * null included.
     */
    private String operatorCode="";
    private String vehicleCityCode;
    /**
     * writeTypedList and createTypedArrayList carry a null list across as null, so readers must
     * check for null as well as empty.
     */
    private List<OrderChargingRules> orderChargingRules ;

    /**
     * Combined with status by dzPickUpControllerCar, dzBookTakeCar and needShowPay; it is
     * parceled, while evaluationStatus below is not.
     */
    private String paymentStatus; //支付状态
    private String evaluationStatus; //评价状态
    /**
     * These public time fields are set directly by fromReservationUserOrder and are not parceled,
     * so they read as null or 0 on the receiving side of a parcel.
     */
    public String orderStatus;
    public long orderTime;
    public long bookPickUpTime ; //预约取车时间
    public long bookReturnTime ;//预约还车时间
    public long pickUpTime ; //实际取车时间
    public long returnTime ; //实际还车时间

    /**
     * actualAmount, refundAmount, refundAccountAmount, seriesName, vehicleSeries and both outlet
     * fields are not written to the parcel either.
     */
    public double actualAmount; //实际费用
    private String refundAmount; //退款金额
    private String refundAccountAmount; //退款金额
    private String disregardType;
    private double limitPrice;   //限制金额
    private double unitPrice;   //单价金额
    private double needPayAmount ;//待支付金额
    private String seriesName ;//车系名称
    public String vehicleSeries ;

    public String pickUpOutlet;//取车网点
    public String returnOutlet;//还车网点
    /**
     * Parceled as a single byte; the reader treats only 1 as true.
     */
    private boolean isNewOrder;//是否是正在进行的预约
    private String reset;
    private int chargeRedCount;



    public String getVehicleCityCode() {
        return vehicleCityCode;
    }

    public void setVehicleCityCode(String vehicleCityCode) {
        this.vehicleCityCode = vehicleCityCode;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundAccountAmount() {
        return refundAccountAmount;
    }

    public void setRefundAccountAmount(String refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public List<OrderChargingRules> getOrderChargingRules() {
        return orderChargingRules;
    }

    public void setOrderChargingRules(List<OrderChargingRules> orderChargingRules) {
        this.orderChargingRules = orderChargingRules;
    }

    public String getVehicleDynamicModel() {
        return vehicleDynamicModel;
    }

    public void setVehicleDynamicModel(String vehicleDynamicModel) {
        this.vehicleDynamicModel = vehicleDynamicModel;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public ModelPackageBean getModelPackageInfo() {
        return modelPackageInfo;
    }

    public void setModelPackageInfo(ModelPackageBean modelPackageInfo) {
        this.modelPackageInfo = modelPackageInfo;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public boolean isPeccancyStatus() {
        return peccancyStatus;
    }

    public void setPeccancyStatus(boolean peccancyStatus) {
        this.peccancyStatus = peccancyStatus;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPickUpPlace() {
        return pickUpPlace;
    }

    public void setPickUpPlace(String pickUpPlace) {
        this.pickUpPlace = pickUpPlace;
    }

    public String getPickUpLocationName() {
        return pickUpLocationName;
    }

    public void setPickUpLocationName(String pickUpLocationName) {
        this.pickUpLocationName = pickUpLocationName;
    }

    public double getDisregardCost() {
        return disregardCost;
    }

    public void setDisregardCost(double disregardCost) {
        this.disregardCost = disregardCost;
    }

    public int getOrderSecond() {
        return orderSecond;
    }

    public void setOrderSecond(int orderSecond) {
        this.orderSecond = orderSecond;
    }

    public double getEstimates() {
        return estimates;
    }

    public void setEstimates(double estimates) {
        this.estimates = estimates;
    }

    public double getEstimateTimeCost() {
        return estimateTimeCost;
    }

    public void setEstimateTimeCost(double estimateTimeCost) {
        this.estimateTimeCost = estimateTimeCost;
    }

    public double getEstimateDistanceCost() {
        return estimateDistanceCost;
    }

    public void setEstimateDistanceCost(double estimateDistanceCost) {
        this.estimateDistanceCost = estimateDistanceCost;
    }

    public String getVehicleOrganizationName() {
        return vehicleOrganizationName;
    }

    public void setVehicleOrganizationName(String vehicleOrganizationName) {
        this.vehicleOrganizationName = vehicleOrganizationName;
    }

    public int getSustainedMileage() {
        return sustainedMileage;
    }

    public void setSustainedMileage(int sustainedMileage) {
        this.sustainedMileage = sustainedMileage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(double timeCost) {
        this.timeCost = timeCost;
    }

    public double getDistanceCost() {
        return distanceCost;
    }

    public void setDistanceCost(double distanceCost) {
        this.distanceCost = distanceCost;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleBrandName() {
        return vehicleBrandName;
    }

    public void setVehicleBrandName(String vehicleBrandName) {
        this.vehicleBrandName = vehicleBrandName;
    }

    public String getVehiclePicUrlId() {
        return vehiclePicUrlId;
    }

    public void setVehiclePicUrlId(String vehiclePicUrlId) {
        this.vehiclePicUrlId = vehiclePicUrlId;
    }

    public String getReservationLocationNo() {
        return reservationLocationNo;
    }

    public void setReservationLocationNo(String reservationLocationNo) {
        this.reservationLocationNo = reservationLocationNo;
    }

    public String getReservationLocationName() {
        return reservationLocationName;
    }

    public void setReservationLocationName(String reservationLocationName) {
        this.reservationLocationName = reservationLocationName;
    }

    public double getReservationLocationLongitude() {
        return reservationLocationLongitude;
    }

    public void setReservationLocationLongitude(double reservationLocationLongitude) {
        this.reservationLocationLongitude = reservationLocationLongitude;
    }

    public double getReservationLocationLatitude() {
        return reservationLocationLatitude;
    }

    public void setReservationLocationLatitude(double reservationLocationLatitude) {
        this.reservationLocationLatitude = reservationLocationLatitude;
    }

    public String getReturnLocationName() {
        return returnLocationName;
    }

    public void setReturnLocationName(String returnLocationName) {
        this.returnLocationName = returnLocationName;
    }

    public double getReturnLocationLongitude() {
        return returnLocationLongitude;
    }

    public void setReturnLocationLongitude(double returnLocationLongitude) {
        this.returnLocationLongitude = returnLocationLongitude;
    }

    public double getReturnLocationLatitude() {
        return returnLocationLatitude;
    }

    public void setReturnLocationLatitude(double returnLocationLatitude) {
        this.returnLocationLatitude = returnLocationLatitude;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(long reservationTime) {
        this.reservationTime = reservationTime;
    }

    public long getPickedUpTime() {
        return pickedUpTime;
    }

    public void setPickedUpTime(long pickedUpTime) {
        this.pickedUpTime = pickedUpTime;
    }

    public long getDroppedOffTime() {
        return droppedOffTime;
    }

    public void setDroppedOffTime(long droppedOffTime) {
        this.droppedOffTime = droppedOffTime;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public int getEndOdometer() {
        return endOdometer;
    }

    public void setEndOdometer(int endOdometer) {
        this.endOdometer = endOdometer;
    }

    public String getStartEnergyPercent() {
        return startEnergyPercent;
    }

    public void setStartEnergyPercent(String startEnergyPercent) {
        this.startEnergyPercent = startEnergyPercent;
    }

    /**
     * For business type 2 the end level comes from oil or surplusElectric, chosen by ObjectUtils.equals("OIL",
     * vehicleDynamicModel); endEnergyPercent is returned only for other business types, so
     * setEndEnergyPercent has no effect on what type 2 reports.
     */
    public String getEndEnergyPercent() {
        if(getBusinessType()==2){
            // Same comparison as isOil; a vehicleDynamicModel of null or any value other than
            // "OIL" falls through to surplusElectric.
            if(ObjectUtils.equals("OIL",vehicleDynamicModel)){
                return oil;
            }else{
                return surplusElectric;
            }
        }
        return endEnergyPercent;
    }

    public void setEndEnergyPercent(String endEnergyPercent) {
        this.endEnergyPercent = endEnergyPercent;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isInCity() {
        return inCity;
    }

    public void setInCity(boolean inCity) {
        this.inCity = inCity;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getSurplusElectric() {
        return surplusElectric;
    }

    public void setSurplusElectric(String surplusElectric) {
        this.surplusElectric = surplusElectric;
    }

    public String getDisregardType() {
        return disregardType;
    }

    public void setDisregardType(String disregardType) {
        this.disregardType = disregardType;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public String getVehicleSeriesName() {
        return vehicleSeriesName;
    }

    public void setVehicleSeriesName(String vehicleSeriesName) {
        this.vehicleSeriesName = vehicleSeriesName;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setNewOrder(boolean newOrder) {
        isNewOrder = newOrder;
    }

    public String getReset() {
        return reset;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }

    /**
     * 取车状态且已付款
     */
    public Boolean dzPickUpControllerCar(){
        // Literal strings sit on the left of equals, so a null status or paymentStatus gives false
        // rather than throwing; the boxed Boolean is never null.
        return "PICK_UP".equals(status)&& "BOOK_PAID".equals(paymentStatus);
    }

    /**
     * 预约状态且已付款
     */
    public Boolean dzBookTakeCar(){
        // Same pattern as dzPickUpControllerCar with the "BOOK" status; both status and
        // paymentStatus must match for true.
        return "BOOK".equals(status)&& "BOOK_PAID".equals(paymentStatus);
    }

    /**
     * 是否显示支付
     */
    public Boolean needShowPay(){
        // True only when status equals the payable constant and paymentStatus is one of three
        // states: unpaid, paying or pay failed; any other payment state, such as paid, hides
        // payment.
        return ReserveOrderStatus.ORDER_STATUS_PAYABLE.equals(status)&&
                (ReserveOrderStatus.PAYMENT_STATUS_UNPAID.equals(paymentStatus)||
                        ReserveOrderStatus.PAYMENT_STATUS_PAYING.equals(paymentStatus)||
                        ReserveOrderStatus.PAYMENT_STATUS_PAY_FAILED.equals(paymentStatus));
    }

    public boolean isBusinessTypeDZ(){
        // True for every order built by fromReservationUserOrder, since that converter always sets
        // business type 2.
        return getBusinessType()==2;
    }
    public boolean isOil(){
        return ObjectUtils.equals("OIL",vehicleDynamicModel);
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getChargeRedCount() {
        return chargeRedCount;
    }

    public void setChargeRedCount(int chargeRedCount) {
        this.chargeRedCount = chargeRedCount;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public double getNeedPayAmount() {
        return needPayAmount;
    }

    public void setNeedPayAmount(double needPayAmount) {
        this.needPayAmount = needPayAmount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
    /*时间转换*/
    public static long getString2Long(String value){
        // Returns 0 for null, empty or unparseable text; decimals such as "12.5" and values
        // outside the long range throw inside parseLong and also give 0.
        long result = 0L;
        if(value != null && !value.isEmpty()){
            try {
                result = Long.parseLong(value);
            } catch (Exception e) {

            }
        }
        return result;
    }

    /*Double转换*/
    public static double getString2Double(String value){
        // Returns 0 for null, empty or unparseable text; parseDouble accepts forms like "3", "3.5"
        // or "1e2", giving 3.0, 3.5 and 100.0.
        double result = 0;
        if(value != null && !value.isEmpty()){
            try {
                result = Double.parseDouble(value);
            } catch (Exception e) {

            }
        }
        return result;
    }
    /*Int转换*/
    public static int getString2Int(String value){
        // Returns 0 for null, empty or unparseable text; "3" gives 3, while "3.0" and out-of-range
        // values such as "99999999999" throw inside parseInt and give 0.
        int result = 0;
        if(value != null && !value.isEmpty()){
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {

            }
        }
        return result;
    }
    /**
     * Null, empty input or any exception thrown by TimeUtils.string2Millis gives 0.
     */
    public static long getString2Millis(String value){
        long result = 0;
        if(value != null && !value.isEmpty()) {
            try {
                result = TimeUtils.string2Millis(value);
            } catch (Exception e) {

            }
        }
        return result;
    }
    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back one for one;
     * adding, removing or reordering a write here without the same change there shifts every later
     * field. Fields not written here, such as the public time fields, come back as their defaults
     * after a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitives, strings and nested objects are written in a single sequence with no field
        // tags, so only position identifies each value.
        dest.writeInt(this.orderSecond);
        dest.writeDouble(this.estimates);
        dest.writeDouble(this.estimateTimeCost);
        dest.writeDouble(this.estimateDistanceCost);
        dest.writeString(this.tag);
        dest.writeInt(this.id);
        dest.writeString(this.no);
        dest.writeString(this.status);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.vehicleBrandName);
        dest.writeString(this.vehicleSeriesName);
        dest.writeString(this.plateLicenseNo);
        dest.writeString(this.vehiclePicUrlId);
        dest.writeString(this.reservationLocationNo);
        dest.writeString(this.reservationLocationName);
        dest.writeDouble(this.reservationLocationLongitude);
        dest.writeDouble(this.reservationLocationLatitude);
        dest.writeString(this.returnLocationName);
        dest.writeDouble(this.returnLocationLongitude);
        dest.writeDouble(this.returnLocationLatitude);
        dest.writeLong(this.reservationTime);
        dest.writeLong(this.pickedUpTime);
        dest.writeLong(this.droppedOffTime);
        dest.writeInt(this.endOdometer);
        dest.writeString(this.startEnergyPercent);
        dest.writeString(this.endEnergyPercent);
        dest.writeInt(this.odometer);
        dest.writeInt(this.time);
        dest.writeDouble(this.payment);
        dest.writeDouble(this.timeCost);
        dest.writeDouble(this.distanceCost);
        dest.writeDouble(this.minPrice);
        // Booleans travel as one byte, 1 for true and 0 for false, because the reader decodes them
        // with readByte.
        dest.writeByte(this.comment ? (byte) 1 : (byte) 0);
        dest.writeInt(this.score);
        dest.writeString(this.content);
        dest.writeInt(this.sustainedMileage);
        dest.writeString(this.vehicleOrganizationName);
        dest.writeDouble(this.disregardCost);
        dest.writeString(this.pickUpPlace);
        dest.writeString(this.returnPlace);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeByte(this.peccancyStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.seatNumber);
        dest.writeByte(this.inCity ? (byte) 1 : (byte) 0);
        // Writes the nested package object, or a null marker, using the same flags so the bean's
        // own writeToParcel decides its contents.
        dest.writeParcelable(this.modelPackageInfo,flags);
        dest.writeString(this.useType);
        dest.writeString(this.vehicleDynamicModel);
        dest.writeString(this.vehicleVin);
        dest.writeString(this.vehicleCityCode);
        dest.writeString(this.operatorCode);
        // Must stay paired with createTypedArrayList and OrderChargingRules.CREATOR in the reader.
        dest.writeTypedList(this.orderChargingRules);
        dest.writeString(this.disregardType);
        dest.writeDouble(this.limitPrice);
        dest.writeDouble(this.unitPrice);
        dest.writeDouble(this.needPayAmount);
        dest.writeString(this.reset);
        dest.writeInt(this.chargeRedCount);
        dest.writeInt(this.businessType);
        dest.writeByte(this.isNewOrder ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentStatus);
        dest.writeString(this.oil);
        dest.writeString(this.surplusElectric);
        dest.writeLong(this.countDownTime);
    }

    /**
     * Leaves every field at its declared default: 0, false, null, or an empty operatorCode;
     * fromReservationUserOrder starts from this.
     */
    public ReservationOrder() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; a type or position mismatch
     * here silently fills later fields with wrong data instead of failing.
     */
    protected ReservationOrder(Parcel in) {
        this.orderSecond = in.readInt();
        this.estimates = in.readDouble();
        this.estimateTimeCost = in.readDouble();
        this.estimateDistanceCost = in.readDouble();
        this.tag = in.readString();
        this.id = in.readInt();
        this.no = in.readString();
        this.status = in.readString();
        this.vehicleNo = in.readString();
        this.vehicleBrandName = in.readString();
        this.vehicleSeriesName = in.readString();
        this.plateLicenseNo = in.readString();
        this.vehiclePicUrlId = in.readString();
        this.reservationLocationNo = in.readString();
        this.reservationLocationName = in.readString();
        this.reservationLocationLongitude = in.readDouble();
        this.reservationLocationLatitude = in.readDouble();
        this.returnLocationName = in.readString();
        this.returnLocationLongitude = in.readDouble();
        this.returnLocationLatitude = in.readDouble();
        this.reservationTime = in.readLong();
        this.pickedUpTime = in.readLong();
        this.droppedOffTime = in.readLong();
        this.endOdometer = in.readInt();
        this.startEnergyPercent = in.readString();
        this.endEnergyPercent = in.readString();
        this.odometer = in.readInt();
        this.time = in.readInt();
        this.payment = in.readDouble();
        this.timeCost = in.readDouble();
        this.distanceCost = in.readDouble();
        this.minPrice = in.readDouble();
        this.comment = in.readByte() != 0;
        this.score = in.readInt();
        this.content = in.readString();
        this.sustainedMileage = in.readInt();
        this.vehicleOrganizationName = in.readString();
        this.disregardCost = in.readDouble();
        this.pickUpPlace = in.readString();
        this.returnPlace = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.peccancyStatus = in.readByte() != 0;
        this.seatNumber = in.readInt();
        this.inCity = in.readByte() != 0;
        // The bean's class loader is passed so the nested Parcelable type can be resolved when the
        // parcel is read in another component.
        this.modelPackageInfo = in.readParcelable(ModelPackageBean.class.getClassLoader());
        this.useType = in.readString();
        this.vehicleDynamicModel = in.readString();
        this.vehicleVin = in.readString();
        this.vehicleCityCode = in.readString();
        this.operatorCode = in.readString();
        this.orderChargingRules = in.createTypedArrayList(OrderChargingRules.CREATOR);
        this.disregardType = in.readString();
        this.limitPrice = in.readDouble();
        this.unitPrice = in.readDouble();
        this.needPayAmount = in.readDouble();
        this.reset = in.readString();
        this.chargeRedCount = in.readInt();
        this.businessType = in.readInt();
        // Compares with 1 where the other booleans use != 0; since the writer only emits 0 or 1,
        // both give the same result.
        this.isNewOrder = in.readByte()==1;
        this.paymentStatus = in.readString();
        this.oil = in.readString();
        this.surplusElectric = in.readString();
        this.countDownTime = in.readLong();
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel and newArray to size
     * arrays of this type.
     */
    public static final Creator<ReservationOrder> CREATOR = new Creator<ReservationOrder>() {
        @Override
        public ReservationOrder createFromParcel(Parcel source) {
            return new ReservationOrder(source);
        }

        @Override
        public ReservationOrder[] newArray(int size) {
            return new ReservationOrder[size];
        }
    };

    /**
     * Copies a ReservationUserOrder into a new ReservationOrder, always as business type 2; each
     * nested source block is copied only when present, so missing blocks leave the matching fields
     * at their defaults.
     */
    public static ReservationOrder fromReservationUserOrder(ReservationUserOrder order){
        ReservationOrder reservationOrder = new ReservationOrder();
        reservationOrder.setBusinessType(2);
        // Skipped when the remaining time is empty per ObjectUtils.isEmpty, which leaves
        // countDownTime at 0.
        if(!ObjectUtils.isEmpty(order.getBookPickUpRemaining())){
            reservationOrder.setCountDownTime(order.getBookPickUpRemaining()/1000);
        }
        reservationOrder.setVehicleCityCode(order.getCityCode());
        // Assigns the public time fields directly; these bypass the parceled pickedUpTime and
        // droppedOffTime fields, which stay 0.
        reservationOrder.pickUpTime = order.getPickUpTime();
        reservationOrder.returnTime = order.getReturnTime();
        reservationOrder.bookPickUpTime = order.getBookPickUpTime();
        reservationOrder.bookReturnTime = order.getBookReturnTime();
        if(order.getStartEnergyPercent()!=null){
            try{
                // setScale(0, DOWN) truncates toward zero, so 87.6 becomes "87" and -0.5 becomes
                // "0"; a parse failure is printed and leaves startEnergyPercent null.
                reservationOrder.setStartEnergyPercent(new BigDecimal(order.getStartEnergyPercent()).setScale(0, RoundingMode.DOWN).toBigInteger().toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        reservationOrder.setId(order.getId());
        reservationOrder.setNo(order.getNo());
        reservationOrder.setStatus(order.getStatus());
        if(order.getSrOrderBookCalculate()!=null){
            reservationOrder.setPayment(MoneyUtils.toYuanDouble(order.getSrOrderBookCalculate().getUnpaidAmount()));
        }
        reservationOrder.setPaymentStatus(order.getPaymentStatus());
        if(order.getOrderVehicle()!=null){
            ReservationUserOrder.OrderVehicle orderVehicle = order.getOrderVehicle();
            // The VIN fills both vehicleNo and vehicleVin.
            reservationOrder.setVehicleNo(orderVehicle.getVin());
            // Seat counts that are not plain integers, such as "5.0" or "", become 0 through
            // getString2Int.
            reservationOrder.setSeatNumber(getString2Int(orderVehicle.getVehicleSeat()));
            reservationOrder.setVehicleDynamicModel(orderVehicle.getVehicleDynamicModel());
            reservationOrder.setVehicleVin(orderVehicle.getVin());
            reservationOrder.setVehicleBrandName(orderVehicle.getModelName());
            reservationOrder.setVehicleSeriesName(orderVehicle.getSeriesName());
            reservationOrder.setPlateLicenseNo(orderVehicle.getPlateLicenseNo());
            reservationOrder.setVehiclePicUrlId(orderVehicle.getModelPic());
        }
        if(order.getOrderLocationPickUp()!=null) {
            ReservationUserOrder.OrderLocationPickUp orderLocationPickUp = order.getOrderLocationPickUp();
            // Both the pick-up and return blocks reset reservationLocationNo to an empty string,
            // so it is empty whenever either block exists.
            reservationOrder.setReservationLocationNo("");
            reservationOrder.setReservationLocationName(orderLocationPickUp.getLocationName());
        }
        if(order.getOrderLocationReturn()!=null){
            ReservationUserOrder.OrderLocationReturn  orderLocationReturn = order.getOrderLocationReturn();
            reservationOrder.setReservationLocationNo("");
            reservationOrder.setReturnLocationName(orderLocationReturn.getLocationName());
            try{
                // Return coordinates are set only when both strings are non-empty and both parse;
                // both setters run after both parses, so a bad latitude also leaves longitude at
                // 0.
                if(!TextUtils.isEmpty(orderLocationReturn.getLongitude())&&!TextUtils.isEmpty(orderLocationReturn.getLatitude())){
                    double longitude = Double.parseDouble(orderLocationReturn.getLongitude());
                    double latitude = Double.parseDouble(orderLocationReturn.getLatitude());
                    reservationOrder.setReturnLocationLongitude(longitude);
                    reservationOrder.setReturnLocationLatitude(latitude);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The created-date string becomes reservationTime, not createdDate.
        if(!TextUtils.isEmpty(order.getCreatedDate())){
            reservationOrder.setReservationTime(getString2Long(order.getCreatedDate()));
        }
        if(order.getOrderVehicleData()!=null){
            // Each vehicle-data field is checked for empty text separately, so a partly filled
            // block sets only the fields it carries.
            if(!TextUtils.isEmpty(order.getOrderVehicleData().getSurplusMileage())){
                reservationOrder.setSustainedMileage(getString2Int(order.getOrderVehicleData().getSurplusMileage()));
            }
            if(!TextUtils.isEmpty(order.getOrderVehicleData().getOil())){
                try{
                    // Oil is truncated to a whole-number string like startEnergyPercent; a parse
                    // failure is printed and leaves oil null.
                    reservationOrder.setOil(new BigDecimal(order.getOrderVehicleData().getOil()).setScale(0, RoundingMode.DOWN).toBigInteger().toString());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Unlike the return coordinates, these parses are not wrapped in try, so a non-numeric
            // longitude or latitude here propagates NumberFormatException to the caller.
            if(!TextUtils.isEmpty(order.getOrderVehicleData().getLongitude())){
                double reservationLocationLongitude = Double.parseDouble(order.getOrderVehicleData().getLongitude());
                reservationOrder.setLongitude(reservationLocationLongitude);
                reservationOrder.setReservationLocationLongitude(reservationLocationLongitude);
            }
            if(!TextUtils.isEmpty(order.getOrderVehicleData().getLatitude())){
                double reservationLocationLatitude = Double.parseDouble(order.getOrderVehicleData().getLatitude());
                reservationOrder.setLatitude(reservationLocationLatitude);
                reservationOrder.setReservationLocationLatitude(reservationLocationLatitude);
            }
            // Only null is skipped here, so an empty string reaches the BigDecimal constructor,
            // throws, is printed, and leaves surplusElectric null.
            if(order.getOrderVehicleData().getSurplusElectric() != null){
                try{
                    reservationOrder.setSurplusElectric(new BigDecimal(order.getOrderVehicleData().getSurplusElectric()).setScale(0, RoundingMode.DOWN).toBigInteger().toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            ReservationUserOrder.OrderVehicleData orderVehicleData =  order.getOrderVehicleData();

            if(orderVehicleData != null){
                if(!TextUtils.isEmpty(orderVehicleData.getAllMileage())){
                    // The integer total mileage is divided by 1000 with truncation: "12345" gives
                    // 12, and a non-integer string gives 0.
                    reservationOrder.setEndOdometer(getString2Int(orderVehicleData.getAllMileage())/1000);
                }
            }
        }

        return reservationOrder;
    }

    /**
     * Parceled in writeToParcel and read back, but fromReservationUserOrder never sets it.
     */
    public String getReturnPlace() {
        return returnPlace;
    }

    public void setReturnPlace(String returnPlace) {
        this.returnPlace = returnPlace;
    }
}
