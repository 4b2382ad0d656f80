/*
 * Runs the home map screen. It turns camera moves into debounced requests for nearby cars and
 * stations and for forbidden-area fences, using the zoom band and the distance moved to decide
 * when to ask again. Presenter callbacks return cities, stations, cards and fence polygons; points
 * go into a ClusterOverlay that is rebuilt each time, and polygons go into a FenceOverlayManager
 * under string tags. It also draws walking routes, moves an in-trip or reserved car marker along
 * its track points, and shows the order and error dialogs. initView2 must run before any camera or
 * presenter callback, because it creates homePresenter, mapController and overlayManager.
 */
package com.quarero.gac.passengercar.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.StationPics;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.WalkRouteCallback;
import com.quarero.gac.passengercar.map.overlay.WalkRouteOverlay;
import com.quarero.gac.passengercar.ui.main.pay.TsOrderOnWayPayDetailsActivity;
import com.quarero.gac.passengercar.ui.main.radar.RadarFragment;
import com.quarero.gac.passengercar.ui.main.station.ClusterOverlay;
import com.quarero.gac.passengercar.ui.main.station.ClusterPoint;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesProcessingActivity;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.PinyinHelper;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.WalkRouteHelper;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.TmBottomSheetDialog;
import com.quarero.gac.passengercar.view.PinyinComparator;

import callback.DialogClickListener;
import app.prefs.PrefStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dalvenix.zensator.cc.core.commenui.mapfragment.CommonMapUiFragment;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.dialog.MessageDialog;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.TimeUtils;
import timber.log.Timber;

/**
 * Acts as the presenter's map view, the MainMapController camera and card listener, and the
 * FenceOverlayManager listener, so all those callbacks land on the shared fields below.
 */
