/*
 * Holds wallet values as strings and formats two of them for display: getModou and getStringegral
 * return "0" when their value is null or empty, instead of the raw field.
 */
package com.quarero.gac.passengercar.bean;

import android.text.TextUtils;

import com.quarero.gac.passengercar.utils.MoneyUtils;

public class MyWalletInfoBean {
    private String coupon;
    private String deposit;
    private String modou;//墨豆
    private String integral;//积分

    /**
     * Non-empty values go through Double.parseDouble, so non-numeric text throws
     * NumberFormatException. A value above 10000 is passed to MoneyUtils.formatYuanRoundDown and
     * gets "w" appended. Any other value is returned in its double form, so "250" gives "250.0",
     * and exactly 10000 stays without the suffix.
     */
    public String getModou() {
        if (TextUtils.isEmpty(modou)) {
            return "0";
        }

        double modouNum = Double.parseDouble(modou);
        if (modouNum > 10000) {
            return MoneyUtils.formatYuanRoundDown(modouNum) + "w";
        }
        return modouNum + "";
    }


    public String getStringegral() {
        if (TextUtils.isEmpty(integral)) {
            return "0";
        }
        return integral;

    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }


    public void setModou(String modou) {
        this.modou = modou;
    }

    public void setStringegral(String integral) {
        this.integral = integral;
    }
}
