/*
 * Holds the inputs for generating a share record for an order: the order number plus four integer
 * codes for source id, source system, target system and share type. It has only the implicit
 * no-argument constructor, so every field is filled through setters.
 */
package com.quarero.gac.passengercar.bean.request;

public class GenerateRequestBody extends BaseRequestBody {

    /**
     * 订单号
     * name:orderNo
     * type:required:String
     */
    private String orderNo;

    /**
     * 来源 id
     * name:sourceId
     * type:required:int
     */
    private int sourceId;

    /**
     * 来源系统
     * name:sourceType
     * type:required:int
     */
    private int sourceType;

    /**
     * 分享系统标识
     * name:targetType
     * type:required:int
     */
    private int targetType;

    /**
     * 分享信息类型（1:分享给新用户、2:分享给老用户）
     * name:shareType
     * type:optional:int
     */
    private int shareType;

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns 0 if setShareType was never called, which is neither of the two listed share types;
     * the other int getters likewise return 0 when unset.
     */
    public int getShareType() {
        return shareType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
