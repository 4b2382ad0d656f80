/*
 * Holds one message: id, type, system type, title, content, a long creation time, an object id and
 * a target, a read flag, and an optional ExtraParam with an order id and number. All fields are
 * mutable, and setReaded lets a caller change the read flag in place.
 */
package com.quarero.gac.passengercar.bean;

public class MessageEntity {
    private String id;
    private String type;
    private String messageSysType;
    private String title;
    private String content;
    /**
     * Held as a long number; this class applies no unit or time zone, so formatting code must know
     * which one the sender used.
     */
    private long createdTime;
    private String objectId;
    private String target;
    /**
     * False until set, so a message built without this value counts as unread.
     */
    private boolean readed;
    /**
     * Null when absent; check it before reading orderId or orderNo.
     */
    private ExtraParam extraParam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageSysType() {
        return messageSysType;
    }

    public void setMessageSysType(String messageSysType) {
        this.messageSysType = messageSysType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public ExtraParam getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(ExtraParam extraParam) {
        this.extraParam = extraParam;
    }

    /**
     * Two order references as strings; either one may be null on its own.
     */
    public static class ExtraParam {
        private String orderId;
        private String orderNo;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
