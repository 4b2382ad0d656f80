/*
 * A callback pair for a car data request: onSuccess receives a CarDataBean and onFailure receives
 * a CarDataFailsBean.
 */
package com.brivotro.lease.entity;

public abstract class CarDataCallBack {
    public abstract void onFailure(CarDataFailsBean dataFailsBean);

    public abstract void onSuccess(CarDataBean dataBean);
}
