/*
 * Carries the inputs for a payment fee details query in six string fields, each with a getter and
 * setter. All six start as empty strings, so unset values read back as "" rather than null.
 * Setters store values as given, without checks.
 */
package com.quarero.gac.passengercar.bean.request;

public class PaymentDetailsFeeParams {

    private String useScene = "";
    private String cityCode = "";
    private String modelName = "";

    private String orderId = "";
    private String isDepartmentUser = "";

    public String getCityCode() {
        return cityCode;
    }

    public String getIsDepartmentUser() {
        return isDepartmentUser;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUseScene() {
        return useScene;
    }

    public String getVehicleSystemName() {
        return vehicleSystemName;
    }

    /**
     * Although declared after several getters, this field's "" initialiser still runs at
     * construction, like the others, because Java runs all field initialisers before any method
     * can be called.
     */
    private String vehicleSystemName = "";


    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setIsDepartmentUser(String isDepartmentUser) {
        this.isDepartmentUser = isDepartmentUser;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUseScene(String useScene) {
        this.useScene = useScene;
    }

    public void setVehicleSystemName(String vehicleSystemName) {
        this.vehicleSystemName = vehicleSystemName;
    }
}
