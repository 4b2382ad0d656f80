/*
 * Shows an AMap map of stations, cars and cities, and reacts to taps on it. A HomePresenterImpl
 * fetches the data and calls back the show* methods. Those methods turn the results into
 * ClusterPoint lists for a ClusterOverlay, which asks getMarkerIcon for each icon and reports
 * marker taps to onMarkerClusterClick. Coloured areas are drawn through FenceOverlayManager, and
 * walking routes through WalkRouteOverlay. allItems, cardItems, selectedItem, pendingItem and
 * stationSelected are shared state that track which station's cars are shown. initView2 must run
 * before any other method, because it creates mapView, mapPresenter and overlayManager.
 */
package com.quarero.gac.passengercar.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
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
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.StationPics;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.WalkRouteCallback;
import com.quarero.gac.passengercar.map.overlay.WalkRouteOverlay;
import com.quarero.gac.passengercar.ui.main.station.ClusterItem;
import com.quarero.gac.passengercar.ui.main.station.ClusterOverlay;
import com.quarero.gac.passengercar.ui.main.station.ClusterPoint;
import com.quarero.gac.passengercar.ui.main.station.StationDataListener;
import com.quarero.gac.passengercar.ui.main.station.StationMarkerListener;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.DisplayUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.PinyinHelper;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.WalkRouteHelper;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.PinyinComparator;
import com.quarero.gac.passengercar.view.TmBottomSheetDialog;
import com.quarero.gac.passengercar.view.map.CommonMapCell;

import app.prefs.PrefStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import listener.DialogClickListener;
import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.dialog.ListDialog;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Serves as the view side of the presenter contract, and also receives fence taps from
 * FenceOverlayManager and icon and tap callbacks from each ClusterOverlay it builds.
 */
public class NewMapFragment extends BaseFragment implements MapContract.MapView2, FenceOverlayManager.FenceListener, StationDataListener, StationMarkerListener {

    /**
     * Zoom level used for a regional view: moveToRegion and taps on multi-city clusters zoom to
     * it.
     */
    public static final float ZOOM_REGION = 6.99f;
    /**
     * Cluster padding in dp; showOverlays converts it to pixels before handing it to
     * ClusterOverlay.
     */
    private static final int CLUSTER_PADDING = 30;
    private static final long REFRESH_DELAY_MS = 800;

    /**
     * Assigned in initView2 and given its click listener in bindListeners, so it stays null until
     * the view is initialised.
     */
    public ImageView locationButton = null;
    public ImageView refreshButton = null;

    /**
     * Number of the station whose area refreshStationOverlays last drew; it is set only when that
     * station has fence points.
     */
    private String stationNo = "";

    private CommonMapCell mapView;
    /**
     * Last non-null station and car lists passed to showStations.
     */
    private List<Station> stationList;
    private List<Card> cardList;
    /**
     * Cluster point of the station the user last tapped; showCardList stores it and
     * refreshStationOverlays consumes it.
     */
    private ClusterPoint selectedItem = null;
    /**
     * Station point taken out of allItems while that station's cars are clustered in its place, so
     * it can be put back at the front of the list later.
     */
    private ClusterPoint pendingItem = null;

    /**
     * True while a station area and its cars are on the map; requestVehicles does nothing while it
     * is set. A map tap, a fence tap, moveToRegion and moveToCity clear it.
     */
    private boolean stationSelected = false;

    private Station selectedStation;
    private HomePresenterImpl mapPresenter;

    /**
     * Animated car marker state: moveCarAlongPath creates carMarker and movingPointOverlay lazily
     * and keeps adding points to trackPoints, and releaseMovingCar destroys the overlay and
     * marker.
     */
    private MovingPointOverlay movingPointOverlay;
    LinkedList<LatLng> trackPoints;
    private Marker carMarker;

    /**
     * Points for the cars of the currently selected station, kept apart so refreshStationOverlays
     * can remove exactly those points from allItems.
     */
    private LinkedList<ClusterPoint> cardItems = new LinkedList<>();

    /**
     * Replaced with a new instance on every showOverlays call after the old one is cleared.
     */
    ClusterOverlay clusterOverlay = null;

    private CommonDialog commonDialog;

    private LinearLayout carLocationLayout;
    /**
     * Holder for the info window of the moving car, built lazily in getInfoWindowView and reset by
     * releaseMovingCar.
     */
    private TLDMapUiFragment.CarInfoWindowHolder carLocationWindow;
    ConfirmDialog confirmDialog;
    WalkRouteOverlay walkRouteOverlay;
    /**
     * Last known user position as captured by requestVehicles; the refresh button and
     * requestVehiclesByModel query around it and do nothing while it is null.
     */
    private LatLonPoint currentLocation;

    private BottomSheetBehavior sheetBehavior;

    private ListDialog progressDialog;

    // 色块
    private FenceOverlayManager overlayManager;
    private boolean hasForbiddenArea = false;
    private boolean hasProvinceArea = false;
    private boolean hasRealProvince = false;
    private PinyinHelper pinyinHelper;
    private PinyinComparator cityComparator;
    private Circle radiusCircle;
    /**
     * Radius argument passed to the presenter's nearby-station query in refreshNearbyStations.
     */
    private double searchRange = 10;
    private boolean autoRefresh = true;
    /**
     * requestVehicles and refreshNearbyStations store their argument in searchRadius and lastZoom,
     * except when the argument is -1, which keeps the previous value.
     */
    private float searchRadius;
    private float lastZoom;
    /**
     * Arguments used by the two runnables below and by the map and fence tap handlers when they
     * re-request vehicles.
     */
    private float refreshRadius;
    private float refreshZoom;
    private double defaultRadius = 1000.0;
    /**
     * Every point in the current station/car cluster overlay; showStations rebuilds it, and
     * refreshStationOverlays swaps station and car points in and out of it.
     */
    private LinkedList<ClusterPoint> allItems = new LinkedList<>();
    /**
     * Set once a route has been drawn with hidden node icons while locating; cancelWalkRoute
     * resets it so the next such route hides them again.
     */
    private boolean routeShown = false;
    private boolean unusedFlag = false;
    private boolean forbiddenLoaded = false;
    private LatLonPoint requestedLocation;
    private String selectedStationNo;
    private TmBottomSheetDialog bottomSheetDialog;
    /**
     * refreshNearbyStations copies pendingLocation into targetLocation and queries stations around
     * it.
     */
    private LatLonPoint pendingLocation;
    private LatLonPoint targetLocation;

