// Stand-in for the AMap SDK (not served): reverse geocoding from the editable place list
// (com.amap.api.services.core.PlaceBook). The address is that of the nearest place within the
// query radius; with none in reach the answer is an empty address. Answers arrive on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        /**
         * Never called here: unlike AMap's GeocodeSearch, there is no forward geocoding through
         * getFromLocationName.
         */
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint point = query.getPoint();
        List<PlaceBook.Place> near = PlaceBook.within(new LatLng(point.getLatitude(), point.getLongitude()), query.getRadius());
        RegeocodeAddress address = new RegeocodeAddress();
        if (near.isEmpty()) {
            return address;
        }
        PlaceBook.Place place = near.get(0);
        address.setProvince(place.province);
        address.setCity(place.city);
        address.setCityCode(place.cityCode);
        address.setDistrict(place.district);
        address.setAdCode(place.adCode);
        address.setTownship(place.township);
        StreetNumber streetNumber = new StreetNumber();
        // The street name comes from the township column, because the place list has no street
        // column.
        streetNumber.setStreet(place.township);
        streetNumber.setNumber(place.streetNumber);
        address.setStreetNumber(streetNumber);
        address.setFormatAddress(place.address.isEmpty()
                ? place.province + place.city + place.district + place.township + place.streetNumber
                : place.address);
        List<AoiItem> aois = new ArrayList<>();
        // Every place within reach, nearest first, becomes an AOI named after the place, so the
        // first AOI is the place the address came from.
        for (PlaceBook.Place p : near) {
            aois.add(new AoiItem(p.name, p.point(), p.adCode));
        }
        address.setAois(aois);
        return address;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(() -> {
            RegeocodeResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = new RegeocodeResult(query, getFromLocation(query));
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
