/*
 * Holds a list of OrderPaymentUseableSubscribeBean entries alongside two stored counts, one usable
 * and one unusable, read and written through plain accessors.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 *  共享订阅机制 data包装类
 */

public class UseableSubscribeBeanPackage {

    private List<OrderPaymentUseableSubscribeBean> beanList;
    /**
     * Both counts default to 0 and are kept as set, never computed from beanList, so they can
     * differ from the list's size.
     */
    private int unUsableCount;
    private int useableCount;

    public List<OrderPaymentUseableSubscribeBean> getBeanList() {
        return beanList;
    }

    public int getUnUsableCount() {
        return unUsableCount;
    }

    public int getUseableCount() {
        return useableCount;
    }

    public void setBeanList(List<OrderPaymentUseableSubscribeBean> beanList) {
        this.beanList = beanList;
    }

    public void setUnUsableCount(int unUsableCount) {
        this.unUsableCount = unUsableCount;
    }

    public void setUseableCount(int useableCount) {
        this.useableCount = useableCount;
    }
}
