package com.quarero.gac.passengercar.bean;

import java.util.List;

public class CoupnoListBean {
    private int page;
    private List<Coupon> date;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<Coupon> getDate() {
        return date;
    }

    public void setDate(List<Coupon> date) {
        this.date = date;
    }
}
