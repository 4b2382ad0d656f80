/*
 * Holds one bank's name and number as a pinyin-indexed entry. getTarget is the only override, and
 * it returns bankName, so the name is the text the index works from.
 */
package com.quarero.gac.passengercar.bean;

import index.pinyin.PinyinIndexItem;

/**
 * 银行字典：按银行名称的拼音分组
 */
public class BankDictInfo extends PinyinIndexItem {
    private String bankName;
    private String bankNumber;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    @Override
    public String getTarget() {
        return bankName;
    }

}
