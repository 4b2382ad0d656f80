// Stand-in for the AMap SDK (not served): keyword completion from the editable place list
// (com.amap.api.services.core.PlaceBook). A place matches when its name or address holds the
// keyword (case ignored); places in the query's city come first, and only they when the query is
// city-limited. Answers arrive on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The async call posts the whole PlaceBook scan to the main-thread Handler, so it runs there; a
 * null query or blank keyword reaches the listener as an empty list with the invalid-parameter
 * code.
 */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public List<Tip> requestInputtips() throws AMapException {
        if (query == null || query.getKeyword() == null || query.getKeyword().trim().isEmpty()) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        String keyword = query.getKeyword().trim().toLowerCase(Locale.ROOT);
        String city = query.getCity() == null ? "" : query.getCity().trim();
        List<Tip> inCity = new ArrayList<>();
        List<Tip> elsewhere = new ArrayList<>();
        for (PlaceBook.Place place : PlaceBook.all()) {
            if (!place.name.toLowerCase(Locale.ROOT).contains(keyword)
                    && !place.address.toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            Tip tip = new Tip(place.name, place.address, place.point(), "P" + Math.abs((place.name + place.latLng).hashCode()),
                    place.adCode, place.province + place.city + place.district, place.typeCode);
            // A city matches by exact name, city code or ad code, or when either name is a prefix
            // of the other.
            boolean sameCity = city.isEmpty() || place.city.equals(city) || place.cityCode.equals(city)
                    || place.adCode.equals(city) || place.city.startsWith(city) || city.startsWith(place.city);
            if (sameCity) {
                inCity.add(tip);
            } else if (!query.getCityLimit()) {
                elsewhere.add(tip);
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    public void requestInputtipsAsyn() {
        handler.post(() -> {
            List<Tip> tips = new ArrayList<>();
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                tips = requestInputtips();
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            if (listener != null) {
                listener.onGetInputtips(tips, code);
            }
        });
    }
}