public class TLDMapUiFragment extends CommonMapUiFragment
        implements MapContract.MapView2, MainMapController.CameraChangeListener, FenceOverlayManager.FenceListener, MainMapController.CardSelectListener {


    /**
     * Created in initView2 with the same presenter. It handles location, center pin and car
     * markers, and also gets marker-tap and data events from every ClusterOverlay built in
     * refreshStationOverlay.
     */
    public MainMapController mapController;

    private HomePresenterImpl homePresenter;
    private TmBottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    private MessageDialog alertDialog;
    private MovingPointOverlay movingOverlay;
    private Marker carMarker;
    private LinearLayout infoWindowLayout;
    private CarInfoWindowHolder infoWindowHolder;
    /**
     * The one walking route currently drawn. Every route callback clears the old overlay before
     * replacing it, so at most one route is visible.
     */
    WalkRouteOverlay routeOverlay;
    /**
     * Camera target saved by onCameraChangeFinish2. It is the center for all nearby-car requests
     * and for drawRadius, and nearby requests are skipped while it is null.
     */
    private LatLonPoint centerPoint;
    private PinyinHelper cityHelper;
    private PinyinComparator cityComparator;
    private Circle radiusCircle;
    /**
     * Value of centerPoint when requestNearbyCars last ran. updateOnZoomDistance measures how far
     * the camera has moved from it.
     */
    private LatLonPoint lastCenterPoint;
    /**
     * Last station and card lists from showStations. Both are set back to null when the zoom drops
     * to MAX_LIST_ZOOM or lower, and while both are null updateOnZoomDistance refreshes no matter
     * how far the camera moved.
     */
    private List<Station> stations;
    private List<Card> cards;
    /**
     * Debounce window for both refresh tasks. Each camera change within 800 ms cancels the pending
     * task and posts it again, so a drag or pinch ends in one request.
     */
    private static final long REFRESH_DELAY_MS = 800L;
    /**
     * Zoom at or below which the map is in overview mode: the card is hidden, the lists are
     * dropped and province fences may be loaded again. moveCameraToLocation jumps to exactly this
     * value.
     */
    public static final float MAX_LIST_ZOOM = 6.99f;
    /**
     * Radius sent with forbidden-area requests. scheduleZoomRefresh sets it to a band value from 1
     * to 5, so 10 is only used before the first schedule.
     */
    private double searchRadius = 10;
    /**
     * Positions collected for the moving car marker. Each update appends one point, and the first
     * update adds the first point twice.
     */
    LinkedList<LatLng> trackPoints;
    ConfirmDialog tipDialog;
    private boolean firstResume = true;
    private static final int DEFAULT_PADDING = 30;
    /**
     * Radius of the last circle drawn by drawRadius. AMap circles take this value in metres.
     */
    private double radius = 1000;
    /**
     * cameraPoint as it was when requestForbidPoints last ran. scheduleZoomRefresh measures the
     * distance moved from this point.
     */
    private LatLonPoint forbidCenter;

    /**
     * Set once the first forbidden-fence response arrives. Together with forbidPending it switches
     * scheduleZoomRefresh from always refreshing to refreshing only after enough movement.
     */
    private boolean forbidLoaded = false;
    /**
     * The province flags stop handleZoomChange from asking again for province fences on every
     * camera move. Both are cleared only when the zoom reaches overview level.
     */
    private boolean provinceLoaded = false;
    private boolean realProvinceLoaded = false;
    /**
     * Zoom of the last nearby request, or of the last overview-level camera. A value at or below
     * MAX_LIST_ZOOM means the next detail-level camera move crosses out of overview and requests
     * at once.
     */
    private float lastZoom;
    private float currentZoom;
    /**
     * Points handed to the cluster overlay: stations and cards from showStations, changed in place
     * by showStationCards when one station's cars are opened.
     */
    private LinkedList<ClusterPoint> mapItems = new LinkedList<>();
    private String currentStationNo = "";
    /**
     * Station point the user tapped, kept by showCardList. showStationCards takes it out of
     * mapItems so its cars can be drawn in its place.
     */
    private ClusterPoint selectedClusterPoint = null;
    /**
     * Station point that was taken out of mapItems while its cars are shown. It goes back to the
     * front of the list when another station opens or when the station turns out to have no cars.
     */
    private ClusterPoint previousItem = null;
    /**
     * True while one station's cars and area fence are shown. requestNearbyCars does nothing in
     * this mode. A map tap, moveToMarker or either moveCameraToLocation method leaves it.
     */
    private boolean stationMode = false;
    /**
     * Cluster points for the cars of the open station. They are always removed from mapItems
     * before a new set is added.
     */
    private LinkedList<ClusterPoint> cardItems = new LinkedList<>();
    ClusterOverlay clusterOverlay = null;
    /**
     * Makes drawRouteToPoint fit the camera to the route only once while locating is active.
     * clearRouteOverlay resets it.
     */
    private boolean routeFitted = false;
    private boolean zoomReset = false;


    /**
     * Set with forbidLoaded by showPoints, and cleared by handleZoomChange when the zoom leaves
     * the 13–18 band. Re-entering the band therefore refreshes forbidden areas without a distance
     * check.
     */
    private boolean forbidPending = false;
    private LatLonPoint cameraPoint;

    /**
     * Zoom values stored for the delayed tasks. The tasks read them when they run, so the latest
     * camera zoom is used rather than the zoom of the first event in a burst.
     */
    private float pendingZoom;
    private float pendingCameraZoom;
    /**
     * Schedules a debounced nearby-car refresh once the center has moved at least
     * distanceThreshold metres since the last request. Example at zoom 13 (threshold 500): a move
     * of 620 m posts the task, which runs 800 ms later, while a move of 400 m does nothing. With
     * no lists loaded it always schedules. When lastCenterPoint is null the distance counts as 0,
     * which is below every threshold onCameraChangeFinish2 passes, so nothing is scheduled.
     */
    private void updateOnZoomDistance(float zoom, double distanceThreshold) {
        pendingZoom = zoom;
        if (stations == null && cards == null) {
            // Removing before posting keeps at most one pending task, so the last event in a burst
            // decides when the request goes out.
            zoomHandler.removeCallbacks(zoomRefreshTask);
            zoomHandler.postDelayed(zoomRefreshTask, REFRESH_DELAY_MS);
            return;
        }
        double distance = lastCenterPoint != null
                ? AMapUtils.calculateLineDistance(
                new LatLng(lastCenterPoint.getLatitude(), lastCenterPoint.getLongitude(), true),
                new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude(), true))
                : 0;
        if (distance >= distanceThreshold) {
            zoomHandler.removeCallbacks(zoomRefreshTask);
            zoomHandler.postDelayed(zoomRefreshTask, REFRESH_DELAY_MS);
        }
    }
    /**
     * Stores the zoom and band radius for cameraRefreshTask, then decides whether to post it.
     * Before the first forbidden response, or after forbidPending was cleared, it always
     * reschedules. Otherwise it reschedules only when cameraPoint is at least distanceThreshold
     * metres from forbidCenter. Example at zoom 14.5 (threshold 150, radius 3): a move of 200 m
     * from the last request posts the task, and a move of 100 m does not.
     */
    private void scheduleZoomRefresh(float zoom, double distanceThreshold, int radius) {
        this.pendingCameraZoom = zoom;
        this.searchRadius = radius;
        // A null forbidCenter counts as distance 0, which is below every threshold
        // handleZoomChange passes, so no request is posted in that case.
        if (forbidLoaded && forbidPending) {
            double distance = forbidCenter != null
                    ? AMapUtils.calculateLineDistance(
                    new LatLng(forbidCenter.getLatitude(), forbidCenter.getLongitude(), true),
                    new LatLng(cameraPoint.getLatitude(), cameraPoint.getLongitude(), true))
                    : 0;
            if (distance >= distanceThreshold) {
                cameraHandler.removeCallbacks(cameraRefreshTask);
                cameraHandler.postDelayed(cameraRefreshTask, REFRESH_DELAY_MS);
            }
            return;
        }
        cameraHandler.removeCallbacks(cameraRefreshTask);
        cameraHandler.postDelayed(cameraRefreshTask, REFRESH_DELAY_MS);
    }
    /**
     * Prepares cities for alphabetical sorting. It copies the city name into name, converts it to
     * pinyin and stores the first letter, upper-cased, as the sort letter. A pinyin starting with
     * "b" gets "B", and one starting with a digit or a symbol gets "#". Cities whose pinyin is
     * blank are left out of the result. The input objects are changed in place, and the method
     * throws if cities is null.
     */
    private List<CityInfo> sortCityInfos(List<CityInfo> cities) {
        List<CityInfo> result = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            CityInfo city = cities.get(i);
            city.setName(city.getCityName());
            String pinyin = cityHelper.toPinyin(city.getCityName());
            if (StringUtils.isBlank(pinyin)) {
                continue;
            }
            String sortLetter = pinyin.substring(0, 1).toUpperCase();
            if (sortLetter.matches("[A-Z]")) {
                city.setSortLetters(sortLetter.toUpperCase());
            } else {
                city.setSortLetters("#");
            }
            result.add(city);
        }
        return result;
    }

    /**
     * Builds the car info window once and caches it. Content comes from the marker's object only
     * when the layout is first inflated; later updates go through infoWindowHolder in
     * updateOnwayCar and updateReservationCar. clearCarTrack nulls the layout, so the next marker
     * inflates a new one.
     */
    private View buildInfoWindow(Marker marker) {
        if (infoWindowLayout == null) {
            infoWindowLayout = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_new_map_car_location_window, null);
            infoWindowHolder = new CarInfoWindowHolder(infoWindowLayout);
            // A marker may carry either a reservation order or an in-trip pay bean, and the holder
            // method matching that type fills the price, time and mileage rows.
            if (marker.getObject() != null) {
                Object obj = marker.getObject();
                if (obj instanceof ReservationOrder) {
                    ReservationOrder order = (ReservationOrder) obj;
                    infoWindowHolder.showReservationOrder(order);
                }
                if (obj instanceof TsOrderOnwayPayInfoBean) {
                    infoWindowHolder.showPayInfo((TsOrderOnwayPayInfoBean) obj);
                }
            }
        }
        return infoWindowLayout;
    }

    private void initView() {

    }

    /**
     * Retry button of the lock-failure dialog. It closes the dialog and has the presenter start
     * its map setup again.
     */
    private void onRetryCar() {
        tipDialog.dismiss();
        homePresenter.initMap();
    }

    /**
     * Other-car button of the lock-failure dialog. It closes the dialog, and when hosted by
     * MainActivity it lets that activity refresh after the error.
     */
    private void onChooseOtherCar(FragmentActivity activity) {
        tipDialog.dismiss();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshAfterError();
        }
    }

    /**
     * Observer for the login-state event registered in initView2. Only a true value starts
     * location updates, and false does nothing.
     */
    private void onLocationRefresh(Boolean state) {
        if (!state) return;
        mapController.startLocation();
    }

    /**
     * Wires the two buttons and the map tap. A tap clears the walking route unless locating is on,
     * closes the activity panel and resets it when the radar is active. In station mode the tap
     * also leaves that mode and reloads nearby cars at pendingZoom.
     */
    private void bindMapListeners() {
        locationButton.setOnClickListener(this::onLocateClick);
        nearbyButton.setOnClickListener(this::onNearbyClick);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The route stays drawn while PrefStore reports active locating, so tapping the
                // map does not remove it.
                if (!PrefStore.isLocating()) {
                    clearRouteOverlay();
                }
                MainActivity mainActivity = getMainActivity();
                if (mainActivity != null) {
                    mainActivity.hidePanel();
                    if (mainActivity.isRadarActive()) {
                        mainActivity.resetPanelState();
                    }
                }
                // Outside station mode there is no station fence or car set to undo, so the tap
                // stops here.
                if (!stationMode) {
                    return;
                }
                overlayManager.removeStationAreaOverlays();
                // stationMode has to be false before requestNearbyCars, because that method
                // returns at once while it is true.
                stationMode = false;
                homePresenter.setSkipNextHomeCar(false);
                requestNearbyCars(pendingZoom);
            }
        });
    }
    private void initPresenter() {
        homePresenter = new HomePresenterImpl(this, getActivity());
    }

    private void onLocateClick(View view) {
        setLocationTracking(true);
    }

    /**
     * Passes no single card, so showCardsOnMap measures to the station, and station must not be
     * null.
     */
    public void showCards(View view, List<Card> cards, Station station) {
        showCardsOnMap(view, cards, station, null);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. Example: 30 dp at density 2.75
     * is 82.5, plus 0.5 gives 83.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
    /**
     * Only asks mapController to clear its map content. No new data is requested here.
     */
    public void refreshStations() {
        if (mapController != null) {
            mapController.clearMap();
        }
    }

    /**
     * Asks for nearby cars within 2000 instead of 1000. Unlike requestNearbyCars it leaves
     * lastZoom and lastCenterPoint alone, so later distance checks still measure from the previous
     * request.
     */
    public void requestNearbyCars2000() {
        if (centerPoint != null) {
            String modelid = "";
            String brandid = "";
            String realModelId = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
            if (!TextUtils.isEmpty(realModelId)) {
                // The stored model key holds two comma-separated ids, model first and then brand.
                // For example "12,3" gives model 12 and brand 3.
                String[] arr = realModelId.split(",");
                modelid = arr[0];
                brandid = arr[1];
            }
            homePresenter.showNearby(centerPoint.getLatitude(), centerPoint.getLongitude(), modelid, brandid, 2000);
        }
    }

    public void refreshCars() {
        mapController.clearCenterPin();
    }


    /**
     * Main nearby-car request, used directly and by zoomRefreshTask. It skips station mode, reads
     * the saved model and brand filter, records zoom and center as the new reference for
     * updateOnZoomDistance, and requests with radius 1000. The zoom value is only stored and is
     * not sent.
     */
    public void requestNearbyCars(float zoom) {
        if (stationMode) {
            return;
        }
        // 请求附近 地图车辆
        if (zoom == -1) {
            // -1 means "keep the previous zoom", as passed after certain map actions.
            zoom = lastZoom;
        }
        String modelid = "";
        String brandid = "";
        //车型id，车系id
        String realModelId = "";
        if (getActivity() != null) {
            realModelId = MobjeStorage.getUserString(getActivity(), "KEY_USER_VEHICLE_MODEL_ID", "");
        }
        if (!TextUtils.isEmpty(realModelId)) {
            String[] arr = realModelId.split(",");
            modelid = arr[0];
            brandid = arr[1];
        }

        // The reference is updated even when centerPoint is null, so a later distance check
        // compares against that same value.
        lastZoom = zoom;
        lastCenterPoint = centerPoint;

        if (null != centerPoint) {
            homePresenter.showNearby(centerPoint.getLatitude(),centerPoint.getLongitude(),modelid,brandid,1000);
        }
    }

    /**
     * Uses the ids given by the caller instead of the stored filter and does not change the
     * distance reference.
     */
    public void requestNearbyCarsByModel(String modelid, String brandid) {
        if (centerPoint == null) {
            return;
        }
        homePresenter.showNearby(centerPoint.getLatitude(), centerPoint.getLongitude(), modelid, brandid, 1000);
    }

    /**
     * Sends the forbidden-area request for the current camera point and records it in
     * forbidCenter, the point scheduleZoomRefresh measures against. -1 keeps the previous zoom.
     * The radius is whatever band value scheduleZoomRefresh stored last.
     */
    public void requestForbidPoints(float zoom) {
        if (zoom == -1) {
            zoom = currentZoom;
        }
        currentZoom = zoom;
        forbidCenter = cameraPoint;
        if (!ObjectUtils.isEmpty(cameraPoint)) {
            String cityCode = PrefStore.getSelectedCityCode();
            // This presenter call takes longitude first, unlike showNearby, which takes latitude
            // first.
            homePresenter.updateCurrentLocation(cameraPoint.getLongitude(), cameraPoint.getLatitude(), searchRadius, cityCode);
            Timber.d("getForbidPoints zoom:%s  latitude:%s longitude:%s radius:%s", zoom, cameraPoint.getLatitude(), cameraPoint.getLongitude(), searchRadius);
        }
    }
    /**
     * Returns the map's device location, or null after showing a failure message so the user knows
     * why nothing happened.
     */
    public Location getMyLocationOrToast() {
        Location location = aMap.getMyLocation();
        if (location == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            location = null;
        }

        return location;

    }

    /**
     * Replaces the cluster overlay with one point per city, sorted by pinyin letter with the
     * comparator built in initView2. A null list gives an empty overlay. When the fragment is not
     * visible to the user, the existing clusters are only cleared.
     */
    @Override
    public void showCityInfos(List<CityInfo> cityInfos) {
        //展示城市
        if (getUserVisibleHint()) {
            LinkedList<ClusterPoint> items = new LinkedList<>();
            // Cities left out by sortCityInfos for a blank pinyin get no marker.
            if (cityInfos != null) {
                List<CityInfo> list = sortCityInfos(cityInfos);
                Collections.sort(list, cityComparator);
                for (int i = 0; i < list.size(); i++) {
                    CityInfo city = list.get(i);
                    if (city != null) {
                        LatLng latLng = new LatLng(city.getLatitude(), city.getLongitude(), false);
                        items.add(new ClusterPoint(latLng, city));
                    }
                }
            }
            refreshStationOverlay(items);
        } else if (clusterOverlay != null) {
            clusterOverlay.clear();
        }
        mapView.invalidate();
    }
    /**
     * One dialog is reused for all route errors. It is built on first use.
     */
    private CommonDialog commonDialog;
    /**
     * Shows a route error in the shared dialog. A dialog that is already open is closed and shown
     * again, so the newest message replaces the old one.
     */
    private void showRouteError(String message) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(getContext());
            commonDialog.setTitle("提示");
            commonDialog.setTitleTextColor(Color.parseColor("#FF000000"));
            commonDialog.setConfirmText("确定");
            commonDialog.setButtonStyle(1);
            commonDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
            commonDialog.setOnConfirmListener(this::dismissAlert);
        }
        if (commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog.setContent(message);
        commonDialog.show();
    }

    private void dismissAlert() {
        commonDialog.dismiss();
    }
    /**
     * Jumps the zoom to 6.99 (equal to MAX_LIST_ZOOM) at once, then animates to the point. The
     * camera-finish callback therefore sees overview zoom and drops the station and card lists.
     * Station mode ends here.
     */
    public void moveCameraToLocation(double latitude, double longitude) {
        float zoomn = 6.99F; //地图缩放的比例

        CameraUpdate cu = CameraUpdateFactory.zoomTo(zoomn);
        aMap.moveCamera(cu); //镜头移动的方法
        CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        aMap.animateCamera(update);
        stationMode = false;

    }
    //移动镜头到当前某个点
    public void moveCameraToLocationClose(double latitude, double longitude) {
        // Same two-step move as moveCameraToLocation but at zoom 15, which is detail level. The
        // callback then loads cars and, within the 13–18 band, forbidden areas.
        int zoomn = 15; //地图缩放的比例

        CameraUpdate cu = CameraUpdateFactory.zoomTo(zoomn);
        aMap.moveCamera(cu); //镜头移动的方法
        CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        aMap.animateCamera(update);
        stationMode = false;

    }
    /**
     * Central camera handler. It saves the new center, then chooses by zoom: at overview it hides
     * the card and drops lists; on the first move above overview it requests cars at once;
     * otherwise it debounces with a distance threshold that shrinks as zoom grows. Example: zoom
     * 11 after a request at zoom 13 uses 2000 m, while zoom 17 uses 25 m. It then updates the
     * activity and radar and runs the fence logic.
     */
    @SuppressLint("TimberArgCount")
    @Override
    public void onCameraChangeFinish2(LatLonPoint latLonPoint, CameraPosition cameraPosition) {
        // The cluster overlay regroups its markers for the new camera before any new data is
        // requested.
        if (clusterOverlay != null) {
            clusterOverlay.onCameraChangeFinish(cameraPosition);
        }
        centerPoint = latLonPoint;
        cameraPoint = latLonPoint;
        float zoom = cameraPosition.zoom;
        // Recording the overview zoom in lastZoom makes the next detail-level move count as a
        // crossing and request at once.
        if (zoom <= MAX_LIST_ZOOM) {
            lastZoom = zoom;
            homePresenter.hideMapCard();
            stations = null;
            cards = null;
        } else if (lastZoom <= MAX_LIST_ZOOM) {
            requestNearbyCars(zoom);
        } else {
            // Bands: up to 10 → 3000 m, up to 12 → 2000 m, up to 14 → 500 m, up to 16 → 100 m, up
            // to 18 → 25 m, above 18 → 5 m.
            if (zoom <= 10) {
                updateOnZoomDistance(zoom, 3000);
            } else if (zoom <= 12) {
                updateOnZoomDistance(zoom, 2000);
            } else if (zoom <= 14) {
                updateOnZoomDistance(zoom, 500);
            } else if (zoom <= 16) {
                updateOnZoomDistance(zoom, 100);
            } else if (zoom <= 18) {
                updateOnZoomDistance(zoom, 25);
            } else {
                updateOnZoomDistance(zoom, 5);
            }
        }
        // The activity and its radar fragment follow the camera center, whatever branch ran above.
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.setCurrentLocation(latLonPoint);
            RadarFragment radarFragment = activity.findRadarFragment();
            if (radarFragment != null) {
                radarFragment.showLocation(latLonPoint);
            }
        }
        // Province and forbidden fences follow their own zoom rules, so this runs after every
        // camera change.
        handleZoomChange(zoom);
    }

    /**
     * Nearby button. It requests radius 1000 around the camera center even in station mode and
     * does not move the distance reference.
     */
    private void onNearbyClick(View view) {
        //附近车辆的点击
        if (centerPoint != null) {
            String modelid = "";
            String brandid = "";
            String realModelId = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
            if (!TextUtils.isEmpty(realModelId)) {
                String[] arr = realModelId.split(",");
                modelid = arr[0];
                brandid = arr[1];
            }
            homePresenter.showNearby(centerPoint.getLatitude(), centerPoint.getLongitude(), modelid, brandid, 1000);
        }
    }

    /**
     * Handles the nearest-spot result. With no data it turns tracking on and searches around the
     * device location. With a station it selects it, centres on it and then asks for that
     * station's card. With only a car it centres on the car, then shows its sheet and walking
     * route. With neither it alerts that no car is near and searches around the device again.
     */
    @Override
    public void showNearlyStation(Nearly data, boolean isFootMode) {
        // The null-data search needs a device location, and without one no request is sent.
        if (null == data) {
            setLocationTracking(true);
            String modelid = "";
            String brandid = "";
            String realModelId = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
            if (!TextUtils.isEmpty(realModelId)) {
                String[] arr = realModelId.split(",");
                modelid = arr[0];
                brandid = arr[1];
            }
            Location location = aMap.getMyLocation();
            if (location != null) {
                homePresenter.showNearby(location.getLatitude(), location.getLongitude(), modelid, brandid, 1000);
            }
        } else {
            Station station = data.getLocationMDTO();
            Card card = data.getVehicleMDTO();
            if (station != null) {
                if (mapController != null) {
                    mapController.setSelectedStation(station);
                }
                LatLng stationLatLng = new LatLng(station.getLatitude(), station.getLongitude());
                // Bounds built from a single point with padding 0 centre the camera on that point.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(stationLatLng);
                LatLngBounds latLngBounds = builder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0), new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                        ClusterPoint targetItem = null;
                        // Finds the cluster point whose station number matches. ObjectUtils.equals
                        // also matches two null numbers. The first match wins, and with no match
                        // null is passed on to the presenter.
                        for (ClusterPoint clusterItem : mapItems) {
                            Object itemObject = clusterItem.getData();
                            if (!(itemObject instanceof Station)) {
                                continue;
                            }
                            Station locationMDTO = (Station) itemObject;
                            boolean equal = ObjectUtils.equals(station.getNo(), locationMDTO.getNo());
                            if (equal) {
                                targetItem = clusterItem;
                                break;
                            }
                        }
                        String modelid = "";
                        String brandid = "";
                        String realModelId = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
                        if (!TextUtils.isEmpty(realModelId)) {
                            String[] arr = realModelId.split(",");
                            modelid = arr[0];
                            brandid = arr[1];
                        }
                        // The station card request carries the selected city code, the stored
                        // model and brand filter and the matched cluster point. That point returns
                        // later to showCardList and decides which marker showStationCards
                        // replaces.
                        homePresenter.showStationCard(station.getNo(), PrefStore.getSelectedCityCode(), modelid, brandid, targetItem);

                    }


                    @Override
                    public void onCancel() {
                    }
                });
            } else if(card != null) {
                LatLng carLatLng = new LatLng(card.getLatitude(), card.getLongitude());
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(carLatLng);
                LatLngBounds latLngBounds = builder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0), new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        List<Card> selectedCars = new ArrayList<>();
                        selectedCars.add(card);
                        showCardsOnMap(getView(), selectedCars, null, card);
                        drawRouteAndShow(carLatLng.latitude, carLatLng.longitude, true);
                    }

                    // Even when the camera animation is cancelled, the route to the car is still
                    // drawn.
                    @Override
                    public void onCancel() {
                        showMessage("取消");
                        drawRouteAndShow(carLatLng.latitude, carLatLng.longitude, true);
                    }
                });
            } else {
                // The alert uses the inherited activity field.
                DialogHelper.showAlert(activity, "提示", "附近暂无可用车辆", "知道了");
                setLocationTracking(true);
                // Any exception while reading the camera or device location is caught and printed,
                // so the alert above stays and no request is sent.
                try {
                    LatLng target = aMap.getCameraPosition().target;

                    String modelid = "";
                    String brandid = "";
                    String realModelId = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
                    if (!TextUtils.isEmpty(realModelId)) {
                        String[] arr = realModelId.split(",");
                        modelid = arr[0];
                        brandid = arr[1];
                    }
                    Location location = aMap.getMyLocation();
                    homePresenter.showNearby(location.getLatitude(), location.getLongitude(), modelid, brandid, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void showCardList(List<Card> cards, String no, ClusterPoint item) {
        //展示场站下的车辆
        selectedClusterPoint = item;
        // The presenter gets the station number as the "stationNo" entry and the car list. Its
        // result comes back through showStationDetails.
        Map<String, String> map = new HashMap<>(2);
        map.put("stationNo", no);
        homePresenter.loadStationCard(map, cards);
    }

    /**
     * Routes on foot to the station when one is given, otherwise to the card. With both null
     * nothing is drawn.
     */
    @Override
    public void showCard(Station station, Card card) {

        if (station != null) {
            drawRouteToPoint(station.getLatitude(), station.getLongitude());
        } else if(card != null) {
            drawRouteToPoint(card.getLatitude(), card.getLongitude());
        }
    }
    /**
     * Copies the station address and picture file ids into every car, so each car sheet can show
     * where it is parked. It then opens the sheet and swaps the station marker for its cars. A
     * response without station data shows a no-vehicle message instead.
     */
    @Override
    public void showStationDetails(StationCardDetailsResponse response, List<Card> cards) {
        if (response != null && response.getLocationMDTO() != null) {
            String address = response.getLocationMDTO().getAddress();
            List<StationPics> locationPics = response.getLocationMDTO().getLocationPics();
            List<String> picsIds = new ArrayList<>(0);
            // Stations without pictures still get an empty id list on each car, never a leftover
            // list from another station.
            if (locationPics != null && locationPics.size() > 0) {
                for (StationPics stationPics : locationPics) {
                    picsIds.add(stationPics.getFileId());
                }
            }
            for (Card car : cards) {
                car.setLastStationAddress(address);
                car.setLocationPics(picsIds);
            }

            showCards(getView(), cards, response.getLocationMDTO());

            showStationCards(cards, response.getLocationMDTO());
        } else {
            showMessage("无车辆信息！");
        }
    }
    /**
     * Opens one station on the map. It replaces the station area fence with the new polygon,
     * enters station mode, and puts the station's cars where its marker was. Trace: mapItems
     * [S1,S2,C1] with S1 tapped and two cars gives [S2,C1,K1,K2] and previousItem S1. Tapping S2
     * next puts S1 back at the front and removes S2 before adding the new cars.
     */
    private void showStationCards(List<Card> cards, Station station) {
        overlayManager.removeStationAreaOverlays();
        List<Points.FencePointsBean> bean = station.getPointDTOList();
        if (!ObjectUtils.isEmpty(bean) && bean.size() > 0) {
            List<Points> points = new ArrayList<>(1);
            Points points1 = new Points();
            points1.setColor("#63CD81");
            points1.setFencePoints(bean);
            points.add(points1);
            currentStationNo = station.getNo();
            if (points.size() > 0) {
                overlayManager.addFences(points, "station_area");
            }
        }
        // Station mode starts even when the station has no fence points, which pauses nearby-car
        // refreshes until the mode is left.
        stationMode = true;
        // A station with no cars puts the previously removed station back and drops old car
        // points. When no station was removed, the overlay is left as it is.
        if (ObjectUtils.isEmpty(cards) || cards.size() <= 0) {
            if (!ObjectUtils.isEmpty(previousItem)) {
                mapItems.add(0, previousItem);
                if (cardItems.size() > 0) {
                    mapItems.removeAll(cardItems);
                    cardItems.clear();
                }
                previousItem = null;
                refreshStationOverlay(mapItems);
            }
        } else {
            // Car points of any previously opened station are taken out before the new ones are
            // built, so cars from two stations never mix.
            mapItems.removeAll(cardItems);
            cardItems.clear();
            for (int i = 0; i < cards.size(); i++) {
                Card card = cards.get(i);
                if (!ObjectUtils.isEmpty(card)) {
                    double latitude = card.getLatitude();
                    double longitude = card.getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude, false);
                    ClusterPoint clusterItem = new ClusterPoint(latLng, card);
                    cardItems.add(clusterItem);
                }
            }
            // When mapItems is empty the overlay is not rebuilt, so the new car points are kept in
            // cardItems but not drawn.
            if (!ObjectUtils.isEmpty(mapItems)) {
                // Without a tapped cluster point the station stays on the map and its cars are
                // only added next to it.
                if (!ObjectUtils.isEmpty(selectedClusterPoint)) {
                    if (!ObjectUtils.isEmpty(previousItem)) {
                        mapItems.add(0, previousItem);
                    }
                    mapItems.remove(selectedClusterPoint);
                    previousItem = selectedClusterPoint;
                }
                if (cardItems.size() > 0) {
                    mapItems.addAll(cardItems);
                }
                refreshStationOverlay(mapItems);
            }
        }
    }
    @Override
    public void showStations(List<Station> stations,  List<Card> cards) {
        //展示场站
        previousItem = null;
        // A new station list starts a fresh map: the removed-station memory is reset and the old
        // points are dropped before anything is rebuilt.
        mapItems.clear();
        if (getUserVisibleHint()) {
            if (stations != null) {

                this.stations = stations;
                for (int i = 0; i < stations.size(); i++) {
                    Station station = stations.get(i);
                    // While locating, the station that moveToMarker recorded in stationNo is left
                    // out of the clusters.
                    if (PrefStore.isLocating()
                            && !TextUtils.isEmpty(stationNo)
                            && station.getNo().equals(stationNo)) {
                        continue;
                    }
                    double latitude = station.getLatitude();
                    double longitude = station.getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude, false);
                    ClusterPoint clusterItem = new ClusterPoint(latLng, station);
                    mapItems.add(clusterItem);
                }
            }

            // Cards are added after stations, and null entries are skipped. The fields are only
            // replaced when the matching argument is not null.
            if (cards != null) {
                this.cards = cards;

                for (int i = 0; i < cards.size(); i++) {
                    Card card = cards.get(i);
                    if (card != null) {
                        double latitude = card.getLatitude();
                        double longitude = card.getLongitude();
                        LatLng latLng = new LatLng(latitude, longitude, false);
                        ClusterPoint clusterItem = new ClusterPoint(latLng, card);
                        mapItems.add(clusterItem);
                    }
                }
            }

          // The overlay is rebuilt even when both lists were null, which leaves an empty cluster
          // set.
          refreshStationOverlay(mapItems);
        } else if (clusterOverlay != null) {
            clusterOverlay.clear();
        }
        // Any open station area fence is removed, because a fresh station list means no station is
        // open.
        if (overlayManager != null) {
            overlayManager.removeStationAreaOverlays();
        }
        mapView.invalidate();
    }
    /**
     * Each refresh task has its own Handler, so cancelling a pending car refresh never cancels a
     * forbidden-area refresh. Both tasks are removed in onDestroy.
     */
    private Handler zoomHandler = new Handler();
    private Handler cameraHandler = new Handler();
    /**
     * Reads pendingZoom when it runs, so it uses the zoom of the latest camera event.
     */
    private Runnable zoomRefreshTask = new Runnable() {
        @Override
        public void run() {
            requestNearbyCars(pendingZoom);
        }
    };

    /**
     * Sends the forbidden-area request with the zoom of the latest scheduleZoomRefresh call.
     */
    private Runnable cameraRefreshTask = new Runnable() {
        @Override
        public void run() {
            requestForbidPoints(pendingCameraZoom);
        }
    };
    /**
     * Draws province fences under the "province" tag. The loaded flag is set even for an empty
     * list, so handleZoomChange does not ask again until the zoom returns to overview.
     */
    @Override
    public void showPointsOnMap(List<Points> points) {
        if (points != null && points.size() > 0) {
            overlayManager.addFences(points,"province");
        }
        provinceLoaded = true;
    }

    /**
     * Adds the "real_province" fences only once, guarded by realProvinceLoaded. An empty or null
     * list leaves the flag unset, so a later camera move asks again.
     */
    @Override
    public void clearPoints(List<Points> points) {
        if (points != null && points.size() > 0) {
            if (!realProvinceLoaded) {
                realProvinceLoaded = true;
                overlayManager.addFences(points,"real_province");
            }
        }
    }
    /**
     * Two separate steps. First, outside the 6.99–18 zoom range the province flags are reset (only
     * at overview); inside it, any province data not yet loaded is requested. Second, in the 13–18
     * band a forbidden-area refresh is scheduled with band values. Example: zoom 15.5 uses 100 m
     * and radius 2, and exactly 13 uses 800 m and radius 5.
     */
    private void handleZoomChange(float zoom) {
        // zoomReset is checked and cleared only here. When true, overlay types 1 and 3 are hidden.
        if (zoom <= MAX_LIST_ZOOM || zoom >= 18F) {
            if (zoom <= MAX_LIST_ZOOM) {
                provinceLoaded = false;
                realProvinceLoaded = false;
            }
            if (zoomReset) {
                zoomReset = false;
                overlayManager.hideOverlays(1);
                overlayManager.hideOverlays(3);
            }
        } else {
            // 显示省市电子围栏
            if (!provinceLoaded) {
                // Province fences are requested for the selected city through showStationName, and
                // the answer arrives in showPointsOnMap.
                String cityCode = PrefStore.getSelectedCityCode();
                homePresenter.showStationName(cityCode);
            }

            // The second province layer is requested through clearMarkers, and the answer arrives
            // in clearPoints.
            if (!realProvinceLoaded) {
                homePresenter.clearMarkers();
            }
        }

        // The condition means 13 ≤ zoom < 18. Zooms outside it get no forbidden-area refresh.
        if (!(zoom < 13F || zoom >= 18F)) {
            if (zoom <= 13F) {
                scheduleZoomRefresh(zoom, 800, 5);
            } else if (zoom <= 14F) {
                scheduleZoomRefresh(zoom, 500, 4);
            } else if (zoom <= 15F) {
                scheduleZoomRefresh(zoom, 150, 3);
            } else if (zoom <= 16F) {
                scheduleZoomRefresh(zoom, 100, 2);
            } else {
                scheduleZoomRefresh(zoom, 25, 1);
            }
        } else {
            // Leaving the band clears forbidPending, so coming back into it refreshes forbidden
            // areas without a distance check.
            currentZoom = zoom;
            if (forbidPending) {
                forbidPending = false;
            }
        }
    }
    /**
     * Re-centres through the presenter on the device location with the stored model and brand
     * filter. The presenter takes longitude first. Without a location fix nothing happens.
     */
    public void requestNearbyCarsByMyLocation() {
        String modelid = "";
        String brandid = "";
        String realModelId = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
        if (!TextUtils.isEmpty(realModelId)) {
            String[] arr = realModelId.split(",");
            modelid = arr[0];
            brandid = arr[1];
        }
        // getMyLocation can return null before the first fix, and in that case no move is
        // requested.
        Location location = aMap.getMyLocation();
        if (location != null) {
            homePresenter.moveToLocation(location.getLongitude(), location.getLatitude(), modelid, brandid);
        }
    }

    /**
     * The message text is not displayed. The call makes the activity play its voice prompt and
     * refresh, and closes the bottom sheet if one exists.
     */
    @Override
    public void showToast(String message) {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null){
            mainActivity.playVoiceAndRefresh();
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }


    /**
     * Returns null when the fragment is detached or hosted elsewhere, so every caller checks
     * before using it.
     */
    public MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        }
        return null;
    }

    /**
     * Formats metres with one decimal, switching to km from 1000 up. Example: 850.37 gives
     * "850.4m", and 1500 gives "1.5km". Zero or negative gives "0m".
     */
    private String formatDistance(float distance) {
        DecimalFormat format = new DecimalFormat("##0.0");
        if (distance > 0.0F) {
            if (distance < 1000.0F) {
                return format.format(distance) + "m";
            }
            return format.format(distance / 1000.0F) + "km";
        }
        return "0m";
    }
    /**
     * Also resets routeFitted, so the next drawRouteToPoint while locating fits the camera again.
     */
    public void clearRouteOverlay() {
        if (routeOverlay != null) {
            routeOverlay.clearOverlays();
            routeFitted = false;
        }
    }
    //行驶中的车
    public void updateOnwayCar(LatLng mylocation, int businessType, int time, TsOrderOnwayPayInfoBean payInfo) {
        // Moves the in-trip car marker smoothly. Each call adds the new position, snaps the
        // nearest stored point to where the marker is now, and animates from there through the
        // rest of the points over time. Example: track [A,A,B] with the marker at A gives index 0,
        // and the car moves along A,A,B. Business type 2 hides the info window; other types show
        // it.
        if (trackPoints == null) {
            trackPoints = new LinkedList<LatLng>();
        }
        // The first position is stored twice, so the list holds at least two points before the
        // overlay is built.
        if (trackPoints.size() == 0) {
            trackPoints.add(mylocation);
        }
        trackPoints.add(mylocation);
        if (trackPoints == null) {
            return;
        }
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        // The marker and the moving overlay are created once, at the first point, and reused until
        // clearCarTrack destroys them.
        if (movingOverlay == null) {
            MarkerOptions moveMarkerOptions = new MarkerOptions();
            moveMarkerOptions.icon(
                    BitmapDescriptorFactory
                            .fromResource(R.mipmap.show_map_car)
            );

            moveMarkerOptions.position(trackPoints.getFirst());

            carMarker = aMap.addMarker(moveMarkerOptions);
            movingOverlay = new MovingPointOverlay(aMap, carMarker);
        }


        // The marker's current position is the start of the next animation, so a new point does
        // not make the car jump back.
        LatLng position = movingOverlay.getPosition();

        // The pair holds the index of the track point nearest the marker and that point.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(trackPoints, position);
        trackPoints.set(pair.first, position);

        // subList is a view over trackPoints starting at the snapped point, so points already
        // passed are not replayed.
        List<LatLng> remainingPoints = trackPoints.subList(pair.first, trackPoints.size());
        movingOverlay.setPoints(remainingPoints);
        // The animation for the remaining points lasts the given time.
        movingOverlay.setTotalDuration(time);
        movingOverlay.startSmoothMove();
        if (carMarker != null) {
            carMarker.setToTop();
            carMarker.setObject(payInfo);
            // The info window is opened once and then left open, except for business type 2, where
            // it is always hidden.
            if (!carMarker.isInfoWindowShown() && businessType != 2) {
                carMarker.showInfoWindow();
            }
            if (businessType == 2) {
                carMarker.hideInfoWindow();
            }
        }
        // The holder exists only after the info window has been built once. Until then the new pay
        // data reaches the window through the marker object.
        if (infoWindowHolder != null) {
            infoWindowHolder.showPayInfo(payInfo);
        }


    }

    //预约中的车
    public void updateReservationCar(LatLng mylocation, int time, ReservationOrder order) {
        // Same smooth-move logic as updateOnwayCar, but the business type comes from the order and
        // the window shows the reservation estimate. A null order throws when its business type is
        // read.
        if (trackPoints == null) {
            trackPoints = new LinkedList<LatLng>();
        }
        if (trackPoints.size() == 0) {
            trackPoints.add(mylocation);
        }
        trackPoints.add(mylocation);
        if (trackPoints == null) {
            return;
        }
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        if (movingOverlay == null) {
            MarkerOptions moveMarkerOptions = new MarkerOptions();
            moveMarkerOptions.icon(
                    BitmapDescriptorFactory
                            .fromResource(R.mipmap.show_map_car)
            );

            moveMarkerOptions.position(trackPoints.getFirst());

            carMarker = aMap.addMarker(moveMarkerOptions);
            movingOverlay = new MovingPointOverlay(aMap, carMarker);
        }

        LatLng position = movingOverlay.getPosition();

        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(trackPoints, position);
        trackPoints.set(pair.first, position);

        List<LatLng> remainingPoints = trackPoints.subList(pair.first, trackPoints.size());
        movingOverlay.setPoints(remainingPoints);
        movingOverlay.setTotalDuration(time);
        movingOverlay.startSmoothMove();
        if (carMarker != null) {
            carMarker.setToTop();
            carMarker.setObject(order);
            if (!carMarker.isInfoWindowShown() && order.getBusinessType() != 2) {
                carMarker.showInfoWindow();
            }
            if (order.getBusinessType() == 2) {
                carMarker.hideInfoWindow();
            }
        }
        if (infoWindowHolder != null) {
            infoWindowHolder.showReservationOrder(order);
        }


    }
    /**
     * Both adapter methods return the same cached layout from buildInfoWindow, so the custom view
     * is used for the whole window.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoContents(Marker marker) {
            return buildInfoWindow(marker);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return buildInfoWindow(marker);
        }
    };
    /**
     * Turns location tracking back on, then destroys the moving overlay and the car marker. It
     * also drops the cached info window and removes the adapter, so the next car track builds a
     * fresh window.
     */
    public void clearCarTrack() {
        if (movingOverlay != null) {
            setLocationTracking(true);
            movingOverlay.destroy();
            movingOverlay = null;
        }
        // The holder and layout are nulled before the marker is destroyed, so later update calls
        // skip the holder until buildInfoWindow runs again.
        if (carMarker != null) {
            carMarker.hideInfoWindow();
            infoWindowHolder = null;
            infoWindowLayout = null;
            aMap.setInfoWindowAdapter(null);
            carMarker.destroy();
            carMarker = null;
        }
    }

    /**
     * Only clears the car marker that mapController holds. Clusters and fences stay.
     */
    @Override
    public void hideStation() {
        if (mapController != null) {
            mapController.clearCarMarker();
        }
    }
    /**
     * Records the station number so the next showStations leaves that station out while locating,
     * then shows the car marker at latlon. In station mode it first leaves that mode just as a map
     * tap does.
     */
    @Override
    public void moveToMarker(String stationNo, LatLng latlon) {
        this.stationNo = stationNo;
        new StringBuilder().append("场站编号: ").append(stationNo);
        if (stationMode) {
            overlayManager.removeStationAreaOverlays();
            stationMode = false;
            homePresenter.setSkipNextHomeCar(false);
            requestNearbyCars(pendingZoom);
        }

        mapController.showCarMarker(latlon);
    }
    /**
     * Station number set by moveToMarker and read by showStations. An empty value skips nothing.
     */
    private String stationNo;
    /**
     * Replaces the previous circle with a new one around centerPoint. centerPoint must already be
     * set by a camera callback, otherwise this throws.
     */
    public void drawRadius(final double floataggregate) {
        if (radiusCircle != null) {                radiusCircle.remove();

        }
        LatLng latLng = new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude());
        radius = floataggregate;
        radiusCircle = aMap.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(radius)
                        .fillColor(getResources().getColor(R.color.color_tima_topbar_bule))
                        .strokeColor(Color.GRAY)
                        .strokeWidth(2)
        );
    }

    /**
     * Removes the circle from the map but keeps the reference, so drawRadius may call remove on it
     * again.
     */
    public void clearRadius() {
        if (radiusCircle != null) {
            radiusCircle.remove();
        }
    }

    /**
     * Plans a walking route from the device location to the target. It returns silently without a
     * location fix. A result replaces the old overlay, draws the first path and, while locating,
     * fits the camera only once.
     */
    public void drawRouteToPoint(double destLat, double destLng) {
        Location startLocation = aMap.getMyLocation();
        if (startLocation == null) {
            return;
        }

        // 调用 WalkRouteHelper
        WalkRouteHelper.planWalkRoute(getContext(), startLocation.getLatitude(), startLocation.getLongitude(), destLat, destLng, new WalkRouteCallback() {
            @Override
            public void onRouteResult(WalkRouteResult walkRouteResult) {
                // Only the first path of the result is drawn.
                List<WalkPath> paths = walkRouteResult.getPaths();

                if (routeOverlay != null) {
                    routeOverlay.clearOverlays();
                }

                routeOverlay = new WalkRouteOverlay(new RemoteViewsService() {
                     @Override
                     public RemoteViewsFactory onGetViewFactory(Intent intent) {
                         return null;
                     }
                 },
                        aMap,
                        paths.get(0),
                        walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos()
                );
                routeOverlay.clearOverlays();
                routeOverlay.draw();
                // routeFitted stops later updates from refitting the camera while the user follows
                // the route.
                if (PrefStore.isLocating() && !routeFitted) {
                    routeOverlay.zoomToFitAdaptive(false);
                    routeFitted = true;
                }
            }

            @Override
            public void onRouteError(String errorMsg) {
                if (routeOverlay != null) {
                    routeOverlay.clearOverlays();
                }
                // Only the planning failure with code 3003 raises a dialog, telling the user the
                // distance is out of range. Other errors just clear the route.
                if (StringUtils.equalsSafe("路径规划失败3003", errorMsg)) {
                    showRouteError("距离已超出规划范围");
                }
            }
        });
    }
    public void drawRouteAndShow(double destLat, double destLng, boolean showDetails) {
        Location startLocation = aMap.getMyLocation();
        if (startLocation == null) {
            return;
        }

        // Same planning and drawing as drawRouteToPoint, but the camera fit runs on every result
        // and does not depend on routeFitted.
        WalkRouteHelper.planWalkRoute(getContext(), startLocation.getLatitude(), startLocation.getLongitude(), destLat, destLng, new WalkRouteCallback() {
            @Override
            public void onRouteResult(WalkRouteResult walkRouteResult) {
                List<WalkPath> paths = walkRouteResult.getPaths();

                if (routeOverlay != null) {
                    routeOverlay.clearOverlays();
                }

                routeOverlay = new WalkRouteOverlay(new RemoteViewsService() {
                    @Override
                    public RemoteViewsFactory onGetViewFactory(Intent intent) {
                        return null;
                    }
                },
                        aMap,
                        paths.get(0),
                        walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos()
                );
                routeOverlay.clearOverlays();
                routeOverlay.draw();
                // The showDetails flag passes the caller's choice on to the overlay's camera fit.
                routeOverlay.zoomToFitAdaptive(showDetails);
            }

            @Override
            public void onRouteError(String errorMsg) {
                if (routeOverlay != null) {
                    routeOverlay.clearOverlays();
                }
                if (StringUtils.equalsSafe("路径规划失败3003", errorMsg)) {
                    showRouteError("距离已超出规划范围");
                }

            }
        });
    }

    /**
     * Shows one car's sheet, with that car both as the list and as the selected card. A null card
     * gives a no-vehicle message.
     */
    @Override
    public void showCardDetail(Card card) {
        if (card != null) {
            List<Card> selectedCars = new ArrayList<>();
            selectedCars.add(card);
            showCardsOnMap(getView(), selectedCars, null, card);
        } else {
            showMessage("无车辆信息！");
        }
    }

    // 计算到车辆或场站的距离后交给 MainActivity 展示
    public void showCardsOnMap(View view, List<Card> cards, Station station, Card card) {
        // Measures the straight-line distance from the device location to the card, or to the
        // station when no card is given, formats it and passes everything to MainActivity.
        // Example: a car 1234 m away gives "1.2km". Without a location fix it shows a failure
        // message and stops.
        Location location = aMap.getMyLocation();
        if (location == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            return;
        }
        // The device position is the start point for either target.
        LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude(), true);
        if (card != null) {
            double latitude = card.getLatitude();
            double longitude = card.getLongitude();
            String distanceText = getString(R.string.str_tima_unknown_center_short);
            float distance;
            // This is true only when neither coordinate is positive, such as (0, 0) for an unset
            // position. The sheet then shows the unknown-distance text with distance 0.
            if (!(latitude > 0.0) && !(longitude > 0.0)) {
                distance = 0.0F;
            } else {
                distance = AMapUtils.calculateLineDistance(myLatLng, new LatLng(latitude, longitude, true));
                distanceText = formatDistance(distance);
            }
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                mainActivity.showCardList(cards, station, distanceText, distance, card);
            }
        } else {
            // The station branch is used when card is null, and here station must not be null.
            double latitude = station.getLatitude();
            double longitude = station.getLongitude();
            String distanceText = getString(R.string.str_tima_unknown_center_short);
            float distance;
            if (!(latitude > 0.0) && !(longitude > 0.0)) {
                distance = 0.0F;
            } else {
                distance = AMapUtils.calculateLineDistance(myLatLng, new LatLng(latitude, longitude, true));
                distanceText = formatDistance(distance);
            }
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                mainActivity.showCardList(cards, station, distanceText, distance, null);
            }
        }
    }



    //加载地图
    @Override
    public void initView2(Bundle savedInstanceState){
        // The base class runs first. The presenter must exist before MainMapController is built,
        // because the controller takes it.
        super.initView2(savedInstanceState);
        initView();
        initPresenter();
        mapController = new MainMapController(getContext(), aMap, homePresenter);
        // The observer follows the fragment lifecycle, so login changes start location only while
        // the fragment is active.
        MainPresenter2.loginStateEvent.observe(this, state -> onLocationRefresh(state));
        mapController.setCameraListener(this);
        mapController.setCardListener(this);
        bindMapListeners();

        cityHelper = PinyinHelper.getInstance();
        cityComparator = new PinyinComparator<>(true);

        // The fence manager is created after the map listeners are bound, and fence callbacks come
        // back to this fragment.
        overlayManager = new FenceOverlayManager(activity, aMap);
        overlayManager.setFenceListener(this);
        // With a cached city, location tracking starts at once; otherwise it waits for the login
        // event or another caller.
        if (!TextUtils.isEmpty(PrefStore.getCachedCity())) {
            setLocationTracking(true);
        }
    }

    /**
     * Zoom 18 lies outside the range where handleZoomChange loads province fences and forbidden
     * areas.
     */
    public void zoomToMax() {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
        }
    }

    /**
     * Asks the controller to show the center pin again if its own state calls for it.
     */
    public void resetCarStatus() {
        if (mapController != null) {
            mapController.showCenterPinIfNeeded();
        }
    }

    /**
     * Fences are grouped by tag: "province", "real_province", "forbiden" and "station_area". Each
     * remove call works on one group.
     */
    private FenceOverlayManager overlayManager;
    /**
     * Forbidden-area result. The flags are set first, so from now on scheduleZoomRefresh refreshes
     * only after enough movement, even when this response is empty.
     */
    @Override
    public void showPoints(List<Points> points) {
        forbidLoaded = true;
        forbidPending = true;
        // An empty or null response keeps the fences already drawn; only a non-empty one replaces
        // them.
        if (points != null && points.size() > 0) {
            overlayManager.removeForbiddenOverlays();
            overlayManager.addFences(points, "forbiden");
        }
    }
    @Override
    public void onDestroy() {
        // The delayed tasks are removed first, so no request runs against a destroyed presenter or
        // map.
        zoomHandler.removeCallbacks(zoomRefreshTask);
        cameraHandler.removeCallbacks(cameraRefreshTask);
        super.onDestroy();
        if (mapController != null) {
            mapController.destroyLocationClient();
        }

        overlayManager.removeAllFences();

    }


    /**
     * Destroys the presenter and closes any dialog still open, so none outlives the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (homePresenter != null) {
            homePresenter.destroy();
        }

        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }

    }
    /**
     * Every caller goes through mapController. Before initView2 this does nothing.
     */
    public void setLocationTracking(boolean enabled) {
        if (mapController != null) {
            mapController.restartLocation(enabled);
        }
    }



    /**
     * Stops location updates and any loading indicator while the screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
        if (mapController != null) {
            mapController.stopLocation();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initView2 already handles the first start. Later
        // resumes restart location with false.
        if (firstResume) {
            firstResume = false;
        } else {
            setLocationTracking(false);
        }

    }

    /**
     * Handles an error from the presenter in one of three ways. A message containing "上限" is shown
     * and the activity refreshes. If MainActivity reports an active order, a dialog that cannot be
     * cancelled explains it, and its button refreshes the order state. Otherwise a retry or
     * pick-another dialog is shown. A null message throws on the contains call.
     */
    @Override
    public void showError(String errorMessage) {
        if (errorMessage.contains("上限")) {
            showMessage(errorMessage);

            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshAfterError();
            }
            return;
        }

        // Only MainActivity can report an active order, so other hosts go straight to the
        // lock-failure dialog.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity && ((MainActivity) activity).isOrderActive()) {
            MainActivity mainActivity = (MainActivity) activity;
            SingleButtonDialog dialog = new SingleButtonDialog(getContext());
            dialog.setButtonText("确定");
            dialog.setButtonStyle(1);
            // The dialog cannot be cancelled, so the order state refreshes only when the user
            // presses the button.
            dialog.setCanCancel(false);
            dialog.setMessage("您当前已有正在进行中的订单，暂时不能用车");
            dialog.show();
            dialog.setOnDialogClickListener(new DialogClickListener() {
                @Override
                public void onPositive() {
                    dialog.dismiss();
                    mainActivity.refreshOrderState();
                }

            });
        } else {
            // The lock-failure dialog is built once and shown again later. Its buttons keep the
            // activity captured when it was created.
            if (tipDialog != null) {
                tipDialog.show();
                return;
            }

            // The dialog does not close on outside taps, so the user has to choose retry or
            // another car.
            tipDialog = new ConfirmDialog(getContext());
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setTitle("温馨提示");
            tipDialog.setMessage("抱歉无法为您锁定当前车辆，稍后重试或选择其他车辆？");
            tipDialog.setButtons("重试", "另选一辆").show();
            tipDialog.setOnButtonClickListeners(() -> onRetryCar(), () -> onChooseOtherCar(activity));
            return;
        }
    }




    /**
     * Binds the price, time and mileage text views and the price row of the car info window. Each
     * show method fills them and makes the price row open a detail screen with the bean as the
     * "data" extra.
     */
    static class CarInfoWindowHolder {
        TextView titleView;
        TextView subtitleView;
        TextView priceView;
        TextView timeView;
        TextView mileageView;
        TextView hintView;
        LinearLayout priceLayout;

        /**
         * The views are found once here, from the layout that buildInfoWindow inflated.
         */
        public CarInfoWindowHolder(LinearLayout infoWindow) {
            priceView = (TextView) infoWindow.findViewById(R.id.take_car_price);
            timeView = (TextView) infoWindow.findViewById(R.id.take_car_time);
            mileageView = (TextView) infoWindow.findViewById(R.id.take_car_mileage);
            priceLayout = (LinearLayout) infoWindow.findViewById(R.id.take_car_price_layout);
        }

        /**
         * Fills the window from a reservation. Example: an estimate of 12.5 shows "12.50元", and an
         * odometer of 8 shows "8km". A null order leaves the window as it was.
         */
        public void showReservationOrder(ReservationOrder order) {
            if (order == null) {
                return;
            }

            double estimate = order.getEstimates();
            int time = order.getTime();
            // The pattern always prints two decimals, so 3 shows as "3.00".
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            priceView.setText(String.format("%s元", decimalFormat.format(estimate)));
            String tripTime = TimeUtils.formatDuration(time);
            timeView.setText(tripTime);
            // %d needs an integer odometer value, and Locale.CHINA keeps the digits in Western
            // form.
            mileageView.setText(String.format(Locale.CHINA, "%dkm", order.getOdometer()));
            // Each call sets a new listener, so a tap always opens the details for the order
            // passed most recently.
            priceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    if (context == null) {
                        return;
                    }

                    Intent intent = new Intent(context, DetailsofChargesProcessingActivity.class);
                    intent.putExtra("data", order);
                    context.startActivity(intent);
                }
            });

            return;
        }

        /**
         * Fills the window from in-trip pay data, with the price formatted by MoneyUtils and the
         * duration turned into text by TimeUtils.
         */
        public void showPayInfo(final TsOrderOnwayPayInfoBean orderInfo) {
            if (orderInfo == null) {
                return;
            }

            // The expected amount and the duration are strings. A value that is not numeric makes
            // the parse throw NumberFormatException.
            double expect = Double.valueOf(orderInfo.getExpectAmount());
            priceView.setText(String.format("%s元", MoneyUtils.formatMoney(expect)));
            // The duration is parsed as an int before TimeUtils formats it.
            String tripTime = TimeUtils.formatDuration(Integer.parseInt(orderInfo.getPaymentExpense().getDurationTime()));
            timeView.setText(tripTime);
            mileageView.setText(String.format(Locale.CHINA,"%skm", orderInfo.getPaymentExpense().getDistance()));
            priceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    if (context == null) {
                        return;
                    }

                    Intent intent = new Intent(context, TsOrderOnWayPayDetailsActivity.class);
                    intent.putExtra("data", orderInfo);
                    context.startActivity(intent);
                }
            });
            return;
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }



    @Override
    public void onFenceCreated() {

    }

    /**
     * Replaces the cluster overlay with a new one for the given points, using a 30 dp cluster size
     * converted to pixels. mapController receives the marker and data events of each new overlay.
     */
    private void refreshStationOverlay(LinkedList<ClusterPoint> items) {
        if (clusterOverlay != null) {
            clusterOverlay.clear();
        }
        // The old overlay is cleared first, so markers from two overlays never stay on the map
        // together.
        clusterOverlay = new ClusterOverlay(aMap, items, dpToPx(getContext(), 30), getContext());
        clusterOverlay.setMarkerListener(mapController);
        clusterOverlay.setDataListener(mapController);
    }

    @Override
    public void onFenceError(int type) {

    }

    /**
     * Passes the selected car's VIN to the presenter's setCity. A null card throws.
     */
    @Override
    public void onCardSelected(Card card) {
        homePresenter.setCity(card.getVehicleVin());
    }

    @Override
    public void showHomeCar(StationCardDetailsResponse homeCar) {

    }

    /**
     * Draws a walking route between two given points. It needs no device location and never moves
     * the camera. Unlike the other route methods, it shows any non-blank error text in the dialog.
     */
    public void drawRouteFromTo(double latitude, double longitude, double latitude1, double longitude1) {

        WalkRouteHelper.planWalkRoute(getContext(), latitude, longitude, latitude1, longitude1, new WalkRouteCallback() {
            @Override
            public void onRouteResult(WalkRouteResult walkRouteResult) {
                List<WalkPath> paths = walkRouteResult.getPaths();
                // The old route is cleared before the new overlay takes its place.
                if (routeOverlay != null) routeOverlay.clearOverlays();
                routeOverlay = new WalkRouteOverlay(new RemoteViewsService() {
                    @Override
                    public RemoteViewsFactory onGetViewFactory(Intent intent) {
                        return null;
                    }
                },
                        aMap,
                        paths.get(0), walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                routeOverlay.clearOverlays();
                routeOverlay.draw();
            }

            @Override
            public void onRouteError(String errorMsg) {
                if (routeOverlay != null) routeOverlay.clearOverlays();
                // A blank error message only clears the route, without a dialog.
                if (!StringUtils.isBlank(errorMsg)) {
                    showRouteError(errorMsg);
                }
            }
        });
    }
}
