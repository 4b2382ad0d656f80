/*
 * Lets the user pick a city, either the device's located city or one from an indexed list, and
 * hands it back to whichever screen opened it, chosen by the static request code the start methods
 * store. On create the screen reflects GPS and permission state, then asks the presenter for
 * either the user's cities or the full list. showCities fills the list and, once
 * LocationPermissionHelper reports location is usable, starts a single AMap fix that updates the
 * label, caches coordinates in PrefStore and asks the presenter to resolve the city. A list tap
 * runs an asynchronous district search for the city's center, while a label tap uses the last fix
 * or fixed default coordinates; every path finishes the screen.
 */
package com.quarero.gac.passengercar.ui.main.city;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ChooseCityAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.event.LocationEvent;
import com.quarero.gac.passengercar.ponit_map.MapPointActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.MainPresenter2;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveRentSelectCarSeriesActivity;
import com.quarero.gac.passengercar.utils.CoordinateTransformUtils;
import com.quarero.gac.passengercar.utils.LoadingDialog;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper;
import com.quarero.gac.passengercar.utils.LocationUtils2;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.view.suspension.SuspensionDecoration;
import com.quarero.gac.passengercar.view.suspension.indexbar.IndexBar;

import org.greenrobot.eventbus.EventBus;

import app.prefs.PrefStore;

import java.util.Iterator;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.DensityUtils;

/**
 * Serves as the presenter's view, the AMap location listener and the district search listener, so
 * all three callbacks arrive on this instance and share fields such as userCity and lastLocation.
 */
