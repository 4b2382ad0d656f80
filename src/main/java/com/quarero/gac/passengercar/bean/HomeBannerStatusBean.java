/*
 * Pairs a list of HomeBannerBean items with an int status; the list is returned as stored, so it
 * is null until set.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

public class HomeBannerStatusBean {

    private List<HomeBannerBean> bean;
    private int status;

    public List<HomeBannerBean> getBean() {
        return bean;
    }

    public int getStatus() {
        return status;
    }

    public void setBean(List<HomeBannerBean> bean) {
        this.bean = bean;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