    private Handler uiHandler = new Handler();
    private Handler delayHandler = new Handler();
    /**
     * When run, re-requests vehicles with the stored refreshRadius.
     */
    private Runnable refreshLocationTask = new Runnable() {
        @Override
        public void run() {
            requestVehicles(refreshRadius);
        }
    };
    /**
     * When run, reloads nearby stations with the stored refreshZoom.
     */
    private Runnable refreshZoomTask = new Runnable() {
        @Override
        public void run() {
            refreshNearbyStations(refreshZoom);
        }
    };

    /**
     * Icons for the count-based markers in getMarkerIcon, under key 1000 when carCount is at least
     * 1 and under key 999 otherwise. All such markers share one Drawable per key.
     */
    private Map<Integer, Drawable> drawableCache = new HashMap<>();

    /**
     * Returns the same view for both the frame and the contents. moveCarAlongPath installs this
     * adapter and releaseMovingCar removes it.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    /**
     * Inflates the window once and reuses it for every later marker. The marker's ReservationOrder
     * is bound only during that first inflation; later updates arrive through
     * carLocationWindow.showReservationOrder in moveCarAlongPath.
     */
    private View getInfoWindowView(Marker marker) {
        if (carLocationLayout == null) {
            carLocationLayout = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_new_map_car_location_window, null);
            carLocationWindow = new TLDMapUiFragment.CarInfoWindowHolder(carLocationLayout);
            if (marker.getObject() != null) {
                Object object = marker.getObject();
                if (object instanceof ReservationOrder) {
                    ReservationOrder reservationOrder = (ReservationOrder) object;
                    carLocationWindow.showReservationOrder(reservationOrder);
                }
            }

        }
        return carLocationLayout;
    }

    /**
     * Copies each city's cityName into name and sets its sort letter from the first character of
     * its pinyin, upper-cased. For example, pinyin "guangzhou" gives "G", and a first character
     * outside A–Z gives "#". Cities whose pinyin is blank are left out of the result. The input
     * objects are changed in place, and sorting is left to the caller (showCityInfos).
     */
    private List<CityInfo> buildSortedCityList(List<CityInfo> cityInfos) {
        List<CityInfo> result = new ArrayList<>();

        for (int index = 0; index < cityInfos.size(); index++) {
            CityInfo cityDTO = cityInfos.get(index);
            cityDTO.setName(cityDTO.getCityName());

            String pinyin = pinyinHelper.toPinyin(cityDTO.getCityName());
            if (!StringUtils.isBlank(pinyin)) {
                // Taking one character is safe here because the string was just checked to be
                // non-blank.
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    cityDTO.setSortLetters(sortString.toUpperCase());
                } else {
                    cityDTO.setSortLetters("#");
                }
                result.add(cityDTO);
            }
        }

        return result;
    }

    /**
     * Draws the tapped station's fence in green and clusters its cars in place of the station
     * marker. Trace: allItems [S1,S2,C1]. Selecting S1 with cars A,B removes S1 and sets
     * pendingItem=S1, giving [S2,C1,A,B]. Selecting S2 with car D then drops A,B, puts S1 back at
     * the front and removes S2, giving [S1,C1,D] with pendingItem=S2. When cards is empty, the
     * branch at the end restores the pending station and removes the old cars.
     */
    private void refreshStationOverlays(List<Card> cards, Station station) {
        // Clears the previous station's area first so that only one station area is ever drawn,
        // even when the new station has no fence points.
        overlayManager.clearStationArea();

        List<Points.FencePointsBean> stationPoints = station.getPointDTOList();
        if (!ObjectUtils.isEmpty(stationPoints) && stationPoints.size() > 0) {
            List<Points> points = new ArrayList<>(1);
            Points points1 = new Points();
            points1.setColor("#63CD81");
            points1.setFencePoints(stationPoints);
            points.add(points1);
            stationNo = station.getNo();

            if (points.size() > 0) {
                overlayManager.drawAreas(points, "station_area");
            }
        }

        // Set before the cars are merged, so a vehicle refresh triggered meanwhile cannot replace
        // the station view through requestVehicles.
        stationSelected = true;

        if (!ObjectUtils.isEmpty(cards) && cards.size() > 0) {
            // Drops the previous station's cars before building the new list, so cars from
            // successive selections do not pile up in the overlay.
            allItems.removeAll(cardItems);
            cardItems.clear();
            for (int index = 0; index < cards.size(); index++) {
                Card cars = cards.get(index);
                if (ObjectUtils.isEmpty(cars)) {
                    continue;
                }

                double latitude = cars.getLatitude();
                double longitude = cars.getLongitude();
                LatLng latLng = new LatLng(latitude, longitude, false);

                ClusterPoint clusterItem = new ClusterPoint(latLng, cars);
                cardItems.add(clusterItem);
            }

            // When allItems is empty nothing is redrawn, although cardItems has already been
            // replaced.
            if (!ObjectUtils.isEmpty(allItems)) {
                if (!ObjectUtils.isEmpty(selectedItem)) {
                    if (!ObjectUtils.isEmpty(pendingItem)) {
                        allItems.add(0, pendingItem);
                    }
                    allItems.remove(selectedItem);
                    pendingItem = selectedItem;
                }
                if (cardItems.size() > 0) {
                    allItems.addAll(cardItems);
                }
                showOverlays(allItems);
            }
            return;
        }

        // A station without cars: put the earlier pending station back and remove the earlier
        // station's cars, so the map returns to its plain station view.
        if (!ObjectUtils.isEmpty(pendingItem)) {
            allItems.add(0, pendingItem);
            if (cardItems.size() > 0) {
                allItems.removeAll(cardItems);
                cardItems.clear();
            }
            pendingItem = null;
            showOverlays(allItems);
        }
    }

    /**
     * Wires the two buttons and the map tap. A map tap drops the walk route (unless locating),
     * hides the activity panel, and leaves station mode by clearing the area and re-requesting
     * vehicles.
     */
    private void bindListeners() {
        locationButton.setOnClickListener(NewMapFragment::onLocationClick);
        refreshButton.setOnClickListener(this::requestNearbyVehicles);
        mapView.getAMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (!PrefStore.isLocating()) {
                    cancelWalkRoute();
                }
                MainActivity mainActivity = getMainActivity();
                if (mainActivity != null) {
                    mainActivity.hidePanel();
                    if (mainActivity.isRadarActive()) {
                        mainActivity.resetPanelState();
                    }
                }
                if (stationSelected) {
                    overlayManager.clearStationArea();
                    stationSelected = false;
                    mapPresenter.setSkipNextHomeCar(false);
                    // stationSelected is cleared on the line before, because requestVehicles
                    // returns early while it is true.
                    requestVehicles(refreshRadius);
                }
            }
        });
    }

    /**
     * Retry button of the lock-failure dialog built in showError: closes it and restarts map
     * initialisation through the presenter.
     */
    private void onRetryAction() {
        confirmDialog.dismiss();
        mapPresenter.initMap();
    }

    /**
     * Second button of the same dialog; the activity is the one captured when showError first
     * built the dialog.
     */
    private void onAlternativeAction(FragmentActivity activity) {
        confirmDialog.dismiss();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshAfterError();
        }
    }

    /**
     * Refresh button handler. The stored user string holds "modelId,seriesId", and its first two
     * comma fields are sent with the fixed value 1000 to a nearby query around currentLocation.
     */
    private void requestNearbyVehicles(View view) {
        if (currentLocation != null) {
            String value = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
            String modelId = "";
            String seriesId = "";
            if (!TextUtils.isEmpty(value)) {
                String[] arr = value.split(",");
                modelId = arr[0];
                seriesId = arr[1];
            }
            mapPresenter.showNearby(currentLocation.getLatitude(), currentLocation.getLongitude(), modelId, seriesId, 1000);
        }
    }

    private void dismissTipDialog() {
        commonDialog.dismiss();
    }

    /**
     * Distances below 1000 are shown in metres with one decimal, otherwise in kilometres. For
     * example, 850 gives "850.0m", 999.96 gives "1000.0m" because it is still under 1000, 1234
     * gives "1.2km", and zero or negative gives "0m".
     */
    private String formatDistance(float distance) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");

        if (distance > 0) {
            if (distance < 1000) {
                return decimalFormat.format(distance) + "m";
            } else {
                return decimalFormat.format(distance / 1000.0f) + "km";
            }
        }

        return "0m";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_map;
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, so every caller
     * null-checks the result.
     */
    public MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();

        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        }

        return null;
    }

    /**
     * Setup order matters. mapView.onCreate receives the saved state before the presenter, the
     * listeners and the fence manager use the map, and overlayManager must exist before any fence
     * or station area is drawn.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        mapView = rootView.findViewById(R.id.map);
        locationButton = rootView.findViewById(R.id.fab_location);
        refreshButton = rootView.findViewById(R.id.fab_refresh);
        mapView.onCreate(savedInstanceState);
        initPresenter();
        bindListeners();

        pinyinHelper = PinyinHelper.getInstance();
        cityComparator = new PinyinComparator<>(true);

        overlayManager = new FenceOverlayManager(activity, mapView.getAMap());
        overlayManager.setFenceListener(this);
    }

    private static void onLocationClick(View view) {
    }

    private void initPresenter() {
        mapPresenter = new HomePresenterImpl(this, getActivity());
    }

    /**
     * Builds the single-button dialog once and reuses it. A dialog that is already showing is
     * dismissed before its message is replaced and it is shown again.
     */
    private void showTipDialog(String message) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(getContext());
            commonDialog.setTitleText("提示");
            commonDialog.setTitleTextColor(Color.parseColor("#FF000000"));
            commonDialog.setButtonText("确定");
            commonDialog.setButtonCount(1);
            commonDialog.setButtonTextColor(Color.parseColor("#2d9efc"));
            commonDialog.setOnButtonClickListener(this::dismissTipDialog);
        }

        if (commonDialog.isShowing()) {
            commonDialog.dismiss();
        }

        commonDialog.setMessage(message);
        commonDialog.show();
    }

    /**
     * Handles the presenter's nearest-result in three ways. With no result at all, it re-queries
     * nearby vehicles around the device location. With a station, it centres the camera on the
     * station and then asks for its card list. With only a car, it centres on the car, opens the
     * car sheet and draws a walking route. With neither, it shows an alert and re-queries.
     */
    @Override
    public void showNearlyStation(Nearly nearly, boolean needCalculateRange) {
        if (nearly == null) {
            String value = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
            String modelId = "";
            String seriesId = "";
            if (!TextUtils.isEmpty(value)) {
                String[] arr = value.split(",");
                modelId = arr[0];
                seriesId = arr[1];
            }
            Location aMapLocation = mapView.getAMap().getMyLocation();
            if (aMapLocation != null) {
                mapPresenter.showNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude(), modelId, seriesId, 1000);
            }
            return;
        }

        Station station = nearly.getLocationMDTO();
        Card car = nearly.getVehicleMDTO();
        if (station != null) {
            selectedStation = station;
            LatLng nearLatLng = new LatLng(station.getLatitude(), station.getLongitude());
            // A bounds object holding one point, with padding 0, makes animateCamera centre on
            // that point.
            LatLngBounds.Builder builder = LatLngBounds.builder();
            builder.include(nearLatLng);

            LatLngBounds bounds = builder.build();
            mapView.getAMap().animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, 0),
                    new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            // Finds the cluster point for this station number so the presenter
                            // gets the marker that was focused; it stays null if the station is
                            // not in the current overlay.
                            ClusterPoint clusterPoint = null;
                            for (ClusterPoint cluster : allItems) {
                                if (cluster.getData() instanceof Station &&
                                        ObjectUtils.equals(station.getNo(),
                                                ((Station) cluster.getData()).getNo())) {
                                    clusterPoint = cluster;
                                    break;
                                }
                            }
                            String value = MobjeStorage.getUserString(getContext(),
                                    "KEY_USER_VEHICLE_MODEL_ID", "");
                            String modelId = "";
                            String seriesId = "";
                            if (!TextUtils.isEmpty(value)) {
                                String[] arr = value.split(",");
                                modelId = arr[0];
                                seriesId = arr[1];
                            }
                            mapPresenter.showStationCard(station.getNo(),
                                    PrefStore.getSelectedCityCode(),
                                    modelId, seriesId,
                                    clusterPoint);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            return;
        }

        if (car != null) {
            LatLng nearCarLatLng = new LatLng(car.getLatitude(), car.getLongitude());
            LatLngBounds.Builder builder = LatLngBounds.builder();
            builder.include(nearCarLatLng);
            LatLngBounds bounds = builder.build();
            mapView.getAMap().animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, 0),
                    new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            List<Card> cars = new ArrayList<>();
                            cars.add(car);
                            showCarInfoWindow(getView(), cars, null, car);
                            routeToTargetAndFocus(nearCarLatLng.latitude, nearCarLatLng.longitude, true);
                        }

                        // The route is still drawn when the camera animation is interrupted, so
                        // cancelling does not lose the route.
                        @Override
                        public void onCancel() {
                            showMessage("取消");
                            routeToTargetAndFocus(nearCarLatLng.latitude, nearCarLatLng.longitude, true);
                        }
                    });
        } else {
            DialogHelper.showAlert(activity, "提示", "附近暂无可用车辆", "知道了");
            // getMyLocation can return null here; the resulting exception is caught and only
            // printed, so the alert still appears without a re-query.
            try {
                LatLng latLng = mapView.getAMap().getCameraPosition().target;
                String value = MobjeStorage.getUserString(getContext(),
                        "KEY_USER_VEHICLE_MODEL_ID", "");
                String modelId = "";
                String seriesId = "";
                if (!TextUtils.isEmpty(value)) {
                    String[] arr = value.split(",");
                    modelId = arr[0];
                    seriesId = arr[1];
                }
                Location aMapLocation = mapView.getAMap().getMyLocation();
                mapPresenter.showNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude(), modelId, seriesId, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Animates the car marker along the positions reported so far. Each call appends the point,
     * snaps the nearest track point to the marker's current position, and restarts the smooth move
     * from there over durationSeconds. For example, with track [P0,P1,P2] and the car nearest P1,
     * the move runs over [current,P2]. The info window shows the order, except that business type
     * 2 keeps it hidden.
     */
    public void moveCarAlongPath(LatLng point, int durationSeconds, ReservationOrder order) {
        if (trackPoints == null) {
            trackPoints = new LinkedList<>();
        }
        // The first point is added twice so that the track already holds two points after the
        // first call.
        if (trackPoints.size() == 0) {
            trackPoints.add(point);
        }
        trackPoints.add(point);

        LinkedList<LatLng> smoothPath = trackPoints;

        if (smoothPath == null) {
            return;
        }

        mapView.getAMap().setInfoWindowAdapter(infoWindowAdapter);

        // The marker and overlay are created once and start at the first track point; later calls
        // reuse them until releaseMovingCar.
        if (movingPointOverlay == null) {
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.show_map_car));
            options.position(trackPoints.getFirst());
            carMarker = mapView.getAMap().addMarker(options);
            movingPointOverlay = new MovingPointOverlay(mapView.getAMap(), carMarker);
        }

        LatLng currentPosition = movingPointOverlay.getPosition();
        Pair<Integer, LatLng> closest = SpatialRelationUtil.calShortestDistancePoint(
                trackPoints, currentPosition);
        // Replacing the nearest point with the marker's real position makes the new animation
        // start where the car is, rather than jumping back to an older point.
        trackPoints.set(closest.first, currentPosition);

        List<LatLng> remain = trackPoints.subList(closest.first, trackPoints.size());
        movingPointOverlay.setPoints(remain);
        movingPointOverlay.setTotalDuration(durationSeconds);
        movingPointOverlay.startSmoothMove();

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
        // Pushes the new order into an existing info window, because getInfoWindowView binds the
        // order only when it first inflates the window.
        if (carLocationWindow != null) {
            carLocationWindow.showReservationOrder(order);
        }
    }

    /**
     * Draws a walking route to the station, or to the car when there is no station; nothing
     * happens when both are null.
     */
    @Override
    public void showCard(Station station, Card car) {
        if (station != null) {
            routeToTarget(station.getLatitude(), station.getLongitude());
        } else if (car != null) {
            routeToTarget(car.getLatitude(), car.getLongitude());
        }
    }

    /**
     * routeShown is reset only when a route overlay exists.
     */
    public void cancelWalkRoute() {
        if (walkRouteOverlay != null) {
            walkRouteOverlay.removeFromMap();
            routeShown = false;
        }
    }

    /**
     * Copies the station's address and picture file ids onto every card, opens the station's car
     * sheet, and then redraws the station area and cars. cards must be non-null, since the loop
     * iterates it directly.
     */
    @Override
    public void showStationDetails(StationCardDetailsResponse response, List<Card> cards) {
        if (response == null || response.getLocationMDTO() == null) {
            showMessage("无车辆信息！");
            return;
        }

        String address = response.getLocationMDTO().getAddress();
        List<StationPics> imgs = response.getLocationMDTO().getLocationPics();
        List<String> images = new ArrayList<>(0);
        if (imgs != null && imgs.size() > 0) {
            for (StationPics img : imgs) {
                images.add(img.getFileId());
            }
        }

        for (Card card : cards) {
            card.setLastStationAddress(address);
            card.setLocationPics(images);
        }

        showStationCarInfo(getView(), cards, response.getLocationMDTO());
        refreshStationOverlays(cards, response.getLocationMDTO());
    }

    /**
     * Tears down the animated car and resets the info-window holder so the next moveCarAlongPath
     * inflates a fresh window. trackPoints is kept, so a later move continues the same track.
     */
    public void releaseMovingCar() {
        if (movingPointOverlay != null) {
            movingPointOverlay.destroy();
            movingPointOverlay = null;
        }

        if (carMarker != null) {
            carMarker.hideInfoWindow();
            carLocationWindow = null;
            carLocationLayout = null;
            mapView.getAMap().setInfoWindowAdapter(null);
            carMarker.destroy();
            carMarker = null;
        }
    }

    /**
     * -1 keeps the last zoom. The query is skipped while pendingLocation is empty; otherwise
     * longitude, latitude, searchRange and the selected city code are sent, longitude first.
     */
    public void refreshNearbyStations(float zoom) {
        lastZoom = zoom == -1 ? lastZoom : zoom;
        targetLocation = pendingLocation;

        if (ObjectUtils.isEmpty(targetLocation)) {
            return;
        }

        String cityCode = PrefStore.getSelectedCityCode();
        mapPresenter.loadNearbyStations(pendingLocation.getLongitude(),
                pendingLocation.getLatitude(), searchRange, cityCode);
    }

    /**
     * Shows a failure message and returns null when the map has no location fix yet.
     */
    public Location getMyLocationOrNull() {
        Location myLocation = mapView.getAMap().getMyLocation();
        if (myLocation == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            return null;
        }
        return myLocation;
    }

    /**
     * Skipped entirely while a station is selected. currentLocation is updated only when a fix
     * exists, so without one the previous position is queried again. The request always passes
     * 1000, whatever radius was stored.
     */
    public void requestVehicles(float zoom) {
        if (stationSelected) {
            return;
        }

        searchRadius = zoom == -1 ? searchRadius : zoom;
        String value = "";
        if (getActivity() != null) {
            value = MobjeStorage.getUserString(getActivity(), "KEY_USER_VEHICLE_MODEL_ID", "");
        }

        String modelId = "";
        String seriesId = "";
        if (!TextUtils.isEmpty(value)) {
            String[] arr = value.split(",");
            modelId = arr[0];
            seriesId = arr[1];
        }

        Location myLocation = mapView.getAMap().getMyLocation();
        if (myLocation != null) {
            currentLocation = new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude());
        }
        requestedLocation = currentLocation;
        if (currentLocation != null) {
            mapPresenter.showNearby(currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    modelId, seriesId, 1000);
        }
    }

    /**
     * Joins the ids with commas, for example [3, 7] gives "3,7", and sends an empty series id;
     * nothing is sent before a position is known.
     */
    public void requestVehiclesByModel(List<Integer> modelIds) {
        LatLonPoint point = currentLocation;
        if (point == null) {
            return;
        }
        mapPresenter.showNearby(point.getLatitude(),
                point.getLongitude(), TextUtils.join(",", modelIds), "", 1000);
    }

    /**
     * The zoom is applied instantly and the pan is animated. Clearing stationSelected lets vehicle
     * requests resume.
     */
    public void moveToRegion(double latitude, double longitude) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(ZOOM_REGION);
        mapView.getAMap().moveCamera(cameraUpdate);

        LatLng latLng = new LatLng(latitude, longitude);
        cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        mapView.getAMap().animateCamera(cameraUpdate);
        stationSelected = false;
    }

    @Override
    public void onFenceClick(String stationNo, LatLng latLng) {
        this.selectedStationNo = stationNo;
        if (stationSelected) {
            overlayManager.clearStationArea();
            stationSelected = false;
            mapPresenter.setSkipNextHomeCar(false);
            requestVehicles(refreshRadius);
        }
    }

    /**
     * Same as moveToRegion, but at zoom 15.
     */
    public void moveToCity(double latitude, double longitude) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
        mapView.getAMap().moveCamera(cameraUpdate);

        LatLng latLng = new LatLng(latitude, longitude);
        cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        mapView.getAMap().animateCamera(cameraUpdate);

        stationSelected = false;
    }

    /**
     * Unlike the other readers of this setting, this parses every comma field as an integer; for
     * example "12,34" gives [12, 34], which is re-joined as "12,34". A non-numeric field throws
     * NumberFormatException. Longitude is passed before latitude.
     */
    public void requestVehiclesByModelIds() {
        String value = MobjeStorage.getUserString(
                getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
        List<Integer> modelIds = new ArrayList<>();

        if (!StringUtils.isBlank(value)) {
            String[] arr = value.split(",");

            for (int index = 0; index < arr.length; index++) {
                modelIds.add(Integer.parseInt(arr[index]));
            }
        }

        Location aMapLocation = mapView.getAMap().getMyLocation();
        if (aMapLocation != null) {
            mapPresenter.moveToLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude(), TextUtils.join(",", modelIds), "");
        }
    }

    /**
     * Rebuilds allItems from scratch and forgets any pending station, since a fresh station list
     * replaces the station view. Markers are built only while the fragment is visible to the user;
     * otherwise the old clusters are just cleared. The station area is cleared in both cases.
     */
    @Override
    public void showStations(List<Station> stations, List<Card> cards) {
        pendingItem = null;
        allItems.clear();
        if (getUserVisibleHint()) {
            if (stations != null) {
                stationList = stations;
                for (int i = 0; i < stations.size(); i++) {
                    Station stationListBean = stations.get(i);
                    // While locating, the station chosen through a fence tap is left out of the
                    // markers.
                    if (PrefStore.isLocating() && !TextUtils.isEmpty(selectedStationNo) &&
                            stationListBean.getNo().equals(selectedStationNo)) {
                        continue;
                    }
                    double latitude = stationListBean.getLatitude();
                    double longitude = stationListBean.getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude, false);
                    ClusterPoint clusterItem = new ClusterPoint(latLng, stationListBean);
                    allItems.add(clusterItem);
                }
            }
            if (cards != null) {
                cardList = cards;
                for (int i = 0; i < cards.size(); i++) {
                    Card cars = cards.get(i);

                    if (cars != null) {
                        double latitude = cars.getLatitude();
                        double longitude = cars.getLongitude();
                        LatLng latLng = new LatLng(latitude, longitude, false);
                        ClusterPoint clusterItem = new ClusterPoint(latLng, cars);
                        allItems.add(clusterItem);
                    }
                }
            }
            showOverlays(allItems);
        } else {
            if (clusterOverlay != null) {
                clusterOverlay.clear();
            }
        }

        if (overlayManager != null) {
            overlayManager.clearStationArea();
        }

        mapView.invalidate();
    }

    /**
     * Builds a separate list instead of using allItems, so city markers do not mix with the
     * station and car state that refreshStationOverlays works on. The cities are sorted by their
     * pinyin sort letters before the markers are created.
     */
    @Override
    public void showCityInfos(List<CityInfo> cityInfos) {
        if (getUserVisibleHint()) {
            LinkedList<ClusterPoint> items = new LinkedList<ClusterPoint>();
            if (cityInfos != null) {
                List<CityInfo> sortList = buildSortedCityList(cityInfos);
                Collections.sort(sortList, cityComparator);
                for (int index = 0; index < sortList.size(); index++) {
                    CityInfo cityDTO = sortList.get(index);
                    if (cityDTO != null) {
                        double latitude = cityDTO.getLatitude();
                        double longitude = cityDTO.getLongitude();
                        LatLng latLng = new LatLng(latitude, longitude, false);
                        ClusterPoint clusterItem = new ClusterPoint(latLng, cityDTO);
                        items.add(clusterItem);
                    }
                }
            }
            showOverlays(items);
        } else {
            if (clusterOverlay != null) {
                clusterOverlay.clear();
            }
        }

        mapView.invalidate();
    }

    @Override
    public void hideStation() {
        mapView.onHide();
    }

    /**
     * Clears the old overlay before creating a new one so that markers are not drawn twice. The
     * new overlay calls back this fragment for icons and taps.
     */
    private void showOverlays(LinkedList<ClusterPoint> items) {
        if (clusterOverlay != null) {
            clusterOverlay.clear();
        }
        clusterOverlay = new ClusterOverlay(mapView.getAMap(), items,
                DisplayUtils.dipToPx(getContext(), CLUSTER_PADDING), getContext());
        clusterOverlay.setMarkerListener(this);
        clusterOverlay.setDataListener(this);
    }

    /**
     * Remembers the tapped station's cluster point for refreshStationOverlays, then asks the
     * presenter for the station's cards using the location city code and the station number.
     */
    @Override
    public void showCardList(List<Card> carList, String stationCode, ClusterPoint clusterItem) {
        selectedItem = clusterItem;
        Map<String, String> params = new HashMap<>(2);
        params.put("cityCode", PrefStore.getLocationCityInterCode(AppControl.getApplicationInstance()));
        params.put("stationNo", stationCode);
        mapPresenter.loadStationCard(params, carList);
    }

    /**
     * Icon choice runs in this order. A car gets the festival icon, or in normal mode an icon
     * chosen by private versus public business type, the RED type, the electric model and the
     * series name. markerType 1 gives a city count icon or a station icon. Anything else gets a
     * cached count icon. Cars in other UI modes fall through to the later branches.
     */
    @Override
    public Drawable getMarkerIcon(int markerType, int carCount, Card car, Station station, CityInfo city) {
        if (car != null) {
            String vehicleType = car.getVehicleType();
            String vehicleBusinessType = car.getVehicleBusinessType();
            String vehicleDynamicModel = car.getVehicleDynamicModel();

            if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_car_spring_new);
            }

            if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                if (StringUtils.equalsSafe(vehicleBusinessType, "PRIVATE") ||
                        StringUtils.equalsSafe(vehicleBusinessType, "PRIVATE_2C")) {
                    if (StringUtils.equalsSafe(vehicleType, "RED")) {
                        return ContextCompat.getDrawable(getContext(),
                                R.mipmap.company_carselection_redpackets);
                    } else {
                        return ContextCompat.getDrawable(getContext(),
                                R.mipmap.company_carselection_nor);
                    }
                } else {
                    if (StringUtils.equalsSafe(vehicleType, "RED")) {
                        if (StringUtils.equalsSafe(vehicleDynamicModel, "ELECTRIC")) {
                            //电车
                            if (StringUtils.equalsSafe("ID.4 Crozz", car.getSeriesNameex())) {
                                return ContextCompat.getDrawable(getContext(),
                                        R.mipmap.public_car_selection_id4crozz_red);
                            } else {
                                return ContextCompat.getDrawable(getContext(),
                                        R.mipmap.public_carselection_redpackets_electric);
                            }
                        } else {
                            return ContextCompat.getDrawable(getContext(),
                                    R.mipmap.public_carselection_redpackets);
                        }
                    } else {
                        if (StringUtils.equalsSafe(vehicleDynamicModel, "ELECTRIC")) {
                            //电车
                            if (StringUtils.equalsSafe("ID.4 Crozz", car.getSeriesNameex())) {
                                return ContextCompat.getDrawable(getContext(),
                                        R.mipmap.public_car_selection_id4crozz_nor);
                            } else {
                                return ContextCompat.getDrawable(getContext(),
                                        R.mipmap.public_carselection_nor_electric);
                            }
                        } else {
                            return ContextCompat.getDrawable(getContext(),
                                    R.mipmap.public_carselection_nor);
                        }
                    }
                }

            }


        }
        if (markerType == 1) {
            Drawable drawable = null;
            if (getContext() != null) {
                // With no city, station must be non-null here.
                if (city != null) {


                    if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count_spring);
                    }
                    if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count);
                    }
                } else {

                    station.getVehicleBusinessType();
                    int stationRedMoneyOrderCount = station.getRedMoneyCount();

                    if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_point_spring_new);
                    }
                    // The station's icon type selects a colour, and a positive red-money count
                    // selects the red-bag variant. For example, "AR" with a count of 2 gives
                    // ic_marker_orange_redbag_money2. An unknown type gets the plain blue icon.
                    if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                        String iconType = station.getIconType();

                        if ("00".equals(iconType)) {
                            if (stationRedMoneyOrderCount > 0) {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_blue_redbag);
                            } else {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_blue);
                            }
                        } else if ("A".equals(iconType)) {
                            if (stationRedMoneyOrderCount > 0) {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_red_redbag_money2);
                            } else {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_red_money2);
                            }
                        } else if ("AR".equals(iconType)) {
                            if (stationRedMoneyOrderCount > 0) {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_orange_redbag_money2);
                            } else {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_orange_money2);
                            }
                        } else if ("R".equals(iconType)) {
                            if (stationRedMoneyOrderCount > 0) {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_green_redbag_money2);
                            } else {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_green_money2);
                            }
                        } else if ("RR".equals(iconType)) {
                            if (stationRedMoneyOrderCount > 0) {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_green_redbag_money2);
                            } else {
                                return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_green_money2);
                            }
                        }

                        return ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_blue);
                    }
                }

            }
            return drawable;
        }
        // Count icons come from the cache when present; otherwise they are loaded and stored under
        // their key.
        Drawable drawable;
        if (carCount >= 1) {
            drawable = drawableCache.get(1000);
        } else {
            drawable = drawableCache.get(999);
        }
        if (drawable == null) {
            if (carCount >= 1) {
                if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_marker_car_point_spring);
                }
                if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count);
                }

                drawableCache.put(1000, drawable);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.circle_grey);
                drawableCache.put(999, drawable);
            }
        }
        return drawable;
    }

    @Override
    public void showHomeCar(StationCardDetailsResponse carShowDetails) {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    /**
     * The message text is not used: the activity plays its voice prompt and refreshes, and any
     * open bottom sheet is closed.
     */
    @Override
    public void showToast(String message) {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.playVoiceAndRefresh();
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * A single city zooms to level 11 and is reported to the activity as the chosen city. A single
     * station requests its card list along with its cluster point. A single car sets the marker
     * filter by VIN and, unless locating, requests the car's detail. A multi-item cluster zooms to
     * the last item's city at ZOOM_REGION when that item is a city; otherwise it fits all items in
     * view with 300 px padding.
     */
    @Override
    public void onMarkerClusterClick(Marker marker, List<ClusterPoint> clusterItems) {
        LatLngBounds.Builder builder;
        MainActivity activity = getMainActivity();

        if (activity != null && activity.isRadarActive()) {
            activity.resetPanelState();
        }

        if (clusterItems.size() == 1) {
            ClusterPoint item = clusterItems.get(0);
            Object obj = item.getData();
            if (obj instanceof CityInfo) {
                CityInfo cityInfo = (CityInfo) obj;
                mapView.getAMap().animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(cityInfo.getLatitude(), cityInfo.getLongitude()), 11));

                if (activity != null) {
                    activity.onCityChosen(cityInfo);
                }
            } else {
                builder = LatLngBounds.builder();
                for (ClusterItem clusterItem : clusterItems) {
                    builder.include(clusterItem.getPosition());
                }
                LatLngBounds latLngBounds = builder.build();

                if (obj instanceof Station) {
                    selectedStation = (Station) obj;
                    String value = MobjeStorage.getUserString(getContext(), "KEY_USER_VEHICLE_MODEL_ID", "");
                    String modelId = "";
                    String seriesId = "";
                    if (!TextUtils.isEmpty(value)) {
                        String[] arr = value.split(",");
                        modelId = arr[0];
                        seriesId = arr[1];
                    }
                    mapPresenter.showStationCard(selectedStation.getNo(), PrefStore.getSelectedCityCode(),
                            modelId, seriesId,
                            item);
                } else if (obj instanceof Card) {
                    Card car = (Card) obj;
                    requestVehicleDetail(car);

                    if (!PrefStore.isLocating()) {
                        mapPresenter.requestVehicleDetail(null, car);
                    }
                }
            }
        } else {
            builder = LatLngBounds.builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            final LatLngBounds bounds = builder.build();

            if (clusterItems.size() > 0) {
                ClusterPoint lastPoint = clusterItems.get(clusterItems.size() - 1);
                Object lastValue = lastPoint.getData();
                if (lastValue instanceof CityInfo) {
                    CityInfo cityInfo = (CityInfo) lastValue;

                    mapView.getAMap().animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(cityInfo.getLatitude(), cityInfo.getLongitude()), ZOOM_REGION));
                    return;
                }
            }

            mapView.getAMap().animateCamera(CameraUpdateFactory.
                    newLatLngBounds(bounds, 300));
        }
    }

    /**
     * Opens the car sheet for one car, or shows a message when the presenter found none.
     */
    @Override
    public void showCardDetail(Card car) {
        if (car != null) {
            List<Card> carList = new ArrayList<>();
            carList.add(car);
            showCarInfoWindow(getView(), carList, null, car);
        } else {
            showMessage("无车辆信息！");
        }
    }

    @Override
    public void onFenceCreated() {

    }

    @Override
    public void onFenceError(int status) {

    }

    /**
     * The map view has to receive the fragment's lifecycle events, so destroy, pause, resume and
     * save-state are each passed on to mapView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Not a lifecycle override, so the owner has to call it to pass low-memory events on to the
     * map.
     */
    public void onMapLowMemory() {
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public void onFirstVisible() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Filters markers down to the car with this VIN, sending an empty station number.
     */
    public void requestVehicleDetail(Card car) {
        Map<String, String> params = new HashMap<>(2);
        params.put("vehicleVin", car.getVehicleVin());
        params.put("stationNo", "");
        mapPresenter.setMarkerFilter(params);
    }

    /**
     * Clears every drawn area before drawing these areas. The two flags are set even when the list
     * is empty.
     */
    @Override
    public void showPoints(List<Points> points) {
        hasForbiddenArea = true;
        forbiddenLoaded = true;

        if (points != null && points.size() > 0) {
            overlayManager.clearAreas();
            overlayManager.drawAreas(points, "forbiden");
        }
    }

    /**
     * msg must be non-null. A message containing the quota word is shown and the activity is
     * refreshed. While an order is active, a single-button dialog explains this and refreshes the
     * order state when closed. Otherwise the lock-failure dialog is built on first use and simply
     * shown again afterwards, keeping its original listeners.
     */
    @Override
    public void showError(String msg) {
        if (msg.contains("上限")) {
            showMessage(msg);
            FragmentActivity activity = getActivity();

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshAfterError();
            }
            return;
        }

        FragmentActivity activity = getActivity();

        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;

            if (mainActivity.isOrderActive()) {
                SingleButtonDialog singleButtonDialog = new SingleButtonDialog(getContext());
                singleButtonDialog.setButtonText("确定");
                singleButtonDialog.setButtonCount(1);
                singleButtonDialog.setOutsideCancelable(false);
                singleButtonDialog.setMessage("您当前已有正在进行中的订单，暂时不能用车");
                singleButtonDialog.show();
                singleButtonDialog.setOnButtonClickListener(new DialogClickListener() {
                    @Override
                    public void onClick() {
                        singleButtonDialog.dismiss();
                        mainActivity.refreshOrderState();
                    }
                });
                return;
            }
        }

        if (confirmDialog != null) {
            confirmDialog.show();
            return;
        }

        confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setMessage("抱歉无法为您锁定当前车辆，稍后重试或选择其他车辆？");
        confirmDialog.setButtonTexts("重试", "另选一辆").show();
        confirmDialog.setOnButtonClickListener(this::onRetryAction,
                () -> onAlternativeAction(activity));
    }

    /**
     * Adds the province areas on top of what is already drawn, without clearing, and marks them
     * loaded even when the list is empty.
     */
    @Override
    public void showPointsOnMap(List<Points> points) {
        if (points != null && points.size() > 0) {
            overlayManager.drawAreas(points, "province");
        }

        hasProvinceArea = true;
    }

    /**
     * Draws its areas under the "real_province" tag, but only for the first non-empty list during
     * this fragment's life; later lists are ignored.
     */
    @Override
    public void clearPoints(List<Points> points) {
        if (points != null && points.size() > 0) {
            if (!hasRealProvince) {
                hasRealProvince = true;
                overlayManager.drawAreas(points, "real_province");
            }
        }
    }

    /**
     * Plans a walking route from the device location and replaces any earlier route overlay with
     * the first path returned. It does nothing without a fix. While locating, node icons are
     * hidden only on the first route after routeShown was reset.
     */
    public void routeToTarget(double latitude, double longitude) {
        Location aMapLocation = mapView.getAMap().getMyLocation();
        if (aMapLocation == null) {
            return;
        }

        WalkRouteHelper.planWalkRoute(getContext(),
                aMapLocation.getLatitude(),
                aMapLocation.getLongitude(),
                latitude, longitude,
                new WalkRouteCallback() {
                    @Override
                    public void onRouteResult(WalkRouteResult result) {
                        List<WalkPath> paths = result.getPaths();
                        if (walkRouteOverlay != null) {
                            walkRouteOverlay.removeFromMap();
                        }
                        walkRouteOverlay = new WalkRouteOverlay(new RemoteViewsService() {
                            @Override
                            public RemoteViewsFactory onGetViewFactory(Intent intent) {
                                return null;
                            }
                        }, mapView.getAMap(), paths.get(0),
                                result.getStartPos(),
                                result.getTargetPos());
                        // Removing before adding leaves exactly one copy of this route on the map.
                        walkRouteOverlay.removeFromMap();
                        walkRouteOverlay.addToMap();

                        if (PrefStore.isLocating()) {
                            if (!routeShown) {
                                walkRouteOverlay.setNodeIconVisibility(false);

                                routeShown = true;
                            }
                        }
                    }

                    // Any planning error removes the old route, but only one specific error string
                    // brings up the out-of-range tip dialog.
                    @Override
                    public void onRouteError(String error) {
                        if (walkRouteOverlay != null) {
                            walkRouteOverlay.removeFromMap();
                        }

                        if (StringUtils.equalsSafe("路径规划失败3003", error)) {
                            showTipDialog("距离已超出规划范围");
                        }
                    }
                });
    }

    /**
     * Same flow as routeToTarget, except that the node icons follow the focused flag on every call
     * and routeShown is not touched.
     */
    public void routeToTargetAndFocus(double latitude, double longitude, boolean focused) {
        Location aMapLocation = mapView.getAMap().getMyLocation();
        if (aMapLocation == null) {
            return;
        }

        WalkRouteHelper.planWalkRoute(getContext(),
                aMapLocation.getLatitude(),
                aMapLocation.getLongitude(),
                latitude, longitude,
                new WalkRouteCallback() {
                    @Override
                    public void onRouteResult(WalkRouteResult result) {
                        List<WalkPath> paths = result.getPaths();
                        if (walkRouteOverlay != null) {
                            walkRouteOverlay.removeFromMap();
                        }
                        walkRouteOverlay = new WalkRouteOverlay(new RemoteViewsService() {
                            @Override
                            public RemoteViewsFactory onGetViewFactory(Intent intent) {
                                return null;
                            }
                        }, mapView.getAMap(), paths.get(0),
                                result.getStartPos(),
                                result.getTargetPos());
                        walkRouteOverlay.removeFromMap();
                        walkRouteOverlay.addToMap();
                        walkRouteOverlay.setNodeIconVisibility(focused);
                    }

                    @Override
                    public void onRouteError(String error) {
                        if (walkRouteOverlay != null) {
                            walkRouteOverlay.removeFromMap();
                        }

                        if (StringUtils.equalsSafe("路径规划失败3003", error)) {
                            showTipDialog("距离已超出规划范围");
                        }
                    }
                });
    }

    /**
     * Jumps without animation to zoom 18 when the map is available.
     */
    public void zoomToStreet() {
        if (mapView.getAMap() != null) {
            mapView.getAMap().moveCamera(CameraUpdateFactory.zoomTo(18));
        }
    }

    /**
     * Needs a location fix; without one it shows a message and stops. The distance is measured to
     * centerCar when given, otherwise to station, which must then be non-null. If both coordinates
     * are zero or negative, the distance stays 0 with the placeholder text; otherwise it is the
     * straight-line distance, for example about 500 gives "500.0m". The result goes to the
     * activity's card list.
     */
    public void showCarInfoWindow(View carInfoLayout, List<Card> cars, Station station, Card centerCar) {
        Location aMapLocation = mapView.getAMap().getMyLocation();
        float distance;
        double latitude;
        double longitude;
        String distanceText;

        if (aMapLocation == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            return;
        }

        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();

        LatLng myLocation = new LatLng(latitude, longitude, true);

        if (centerCar != null) {
            latitude = centerCar.getLatitude();
            longitude = centerCar.getLongitude();
            distanceText = getString(R.string.str_tima_unknown_center_short);

            if (latitude > 0 || longitude > 0) {
                distance = AMapUtils.calculateLineDistance(myLocation,
                        new LatLng(latitude, longitude, true));
                distanceText = formatDistance(distance);
            } else {
                distance = 0.0f;
            }

            MainActivity mainActivity = getMainActivity();

            if (mainActivity != null) {
                mainActivity.showCardList(
                        cars,
                        station,
                        distanceText,
                        distance,
                        centerCar);
            }
        } else {
            latitude = station.getLatitude();
            longitude = station.getLongitude();
            distanceText = getString(R.string.str_tima_unknown_center_short);

            if (latitude > 0 || longitude > 0) {
                distance = AMapUtils.calculateLineDistance(myLocation,
                        new LatLng(latitude, longitude, true));
                distanceText = formatDistance(distance);
            } else {
                distance = 0.0f;
            }

            MainActivity mainActivity = getMainActivity();

            if (mainActivity != null) {
                mainActivity.showCardList(
                        cars,
                        station,
                        distanceText,
                        distance,
                        null);
            }
        }
    }

    /**
     * Station variant of showCarInfoWindow: the distance is measured to the station and no centre
     * car is passed.
     */
    public void showStationCarInfo(View view, List<Card> list, Station station) {
        showCarInfoWindow(view, list, station, null);
    }

}