public class ChooseCityActivity extends TLDBaseActivity<CityContract.CityPresenter> implements
        CityContract.CityView,
        AMapLocationListener,
        DistrictSearch.OnDistrictSearchListener {

    /**
     * Shown in the label when location is available but no fix has arrived yet; onViewClicked
     * compares the label text with it to choose the fixed fallback coordinates.
     */
    private static final String DEFAULT_CITY = "北京市";
    /**
     * Must equal the text updateLocationUi writes when location is off, because onViewClicked and
     * checkGpsAndPermission detect that state only by string comparison.
     */
    private static final String LOCATION_DISABLED_TEXT = "未开启定位";
    // Request codes identifying the screen that opened this one
    private static final int main_city_code = 1656;
    private static final int reserve_rent_city = 4096;
    private static final int REQUEST_PICK_MAP = 8199;
    private static final int reserve_rent_select_car_series_code = 1220;
    /**
     * Request code for the system location settings screen opened from the GPS dialog.
     */
    private static final int REQUEST_GPS_SETTINGS = 1315;
    /**
     * Static so the start methods can set it before the activity exists; it keeps the last code
     * passed, and the branches in updateLocationUi, onDistrictSearched and onViewClicked switch on
     * it. A code matching none of the four constants loads no list and returns nothing.
     */
    private static int requestSource;
    @BindView(R.id.iv_left_icon)
    ImageView mLeftIcon;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_right_icon)
    ImageView mRightIcon;
    @BindView(R.id.at_present_city)
    TextView mAtPresentCity;
    @BindView(R.id.relocation)
    TextView mRelocation;
    @BindView(R.id.city_rv)
    RecyclerView mCityRv;
    @BindView(R.id.tv_sideBar_hint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    private ChooseCityAdapter cityAdapter;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private String title = "选择城市";
    /**
     * Last successful fix, read by the label-tap path and openMapPoint; stays null until
     * onLocationChanged receives error code 0.
     */
    private AMapLocation lastLocation;
    private AMapLocationClient mapLocation;
    /**
     * Limits the failure toast to one per startLocation call: cleared after it shows, set again on
     * each start.
     */
    private boolean locationHint = true;
    /**
     * City tapped in the list, kept so onDistrictSearched can read its name and code when the
     * asynchronous result arrives.
     */
    private UserCity userCity;
    /**
     * Set only by the relocation button; makes the next fix with a city name post one
     * LocationEvent.
     */
    private boolean isLocating;
    private String defaultCityName;
    private boolean isHasLocationPermission;
    private LoadingDialog loadingDialog;
    private ConfirmDialog gpsStateDialog;
    private ConfirmDialog dialog;

    /**
     * Stores the code before starting because this class reads the static field, not the intent;
     * the caller receives the result under the same code.
     */
    public static void startForResult(Activity activity, int requestCode) {
        requestSource = requestCode;
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like startForResult, but the caller builds the intent, so it must target this activity and
     * may carry extras read later, such as cityName, appointmentTime, pick and params.
     */
    public static void startForResultWithIntent(Activity activity, int requestCode, Intent intent) {
        requestSource = requestCode;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showCities(List<UserCity> cities) {
        // A null list is ignored, so neither the list nor location starts; otherwise location is
        // checked only after the list is shown.
        if (cities != null) {
            showCityList(cities);
            // The helper calls onLocationEnabled with whether location may be used; only true
            // starts a fix.
            new LocationPermissionHelper().checkLocationAndProceed(this, "city", this::onLocationEnabled);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        initViews();
        // Runs after ButterKnife.bind because it writes to the bound label views and calls the
        // presenter.
        updateLocationUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AMap client; nulling it makes a later startLocation build a new one.
        if (mapLocation != null) {
            mapLocation.onDestroy();
            mapLocation = null;
        }
    }

    private void initViews() {
        setupToolbar();
    }

    private void setupToolbar() {
        mLeftIcon.setImageResource(R.mipmap.top_back_btn);
        mTitle.setText(title);
        mTitle.setBackgroundResource(0);
        mRightIcon.setVisibility(View.GONE);
    }

    private void updateLocationUi() {
        if (getIntent() == null) {
            return;
        }
        defaultCityName = getIntent().getStringExtra("cityName");
        boolean gpsEnabled = CoordinateTransformUtils.isGpsEnabled(this);
        boolean permissionGranted = CoordinateTransformUtils.hasLocationPermission(this);
        // Both GPS and the runtime permission are required. If either is missing, the screen is
        // treated as having no location, and checkGpsAndPermission handles it.
        isHasLocationPermission = gpsEnabled && permissionGranted;

        if (!isHasLocationPermission) {
            mAtPresentCity.setText("未开启定位");
            mRelocation.setText("开启定位");
            // Without location the label loses its icon and the relocation button gets it with 13
            // dp padding; the else branch swaps these.
            mAtPresentCity.setCompoundDrawables(null, null, null, null);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_location_city);
            // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size
            // is set first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mRelocation.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 13.0f));
            mRelocation.setCompoundDrawables(drawable, null, null, null);
        } else {
            mAtPresentCity.setText(DEFAULT_CITY);
            mRelocation.setText("重新定位");
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_location_city);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mAtPresentCity.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 13.0f));
            mAtPresentCity.setCompoundDrawables(drawable, null, null, null);
            mRelocation.setCompoundDrawables(null, null, null, null);
        }

        // The main-screen code loads the user's cities, the three reserve and map codes load the
        // full list; both answers come back through showCities.
        if (requestSource == main_city_code) {
            mPresenter.requestUserCities();
        } else if (requestSource == reserve_rent_city || requestSource == REQUEST_PICK_MAP || 
                   requestSource == reserve_rent_select_car_series_code) {
            mPresenter.requestCityList();
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new CityPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return title;
    }


    @Override
    public void showCurrentCity(String currentCity) {
        // Presenter callback; the text written here later decides what a tap on the label returns.
        mAtPresentCity.setText(currentCity);
    }

    private void requestLocationPermission() {
        // The boolean grant result is delivered to handlePermissionResult.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(this::handlePermissionResult);
    }

    private void handlePermissionResult(Boolean isGranted) throws Exception {
        // Granted closes any open rationale dialog. Denied builds the dialog once and reuses it,
        // showing it only when not already showing, so repeated denials never stack dialogs.
        if (isGranted) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            if (dialog == null) {
                dialog = new ConfirmDialog(this);
                dialog.setTitle("温馨提示");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentText(getString(R.string.str_user_permission_phone_gps))
                        .setButtonTexts("暂不", "确定");
                // The first listener closes this screen as well; the second sends the user to app
                // settings and keeps it open.
                dialog.setOnButtonClickListeners(
                        this::dismissPermissionDialogAndFinish,
                        this::cancelPermissionDialog
                );
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void dismissPermissionDialogAndFinish() {
        dialog.dismiss();
        finish();
    }

    private void cancelPermissionDialog() {
        // Opens the app's settings so permission can be granted there; the dialog closes without
        // finishing the screen.
        PermissionUtils.openAppSettings(this);
        dialog.dismiss();
    }

    private void onLocationEnabled(boolean enabled) {
        if (enabled) {
            startLocation();
            // Also posts true to MainPresenter2.loginStateEvent each time location is reported
            // usable.
            MainPresenter2.loginStateEvent.postValue(true);
        }
    }

    private void startLocation() {
        // One loading dialog is created lazily and reused across relocations.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        // Shown before the client exists, which is why the catch path dismisses it: a failed
        // construction leaves no spinner and no client.
        loadingDialog.showWithTimeout(false);
        if (mapLocation == null) {
            try {
                mapLocation = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog.dismiss();
                return;
            }
        } else {
            // An existing client is stopped before new options are applied, so a relocation
            // restarts the request instead of running a second one.
            mapLocation.stopLocation();
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        mapLocation.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(1000);
        // A single fix is requested, and onLocationChanged also stops the client once a named city
        // arrives.
        option.setOnceLocation(true);
        mapLocation.setLocationOption(option);
        mapLocation.startLocation();
        locationHint = true;
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Any outcome, success or error, closes the loading state first.
        dismissLoading();
        try {
            // Only error code 1000 proceeds; any other code, or an exception such as an empty
            // district list or no tapped city, shows the same error toast.
            if (districtResult.getAMapException().getErrorCode() == 1000) {
                if (requestSource == main_city_code) {
                    // Uses the first district the search lists; a name matching several districts
                    // takes that one's center.
                    LatLonPoint addressLatLonPoint = districtResult.getDistrict().get(0).getCenter();
                    // The main-screen path caches the chosen name and code before returning with
                    // showSupportCity false, and takes the city code from the search result rather
                    // than the list entry.
                    PrefStore.setCachedCity(userCity.getCityName());
                    PrefStore.saveCityCode(this, userCity.getCityName(), userCity.getCityCode(), false);
                    returnMainResult(
                            addressLatLonPoint.getLatitude(),
                            addressLatLonPoint.getLongitude(),
                            false,
                            userCity.getCityName(),
                            districtResult.getDistrict().get(0).getCitycode()
                    );
                } else if (requestSource == reserve_rent_city) {
                    LatLonPoint addressLatLonPoint = districtResult.getDistrict().get(0).getCenter();
                    returnCityForSearch(
                            userCity.getCityName(),
                            userCity.getCityCode(),
                            addressLatLonPoint.getLatitude(),
                            addressLatLonPoint.getLongitude()
                    );
                } else if (requestSource == REQUEST_PICK_MAP) {
                    LatLonPoint addressLatLonPoint = districtResult.getDistrict().get(0).getCenter();
                    returnToMapPoint(
                            userCity.getCityName(),
                            userCity.getCityCode(),
                            addressLatLonPoint.getLatitude(),
                            addressLatLonPoint.getLongitude()
                    );
                } else if (requestSource == reserve_rent_select_car_series_code) {
                    // The car series path needs no coordinates, so the district center is never
                    // read.
                    returnToCarSeries(userCity.getCityName(), userCity.getCityCode());
                }
            } else {
                showMessage("获取城市信息异常！");
            }
        } catch (Exception e) {
            showMessage("获取城市信息异常！");
        }
    }

    /**
     * Queries by name only, without boundary data, and returns at once; the outcome arrives in
     * onDistrictSearched.
     */
    private void searchDistrict(String cityName) {
        DistrictSearch districtSearch = null;
        try {
            districtSearch = new DistrictSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(cityName);
        districtSearchQuery.setShowBoundary(false);
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(this);
        districtSearch.searchDistrictAsyn();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Error code 0 is a fix; any other code shows the failure toast only while locationHint is
        // set.
        if (aMapLocation.getErrorCode() == 0) {
            String cityName = aMapLocation.getCity();
            lastLocation = aMapLocation;
            // An empty city name leaves the label unchanged and the client running, but the
            // coordinates are still cached and sent to the presenter.
            if (!TextUtils.isEmpty(cityName)) {
                mAtPresentCity.setText(cityName);
                if (isLocating) {
                    EventBus.getDefault().post(new LocationEvent(aMapLocation));
                    isLocating = false;
                }
                if (mapLocation != null) {
                    mapLocation.stopLocation();
                }
            }
            // PrefStore statics shared with other screens; selectedCity joins province, city and
            // district with hyphens, e.g. "A-B-C".
            PrefStore.latitude = aMapLocation.getLatitude();
            PrefStore.longitude = aMapLocation.getLongitude();
            PrefStore.selectedCity = aMapLocation.getProvince() + "-" + aMapLocation.getCity()
                    + "-" + aMapLocation.getDistrict();
            // Sends the fix to the presenter with an empty third argument; its answer can reach
            // showCurrentCity.
            mPresenter.locateCity(PrefStore.latitude, PrefStore.longitude, "");
        } else {
            if (locationHint) {
                showMessage("定位失败");
                locationHint = false;
            }
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.relocation, R.id.at_present_city})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left_icon) {
            // Signals MainActivity.capsulePopupEvent before closing, without setting a result.
            MainActivity.capsulePopupEvent.setValue(true);
            finish();
        } else if (viewId == R.id.relocation) {
            // Set before starting so the resulting fix is broadcast; startLocation runs even when
            // checkGpsAndPermission has just shown a dialog.
            isLocating = true;
            checkGpsAndPermission();
            startLocation();
        } else if (viewId == R.id.at_present_city) {
            // The label text picks the outcome: the disabled text re-checks location, DEFAULT_CITY
            // returns fixed coordinates, and any other non-empty text returns the last fix.
            String currentCity = mAtPresentCity.getText().toString();
            if (LOCATION_DISABLED_TEXT.equals(currentCity)) {
                checkGpsAndPermission();
            } else if (DEFAULT_CITY.equals(currentCity)) {
                if (requestSource == main_city_code) {
                    // The main-screen path caches the default name with an empty code and returns
                    // showSupportCity true.
                    PrefStore.setCachedCity("北京市");
                    PrefStore.setCityCode("");
                    returnMainResult(39.904989, 116.405285, true, "北京市", "");
                } else if (requestSource == reserve_rent_city) {
                    returnCityForSearch("北京市", "110100", 39.904989, 116.405285);
                } else if (requestSource == REQUEST_PICK_MAP) {
                    returnToMapPoint("北京市", "110100", 39.904989, 116.405285);
                } else if (requestSource == reserve_rent_select_car_series_code) {
                    returnToCarSeries("北京市", "110100");
                }
            } else if (!TextUtils.isEmpty(mAtPresentCity.getText().toString())) {
                // The label may have been set by a fix or by showCurrentCity, while code and
                // coordinates always come from lastLocation.
                if (requestSource == main_city_code) {
                    PrefStore.setCachedCity(mAtPresentCity.getText().toString());
                    // Caches the label text but returns the fix's own city name and code.
                    returnMainResult(
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            true,
                            lastLocation.getCity(),
                            lastLocation.getCityCode()
                    );
                } else if (requestSource == reserve_rent_city) {
                    returnCityForSearch(
                            mAtPresentCity.getText().toString(),
                            lastLocation.getCityCode(),
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude()
                    );
                } else if (requestSource == REQUEST_PICK_MAP) {
                    returnToMapPoint(
                            mAtPresentCity.getText().toString(),
                            lastLocation.getCityCode(),
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude()
                    );
                } else if (requestSource == reserve_rent_select_car_series_code) {
                    returnToCarSeries(mAtPresentCity.getText().toString(), lastLocation.getCityCode());
                }
            } else {
                showMessage("请重新定位！");
            }
        }
    }

    /**
     * Returns RESULT_OK (-1) with coordinates as strings, e.g. 39.9 becomes "39.9"; keys are
     * capitalized here but lower-case in openMapPoint, so readers must match each path.
     */
    private void returnToMapPoint(String cityName, String cityCode, double lat, double lng) {
        Intent intent = new Intent(this, MapPointActivity.class);
        intent.putExtra("cityName", cityName);
        // The code sent back is resolved by LocationUtils2 from both name and code.
        intent.putExtra("cityCode", LocationUtils2.getCityCode(this, cityName, cityCode));
        intent.putExtra("Latitude", lat + "");
        intent.putExtra("Longitude", lng + "");
        setResult(-1, intent);
        finish();
    }

    private void openMapPoint(String cityName, String cityCode, String lat, String lng) {
        // A tap arriving too soon after the last one returns without opening anything.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, MapPointActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lng);
        // The user's own fix is added only after a fix exists.
        if (lastLocation != null) {
            intent.putExtra("userLat", lastLocation.getLatitude() + "");
            intent.putExtra("userLng", lastLocation.getLongitude() + "");
            intent.putExtra("locationCityName", lastLocation.getCity());
        }
        // Forwards the launch extras unchanged so MapPointActivity gets the booking context.
        intent.putExtra("appointmentTime", getIntent().getStringExtra("appointmentTime"));
        intent.putExtra("pick", getIntent().getBooleanExtra("pick", false));
        intent.putExtra("params", getIntent().getSerializableExtra("params"));
        startActivity(intent);
    }

    private void returnCityForSearch(String cityName, String cityCode, double lat, double lng) {
        // Starts MapPointActivity directly instead of returning data, then closes; if the click
        // guard skips the start, the screen still finishes.
        openMapPoint(cityName, LocationUtils2.getCityCode(this, cityName, cityCode), lat + "", lng + "");
        finish();
    }

    private void returnToCarSeries(String cityName, String cityCode) {
        Intent intent = new Intent(this, ReserveRentSelectCarSeriesActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityCode", LocationUtils2.getCityCode(this, cityName, cityCode));
        setResult(-1, intent);
        finish();
    }

    private void returnMainResult(double lat, double lng, boolean showSupportCity, String cityName,
                                  String cityCode) {
        // Coordinates travel as doubles here, unlike the string extras of the map paths.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Latitude", lat);
        intent.putExtra("Longitude", lng);
        intent.putExtra("ShowSupportCity", showSupportCity);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityCode", cityCode);
        setResult(-1, intent);
        finish();
    }

    private void showCityList(List<UserCity> regions) {
        // Entries named by the literal are removed from the passed list itself, before the adapter
        // and index bar receive it.
        Iterator<UserCity> iterator = regions.iterator();
        while (iterator.hasNext()) {
            if ("全国".equals(iterator.next().getCityName())) {
                iterator.remove();
            }
        }
        // The layout manager, adapter, decoration, index bar and click listener are wired only on
        // the first call; later calls just replace the data.
        if (cityAdapter == null) {
            cityAdapter = new ChooseCityAdapter(defaultCityName);
            layoutManager = new LinearLayoutManager(mContext);
            mCityRv.setLayoutManager(layoutManager);
            mCityRv.setAdapter(cityAdapter);
            suspensionDecoration = new SuspensionDecoration(mContext, null).setHeaderViewCount(0);
            mCityRv.addItemDecoration(suspensionDecoration);
            mIndexBar.setPressedShowTextView(mTvSideBarHint)
                    .setNeedRealIndex(true)
                    .setLayoutManager(layoutManager);
            // position indexes into the adapter's current data. The chosen city's center is then looked up by name
            // through searchDistrict.
            cityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                userCity = (UserCity) adapter.getData().get(position);
                searchDistrict(userCity.getCityName());
            });
            setCityList(regions);
        } else {
            setCityList(regions);
        }
    }

    private void setCityList(List<UserCity> regions) {
        // Adapter, decoration and index bar get the same list object so section headers and index
        // letters line up with positions.
        cityAdapter.setNewData(regions);
        suspensionDecoration.setDatas(regions);
        suspensionDecoration.setTitleBgColor(-1);
        // Sizes are converted from sp to pixels, e.g. 36 sp at a text scale of 2.0 gives 72 px.
        suspensionDecoration.setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36, mContext.getResources().getDisplayMetrics()));
        // This setter is static, so the font size applies to every SuspensionDecoration.
        SuspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, mContext.getResources().getDisplayMetrics()));
        suspensionDecoration.setTitlePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, mContext.getResources().getDisplayMetrics()));
        mIndexBar.setSourceData(regions).setHeaderViewCount(0).invalidate();
    }

    /**
     * Without GPS the dialog is shown again on every call. Its listeners are set after show()
     * but before any tap can reach them.
     */
    private void checkGpsAndPermission() {
        boolean gpsEnabled = CoordinateTransformUtils.isGpsEnabled(this);
        // Recomputes the same flag updateLocationUi sets.
        isHasLocationPermission = gpsEnabled && CoordinateTransformUtils.hasLocationPermission(this);
        if (!gpsEnabled) {
            if (gpsStateDialog == null) {
                gpsStateDialog = new ConfirmDialog(this);
            }
            gpsStateDialog.setTitle("温馨提示");
            gpsStateDialog.setCanceledOnTouchOutside(false);
            gpsStateDialog.setContentText("检测到您未开启位置GPS权限，是否前往开启？\n获取您的位置信息可以为您导航至附近车辆。")
                    .setButtonTexts("暂不", "确定")
                    .show();
            gpsStateDialog.setOnButtonClickListeners(
                    this::dismissGpsDialog,
                    this::openLocationSettings
            );
        } else if (!isHasLocationPermission || (gpsStateDialog != null && gpsStateDialog.isShowing())) {
            // Runs with GPS on when the permission is missing or the GPS dialog is still on screen.
            requestLocationPermission();
        } else if (LOCATION_DISABLED_TEXT.equals(mAtPresentCity.getText().toString())) {
            // With GPS and permission present but the label still showing the disabled text, the
            // whole UI is refreshed, which also requests the city list again.
            updateLocationUi();
        }
    }

    private void openLocationSettings() {
        gpsStateDialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Uses its own request code so the settings screen's return can be told apart.
        startActivityForResult(intent, REQUEST_GPS_SETTINGS);
    }

    private void dismissGpsDialog() {
        gpsStateDialog.dismiss();
    }
}
