/*
 * Holds three independent boolean switches for skipping check reports at the pickup and return
 * steps. Each starts false until set. The getters use the get prefix instead of is, and each
 * returns its own flag unchanged.
 */
package com.quarero.gac.passengercar.bean;

public class CheckCarReportSkipBean {

    private boolean frontPickUpCar;//只跳过租车检查报告开关
    private boolean rearPickUpCar;//租车后确认租价、优惠券等页面跳过车前检查报告开关
    private boolean returnCar;//只跳过还车检查报告开关

    public boolean getFrontPickUpCar() {
        return frontPickUpCar;
    }

    public boolean getRearPickUpCar() {
        return rearPickUpCar;
    }

    public boolean getReturnCar() {
        return returnCar;
    }

    public void setFrontPickUpCar(boolean frontPickUpCar) {
        this.frontPickUpCar = frontPickUpCar;
    }

    public void setRearPickUpCar(boolean rearPickUpCar) {
        this.rearPickUpCar = rearPickUpCar;
    }

    public void setReturnCar(boolean returnCar) {
        this.returnCar = returnCar;
    }
}
