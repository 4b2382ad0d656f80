/*
 * Gathers applicant, company, department, trip, approval and paging values for one request, all
 * filled through setters after the implicit no-argument constructor. BaseRequestBody.toString
 * turns the whole object into JSON with Gson. Unset String fields stay null and are dropped from
 * that JSON by default, while unset int fields still appear as 0.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * 描述  企业用车申请参数
 */

public class ApplyCarRequestBody extends BaseRequestBody {

    /**
     * carStartTime and carEndTime are free-form Strings. No format or ordering between them is
     * checked here.
     */
    private String carEndTime;
    private String carReason;
    private String carStartTime;
    private String companyName;
    private String departmentName;
    private String departmentNo;
    private String endPoint;
    /**
     * groupUserId and enrolleeId are primitive ints. When never set they serialize as 0, rather
     * than being omitted the way null Strings are.
     */
    private int groupUserId;
    private int enrolleeId;
    /**
     * name, no and phone are stored as given, with no length, pattern or emptiness check.
     */
    private String name;
    private String no;
    private String phone;
    private String vehicleType;
    private String approver;
    /**
     * current, page and size are also ints that default to 0. A body built without setting them
     * therefore sends 0 for each, so callers that page must set them explicitly.
     */
    private int current;
    private String msg;
    private int page;
    private int size;
    /**
     * sort is free text that is passed through as is. The class does not check it against any
     * fixed set of values.
     */
    private String sort;
    /**
     * approvalStatus and processingTime are Strings that are stored unchanged, and the class
     * attaches no meaning to them.
     */
    private String approvalStatus;
    private String processingTime;
    private String startingPoint;

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public String getStartingPoint() {
        return startingPoint;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    public String getCarEndTime() {
        return carEndTime;
    }

    public void setCarEndTime(String carEndTime) {
        this.carEndTime = carEndTime;
    }

    public String getCarReason() {
        return carReason;
    }

    public void setCarReason(String carReason) {
        this.carReason = carReason;
    }

    public String getCarStartTime() {
        return carStartTime;
    }

    public void setCarStartTime(String carStartTime) {
        this.carStartTime = carStartTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public int getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(int groupUserId) {
        this.groupUserId = groupUserId;
    }

    public int getEnrolleeId() {
        return enrolleeId;
    }

    public void setEnrolleeId(int enrolleeId) {
        this.enrolleeId = enrolleeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
