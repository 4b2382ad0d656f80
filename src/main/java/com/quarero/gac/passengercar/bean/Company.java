/*
 * Mutable holder for a company number and a name, both strings that stay null until set; nothing
 * here parses or checks them.
 */
package com.quarero.gac.passengercar.bean;

public class Company {
    private String companyNo;
    private String name;

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
