/*
 * Collects the inputs for creating a vehicle order: a vehicle number and return location, plus
 * either an acknowledgement flag or an acknowledgement type, and optionally a package id, sharing
 * choice or enrollee id. Each of the five constructors fills a different subset, and any field a
 * constructor skips keeps its Java default (null, 0 or false). There are no getters or setters, so
 * values are fixed once the object is built.
 */
package com.quarero.gac.passengercar.bean.request;

public class CreateOrderRequestBody extends BaseRequestBody {

    /**
     * 车辆编号(VIN)
     * type:required
     * name:vehicleNo
     */
    private String vehicleNo;

    /**
     * 网点地址ID
     * type:required
     * name:returnLocationNo(还车网点ID)
     */
    private String returnLocationNo;

    /**
     * 客户端用户无视（0:无视, 1:同意）
     * type:required
     * name:disregard
     */
    private boolean disregard;

    /**
     * 客户端用车套餐actId
     * type:optional
     * name:modelPackageId
     */
    private int modelPackageId;

    /**
     * 是否共享车辆（0:自己，1:公共）
     * type:optional
     * name:toPublic
     */
    private String toPublic;

    /**
     * 参编人员编号
     */
    private long enrolleeId;
    /**
     * 用户身份认证无视类型
     */
    private String disregardType;

    /**
     * In this minimal form, modelPackageId and enrolleeId stay 0, and toPublic and disregardType
     * stay null.
     */
    public CreateOrderRequestBody(String vehicleNo, String returnLocationNo, boolean disregard) {
        this.vehicleNo = vehicleNo;
        this.returnLocationNo = returnLocationNo;
        this.disregard = disregard;
    }

    public CreateOrderRequestBody(String vehicleNo, String returnLocationNo, boolean disregard, int modelPackageId) {
        this.vehicleNo = vehicleNo;
        this.returnLocationNo = returnLocationNo;
        this.disregard = disregard;
        this.modelPackageId = modelPackageId;
    }

    public CreateOrderRequestBody(String vehicleNo, String returnLocationNo, boolean disregard, int modelPackageId, String toPublic) {
        this.vehicleNo = vehicleNo;
        this.returnLocationNo = returnLocationNo;
        this.disregard = disregard;
        this.modelPackageId = modelPackageId;
        this.toPublic = toPublic;
    }

    /**
     * Differs from the toPublic overload only in the type of the fifth parameter: a long argument
     * selects this constructor and a String selects the other. An int literal such as 5 also
     * resolves here, through widening.
     */
    public CreateOrderRequestBody(String vehicleNo, String returnLocationNo, boolean disregard, int modelPackageId, long enrolleeId) {
        this.vehicleNo = vehicleNo;
        this.returnLocationNo = returnLocationNo;
        this.disregard = disregard;
        this.modelPackageId = modelPackageId;
        this.enrolleeId = enrolleeId;
    }

    /**
     * Takes a String type in place of the boolean flag, so disregard stays false and enrolleeId
     * stays 0 when this constructor is used.
     */
    public CreateOrderRequestBody(String vehicleNo, String returnLocationNo, String disregardType,
                                  int modelPackageId, String toPublic) {
        this.vehicleNo = vehicleNo;
        this.returnLocationNo = returnLocationNo;
        this.disregardType = disregardType;
        this.modelPackageId = modelPackageId;
        this.toPublic = toPublic;
    }
}
