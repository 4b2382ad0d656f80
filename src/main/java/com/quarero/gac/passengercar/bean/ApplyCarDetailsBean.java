/*
 * Describes one vehicle application with its approval details and paging fields, and implements
 * Parcelable so instances can travel between Android components inside a Parcel. The protected
 * Parcel constructor and writeToParcel form a matched pair: fields are written and read in one
 * fixed order that differs from the declaration order, with createdDate, msg and unread placed
 * last. CREATOR is the entry point the platform uses to rebuild an instance. The only constructor
 * takes a Parcel, so outside this class and subclasses, new instances come from CREATOR.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyCarDetailsBean implements Parcelable {
    /**
     * The platform looks up this static field by name to unparcel the type, and it must stay
     * public static final. newArray only sizes the array, leaving each slot null.
     */
    public static final Creator<ApplyCarDetailsBean> CREATOR = new Creator<ApplyCarDetailsBean>() {
        @Override
        public ApplyCarDetailsBean createFromParcel(Parcel in) {
            return new ApplyCarDetailsBean(in);
        }

        @Override
        public ApplyCarDetailsBean[] newArray(int size) {
            return new ApplyCarDetailsBean[size];
        }
    };
    private String approvalStatus;
    private String approver;
    private String carEndTime;
    private String carReason;
    private String carStartTime;
    private String companyName;
    private String createdDate;
    /**
     * current, page and size are ints and default to 0 when unset; the class itself does not check
     * or use them.
     */
    private int current;
    private String departmentName;
    private String endPoint;
    private int groupUserId;
    private String msg;
    private String name;
    private String no;
    private int page;
    private String phone;
    private String processingTime;
    private int size;
    private String sort;
    private String startingPoint;
    /**
     * Parcelled as a single byte because the code writes booleans with writeByte.
     */
    private boolean unread;
    private String vehicleType;

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because no field is a file descriptor needing special flags.
        return 0;
    }

    /**
     * Reads must follow exactly the order writeToParcel uses; moving one line shifts every later
     * field, for example swapping two readString calls would put carEndTime's text into carReason
     * without any error. createdDate and msg are read after vehicleType, not where they are
     * declared.
     */
    protected ApplyCarDetailsBean(Parcel in) {
        this.approvalStatus = in.readString();
        this.approver = in.readString();
        this.carEndTime = in.readString();
        this.carReason = in.readString();
        this.carStartTime = in.readString();
        this.companyName = in.readString();
        // An int read in the middle of the string sequence; reading it as a String would misalign
        // all fields after it.
        this.current = in.readInt();
        this.departmentName = in.readString();
        this.endPoint = in.readString();
        this.groupUserId = in.readInt();
        this.name = in.readString();
        this.no = in.readString();
        this.page = in.readInt();
        this.phone = in.readString();
        this.processingTime = in.readString();
        this.size = in.readInt();
        this.sort = in.readString();
        this.startingPoint = in.readString();
        this.vehicleType = in.readString();
        this.createdDate = in.readString();
        this.msg = in.readString();
        // Decodes the flag written as 1 or 0: a stored 1 gives 1 != 0, which is true, and 0 gives
        // false.
        this.unread = in.readByte() != 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.approvalStatus);
        dest.writeString(this.approver);
        dest.writeString(this.carEndTime);
        dest.writeString(this.carReason);
        dest.writeString(this.carStartTime);
        dest.writeString(this.companyName);
        dest.writeInt(this.current);
        dest.writeString(this.departmentName);
        dest.writeString(this.endPoint);
        dest.writeInt(this.groupUserId);
        dest.writeString(this.name);
        dest.writeString(this.no);
        dest.writeInt(this.page);
        dest.writeString(this.phone);
        dest.writeString(this.processingTime);
        dest.writeInt(this.size);
        dest.writeString(this.sort);
        dest.writeString(this.startingPoint);
        dest.writeString(this.vehicleType);
        dest.writeString(this.createdDate);
        dest.writeString(this.msg);
        // Encodes true as byte 1 and false as 0, matching the != 0 check on read.
        dest.writeByte(this.unread ? (byte) 1 : 0);
    }

    public String getApprovalStatus() {
        return this.approvalStatus;
    }

    public String getApprover() {
        return this.approver;
    }

    public String getCarEndTime() {
        return this.carEndTime;
    }

    public String getCarReason() {
        return this.carReason;
    }

    public String getCarStartTime() {
        return this.carStartTime;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public int getCurrent() {
        return this.current;
    }

    public String getDepartmentName() {
        return this.departmentName;
    }

    public String getEndPoint() {
        return this.endPoint;
    }

    public int getGroupUserId() {
        return this.groupUserId;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getName() {
        return this.name;
    }

    public String getNo() {
        return this.no;
    }

    public int getPage() {
        return this.page;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getProcessingTime() {
        return this.processingTime;
    }

    public int getSize() {
        return this.size;
    }

    public String getSort() {
        return this.sort;
    }

    public String getStartingPoint() {
        return this.startingPoint;
    }

    public String getVehicleType() {
        return this.vehicleType;
    }

    public boolean isUnread() {
        return this.unread;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public void setCarEndTime(String carEndTime) {
        this.carEndTime = carEndTime;
    }

    public void setCarReason(String carReason) {
        this.carReason = carReason;
    }

    public void setCarStartTime(String carStartTime) {
        this.carStartTime = carStartTime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setGroupUserId(int groupUserId) {
        this.groupUserId = groupUserId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
