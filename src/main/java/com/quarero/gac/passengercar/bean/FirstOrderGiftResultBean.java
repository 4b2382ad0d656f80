/*
 * Groups a list of FirstOrderGiftBean entries with two background strings and a remark, all
 * reached only through plain accessors.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class FirstOrderGiftResultBean {
    private String giftContentBackground;
    /**
     * Stored and returned as the same reference with no null guard, so it is null until set, and a
     * caller that edits the returned list edits this bean's list.
     */
    private List<FirstOrderGiftBean> giftDetailVOList;
    private String giftPopupBackground;
    private String remark;

    public String getGiftContentBackground() {
        return giftContentBackground;
    }

    public List<FirstOrderGiftBean> getGiftDetailVOList() {
        return giftDetailVOList;
    }

    public String getGiftPopupBackground() {
        return giftPopupBackground;
    }

    public String getRemark() {
        return remark;
    }

    public void setGiftContentBackground(String giftContentBackground) {
        this.giftContentBackground = giftContentBackground;
    }

    public void setGiftDetailVOList(List<FirstOrderGiftBean> giftDetailVOList) {
        this.giftDetailVOList = giftDetailVOList;
    }

    public void setGiftPopupBackground(String giftPopupBackground) {
        this.giftPopupBackground = giftPopupBackground;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
