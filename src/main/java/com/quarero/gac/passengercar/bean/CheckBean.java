/*
 * Pairs a reminder message with a list of contact strings in a plain holder. Both fields stay null
 * until their setters run, and the list is stored by reference.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class CheckBean {

    /**
     * 提醒语
     */
    private String toastMsg;
    /**
     * 联系方式
     */
    private List<String> phoneNumbers;

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
