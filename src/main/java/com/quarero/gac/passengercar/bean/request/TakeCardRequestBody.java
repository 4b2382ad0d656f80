package com.quarero.gac.passengercar.bean.request;

public class TakeCardRequestBody extends BaseRequestBody {
    private long longitude;
    private long latitude;

    public TakeCardRequestBody(long longitude, long latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public long getLongitude() {
        return longitude;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }
}
