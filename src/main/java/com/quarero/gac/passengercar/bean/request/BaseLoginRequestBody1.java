/*
 * Request body of public device, OS and city fields, all set by the constructor and serialized to
 * JSON by BaseRequestBody.toString.
 */
package com.quarero.gac.passengercar.bean.request;

/**
 * 描述  Login request body
 */

public class BaseLoginRequestBody1 extends BaseRequestBody {
    public String osType;
    public String osVersion;
    public String deviceId;
    public String deviceType;
    public String cityCode;
    public String cityName;

    /**
     * The parameter order is deviceId, deviceType, osType, osVersion, cityCode, cityName, which
     * differs from the field declaration order. Callers must follow the constructor signature, not
     * the field list.
     */
    public BaseLoginRequestBody1(String deviceId, String deviceType, String osType, String osVersion, String cityCode,
                                 String cityName) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

}
