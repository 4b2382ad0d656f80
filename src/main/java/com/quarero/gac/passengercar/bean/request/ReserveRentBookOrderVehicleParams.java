/*
 * Request body carrying a model code, a series code and an optional vin on top of BaseRequestBody.
 * The constructors set two or three of these fields. The vin can only be set through the
 * three-argument constructor and has no getter here, while the other two fields have accessors.
 */
package com.quarero.gac.passengercar.bean.request;

public class ReserveRentBookOrderVehicleParams extends BaseRequestBody {
    /**
     * modelCode品牌编码
     */
    private String modelCode;
    /**
     * seriesCode车系
     */
    private String seriesCode;

    private String vin;

    public ReserveRentBookOrderVehicleParams() {
    }

    public ReserveRentBookOrderVehicleParams(String modelCode, String seriesCode) {
        this.modelCode = modelCode;
        this.seriesCode = seriesCode;
    }

    public ReserveRentBookOrderVehicleParams(String modelCode, String seriesCode, String vin) {
        this.modelCode = modelCode;
        this.seriesCode = seriesCode;
        this.vin = vin;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

}
