// Stand-in for the AMap SDK (not served): the location client. There is no positioning service:
// it reports the position given by the setting "amap.location" ("latitude,longitude", a Java
// system property, or the environment variable AMAP_LOCATION), with the address of the nearest
// entry of the editable place list (see com.amap.api.services.core.PlaceBook). Without the
// setting every report carries ERROR_CODE_FAILURE_LOCATION.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PlaceBook;

public class AMapLocationClient {
    public static final String SETTING = "amap.location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** The configured position as a fix, or a failed fix when none is configured or it can't be read. */
    public static AMapLocation readConfiguredLocation(Context context) {
        String value = System.getProperty(SETTING);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv("AMAP_LOCATION");
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (value == null || value.trim().isEmpty()) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no position configured (" + SETTING + ")");
            return location;
        }
        String[] parts = value.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            location.setErrorInfo("bad " + SETTING + ": " + value);
            return location;
        }
        // Accuracy is a fixed 30 metres, and the address is that of the nearest place entry
        // however far away it lies, whatever the option's needAddress says; the real client
        // reports measured accuracy and the address of the fix itself.
        location.setAccuracy(30f);
        PlaceBook.Place place = PlaceBook.nearest(new LatLng(location.getLatitude(), location.getLongitude()));
        if (place != null) {
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setCityCode(place.cityCode);
            location.setDistrict(place.district);
            location.setAdCode(place.adCode);
            location.setAddress(place.address);
            location.setStreet(place.township);
            location.setStreetNum(place.streetNumber);
            float distance = AMapUtils.calculateLineDistance(place.latLng,
                    new LatLng(location.getLatitude(), location.getLongitude()));
            if (distance <= 500) {
                location.setPoiName(place.name);
                location.setAoiName(place.name);
            }
        }
        return location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Reports on the main thread; again every interval unless the option asks for one fix. */
    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    /**
     * Ignored here, so no notification appears and reports keep coming from the main-thread
     * handler; the real client starts a foreground service that shows this notification.
     */
    public void enableBackgroundLocation(int notificationId, android.app.Notification notification) {
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Both privacy calls ignore their arguments, whereas the real SDK records the user's consent
     * state.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    private void report() {
        if (!started) {
            return;
        }
        AMapLocation location = readConfiguredLocation(context);
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastKnownLocation = location;
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(report, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
