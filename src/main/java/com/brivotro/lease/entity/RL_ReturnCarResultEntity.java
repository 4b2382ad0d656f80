/*
 * Mutable result of a car return: two flags plus the car position as doubles. It exposes plain
 * getters and setters with no validation or range checks.
 */
package com.brivotro.lease.entity;

/**
 * 还车结果：是否还车成功、是否为订单结束，以及还车时车辆位置
 */
public class RL_ReturnCarResultEntity {
    private boolean returnCar;
    /**
     * Set and read separately from returnCar, so any combination of the two flags can occur.
     */
    private boolean order;
    /**
     * Both coordinates stay 0.0 until a setter is called.
     */
    private double latitude;
    private double longitude;

    public boolean isReturnCar() {
        return returnCar;
    }

    public void setReturnCar(boolean returnCar) {
        this.returnCar = returnCar;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
