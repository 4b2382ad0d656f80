/*
 * Holds a user's id, name, phone and company name together with a list of departments. Each
 * DepartmentBean carries its own no, name and approval status as strings. Because departments sit
 * in a list, one user can hold several of them or none.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 公务用车的用户信息
 */
public class UserInfoForPublic {
    private int id;
    private String name;
    private String phone;
    private String companyName;
    /**
     * department is null until set, not an empty list, so callers must check for null before
     * iterating it.
     */
    private List<DepartmentBean> department;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public void setDepartment(List<DepartmentBean> department) {
        this.department = department;
    }

    public static class DepartmentBean {
        private String no;
        private String departmentName;
        /**
         * approvalStatus is a raw string, and this class defines no allowed values for it.
         */
        private String approvalStatus;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }
    }
}
