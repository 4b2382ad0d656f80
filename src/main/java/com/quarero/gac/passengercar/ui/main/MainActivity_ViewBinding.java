/*
 * Wires MainActivity's layout views into the activity's fields and routes their clicks to the
 * activity, in the form produced for ButterKnife's Unbinder contract. The constructor looks up
 * each view by resource id under a source view, casts it to the field's declared type and assigns
 * it to the target activity. It also attaches a debouncing click listener to twenty views, and
 * each one calls the activity's single onViewClicked(View). Every clickable view is also kept in a
 * private field, so unbind() can detach its listener after the activity's own references have been
 * cleared.
 */
package com.quarero.gac.passengercar.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.DragImageView;
import com.youth.banner.Banner;

/**
 * Meant to be created once per activity instance, after the layout is inflated, and released with
 * a single unbind() call.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value marks the bindings as already
     * released.
     */
    private MainActivity target;

    /**
     * Each field keeps one view that has a click listener attached, so unbind() can remove that
     * listener. Several of these views, such as the reserve, choice, radar, location, service,
     * shop and personal-center views, have no field on the activity at all.
     */
    private View viewIvRightIcon;
    private View viewTvStatuionName;
    private View viewTvStationDetails;
    private View viewTvDistance;
    private View viewIvGo;
    private View viewFabRefresh;
    private View viewTopCityName;
    private View viewLlyCityName;
    private View viewLlyHasOrder;
    private View viewImageViewOpenFirst;
    private View viewButtonJump;
    private View viewTvReservePromptlyTabRent;
    private View viewIvChoice;
    private View viewIvRadar;
    private View viewFabLocation;
    private View viewFabService;
    private View viewIvYearReport;
    private View viewIvBuyCar;
    private View viewTvHomeShop;
    private View viewTvHomePersonalCenter;

    /**
     * Convenience form that binds against the whole window, so every id is searched from the decor
     * view down.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // getWindow().getDecorView() only contains the layout once the activity has set its
        // content view, so this constructor must run after that point or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each click-bound view, because its lookup and its listener registration are
        // separate steps.
        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not an
        // ImageView. The quoted description names the field in that error message.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The lookup and the cast are split here because the raw view is needed again to store it
        // and to attach the listener. The description mentions both the field and the handler, so
        // a failure names both.
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
        target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        // Stored before the listener is set, so unbind() can reach the same view even after
        // target.ivRightIcon has been set to null.
        viewIvRightIcon = view;
        // DebouncingOnClickListener shares one enabled flag across all such listeners. After a
        // click it is re-enabled only by a post to the main thread, so a second tap on any bound
        // view before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onViewClicked. The clicked view
                // passed as v is the only thing that tells the handlers which control was pressed.
                target.onViewClicked(v);
            }
        });
        target.llHomeTitle = Utils.findRequiredViewAsType(source, R.id.ll_home_title, "field 'llHomeTitle'", LinearLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.topContaner = Utils.findRequiredViewAsType(source, R.id.fr_top_container, "field 'topContaner'", LinearLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.llCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'llCardInfo'", LinearLayout.class);
        target.tvCardLastTime = Utils.findRequiredViewAsType(source, R.id.tv_card_last_time, "field 'tvCardLastTime'", TextView.class);
        // The field name contains underscores and is used here exactly as it is declared on the
        // activity.
        target.ll_site_info = Utils.findRequiredViewAsType(source, R.id.ll_site_info, "field 'll_site_info'", LinearLayout.class);
        target.llStationInfo = Utils.findRequiredViewAsType(source, R.id.ll_station_info, "field 'llStationInfo'", LinearLayout.class);
        target.tvSiteInfoFee = Utils.findRequiredViewAsType(source, R.id.tv_site_info_fee, "field 'tvSiteInfoFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_statuion_name, "field 'tvStatuionName' and method 'onViewClicked'");
        target.tvStatuionName = Utils.castView(view, R.id.tv_statuion_name, "field 'tvStatuionName'", TextView.class);
        viewTvStatuionName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_station_details, "field 'tvStationDetails' and method 'onViewClicked'");
        target.tvStationDetails = Utils.castView(view, R.id.tv_station_details, "field 'tvStationDetails'", TextView.class);
        viewTvStationDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_vehicleCount, "field 'tvVehicleCount'", TextView.class);
        target.tvParkingLotCount = Utils.findRequiredViewAsType(source, R.id.tv_parkingLotCount, "field 'tvParkingLotCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
        target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        viewTvDistance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The class comes from the sliding-up-panel library, so the layout must declare that exact
        // type under this id or the cast fails.
        target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingPaneLayout'", SlidingUpPanelLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
        target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
        viewIvGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View without a cast, so any view type in the layout is accepted for
        // this id.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        view = Utils.findRequiredView(source, R.id.fab_refresh, "field 'fabRefresh' and method 'onViewClicked'");
        target.fabRefresh = Utils.castView(view, R.id.fab_refresh, "field 'fabRefresh'", ImageView.class);
        viewFabRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCardParent = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llCardParent'", LinearLayout.class);
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
        // The id top_city_name feeds a field named cityName. The description string uses the field
        // name, so errors report cityName rather than the id.
        view = Utils.findRequiredView(source, R.id.top_city_name, "field 'cityName' and method 'onViewClicked'");
        target.cityName = Utils.castView(view, R.id.top_city_name, "field 'cityName'", TextView.class);
        viewTopCityName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_city_name, "field 'llyCityName' and method 'onViewClicked'");
        target.llyCityName = Utils.castView(view, R.id.lly_city_name, "field 'llyCityName'", LinearLayout.class);
        viewLlyCityName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topCityNameIcon = Utils.findRequiredViewAsType(source, R.id.top_city_name_icon, "field 'topCityNameIcon'", ImageView.class);
        // The layout must use the app's own DragImageView at this id; a plain ImageView there
        // would fail the type check.
        target.ivNewGift = Utils.findRequiredViewAsType(source, R.id.iv_new_gift, "field 'ivNewGift'", DragImageView.class);
        target.mToLoginRoot = Utils.findRequiredViewAsType(source, R.id.to_login_root, "field 'mToLoginRoot'", LinearLayout.class);
        // This id is written in camel case in the resources, unlike the snake-case ids around it.
        view = Utils.findRequiredView(source, R.id.llyHasOrder, "field 'llyHasOrder' and method 'onViewClicked'");
        target.llyHasOrder = Utils.castView(view, R.id.llyHasOrder, "field 'llyHasOrder'", LinearLayout.class);
        viewLlyHasOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mToLoginText = Utils.findRequiredViewAsType(source, R.id.to_login_text, "field 'mToLoginText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageView_openFirst, "field 'imageView_openFirst' and method 'onViewClicked'");
        target.imageView_openFirst = Utils.castView(view, R.id.imageView_openFirst, "field 'imageView_openFirst'", ImageView.class);
        viewImageViewOpenFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_jump, "field 'button_jump' and method 'onViewClicked'");
        target.button_jump = Utils.castView(view, R.id.button_jump, "field 'button_jump'", Button.class);
        viewButtonJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both ivBuyCar and ivYearReport are bound here only as fields. Their click listeners are
        // attached further down through a second lookup of the same ids.
        target.ivBuyCar = Utils.findRequiredViewAsType(source, R.id.iv_buy_car, "field 'ivBuyCar'", ImageView.class);
        target.ivYearReport = Utils.findRequiredViewAsType(source, R.id.iv_year_report, "field 'ivYearReport'", ImageView.class);
        target.rlReserveRent = Utils.findRequiredViewAsType(source, R.id.rl_reserve_rent, "field 'rlReserveRent'", RelativeLayout.class);
        target.tvHomeUseCar = Utils.findRequiredViewAsType(source, R.id.tv_home_use_car, "field 'tvHomeUseCar'", TextView.class);
        // RecyclerView comes from AndroidX, so the layout must use
        // androidx.recyclerview.widget.RecyclerView at this id.
        target.rvJG = Utils.findRequiredViewAsType(source, R.id.rv_jg, "field 'rvJG'", RecyclerView.class);
        target.rlAdBanner = Utils.findRequiredViewAsType(source, R.id.rl_adbanner, "field 'rlAdBanner'", RelativeLayout.class);
        // Banner is a third-party view type and has to match the layout element exactly.
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", Banner.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        // There is no activity field for this view. It exists only as a click source, so the
        // stored viewTvReservePromptlyTabRent is the only reference this class holds to it.
        view = Utils.findRequiredView(source, R.id.tv_reserve_promptly_tab_rent, "method 'onViewClicked'");
        viewTvReservePromptlyTabRent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_choice, "method 'onViewClicked'");
        viewIvChoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_radar, "method 'onViewClicked'");
        viewIvRadar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_location, "method 'onViewClicked'");
        viewFabLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_service, "method 'onViewClicked'");
        viewFabService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This looks up the same id as ivYearReport above. Both lookups resolve to the same view
        // under source, so the field and the listener share one view.
        view = Utils.findRequiredView(source, R.id.iv_year_report, "method 'onViewClicked'");
        viewIvYearReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the same pattern as the year-report view: the second lookup of iv_buy_car adds
        // the click listener to the view already assigned to target.ivBuyCar.
        view = Utils.findRequiredView(source, R.id.iv_buy_car, "method 'onViewClicked'");
        viewIvBuyCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_shop, "method 'onViewClicked'");
        viewTvHomeShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_personal_center, "method 'onViewClicked'");
        viewTvHomePersonalCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the activity's view references and detaches every listener. It may be called only
     * once per instance, and it must run on the thread that owns the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity fields can still be cleared after this.target has been
        // set to null.
        MainActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind() call is rejected by the check above.
        this.target = null;

        // These fields are set to null so the activity no longer refers to views of the released
        // layout. The views themselves are left unchanged.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.llHomeTitle = null;
        target.rlRoot = null;
        target.topContaner = null;
        target.ivTitle = null;
        target.llCardInfo = null;
        target.tvCardLastTime = null;
        target.ll_site_info = null;
        target.llStationInfo = null;
        target.tvSiteInfoFee = null;
        target.tvStatuionName = null;
        target.tvStationDetails = null;
        target.tvAddress = null;
        target.tvVehicleCount = null;
        target.tvParkingLotCount = null;
        target.tvDistance = null;
        target.slidingPaneLayout = null;
        target.ivGo = null;
        target.vLine = null;
        target.fabRefresh = null;
        target.llCardParent = null;
        target.tvProcess = null;
        target.cityName = null;
        target.llyCityName = null;
        target.topCityNameIcon = null;
        target.ivNewGift = null;
        target.mToLoginRoot = null;
        target.llyHasOrder = null;
        target.mToLoginText = null;
        target.imageView_openFirst = null;
        target.button_jump = null;
        target.ivBuyCar = null;
        target.ivYearReport = null;
        target.rlReserveRent = null;
        target.tvHomeUseCar = null;
        target.rvJG = null;
        target.rlAdBanner = null;
        target.adBanner = null;
        target.close = null;

        // Each listener holds the activity through its anonymous-class capture of target. Setting
        // them to null stops clicks from reaching onViewClicked after unbinding and drops those
        // references. This relies on every stored view being non-null, which holds whenever the
        // constructor finished without an exception.
        viewIvRightIcon.setOnClickListener(null);
        viewIvRightIcon = null;
        viewTvStatuionName.setOnClickListener(null);
        viewTvStatuionName = null;
        viewTvStationDetails.setOnClickListener(null);
        viewTvStationDetails = null;
        viewTvDistance.setOnClickListener(null);
        viewTvDistance = null;
        viewIvGo.setOnClickListener(null);
        viewIvGo = null;
        viewFabRefresh.setOnClickListener(null);
        viewFabRefresh = null;
        viewTopCityName.setOnClickListener(null);
        viewTopCityName = null;
        viewLlyCityName.setOnClickListener(null);
        viewLlyCityName = null;
        viewLlyHasOrder.setOnClickListener(null);
        viewLlyHasOrder = null;
        viewImageViewOpenFirst.setOnClickListener(null);
        viewImageViewOpenFirst = null;
        viewButtonJump.setOnClickListener(null);
        viewButtonJump = null;
        viewTvReservePromptlyTabRent.setOnClickListener(null);
        viewTvReservePromptlyTabRent = null;
        viewIvChoice.setOnClickListener(null);
        viewIvChoice = null;
        viewIvRadar.setOnClickListener(null);
        viewIvRadar = null;
        viewFabLocation.setOnClickListener(null);
        viewFabLocation = null;
        viewFabService.setOnClickListener(null);
        viewFabService = null;
        // Only the listener is removed here; target.ivYearReport was already set to null above,
        // even though it refers to the same view.
        viewIvYearReport.setOnClickListener(null);
        viewIvYearReport = null;
        viewIvBuyCar.setOnClickListener(null);
        viewIvBuyCar = null;
        viewTvHomeShop.setOnClickListener(null);
        viewTvHomeShop = null;
        // This is the last stored view. After this line the binding keeps no reference to the
        // activity or to any of its views.
        viewTvHomePersonalCenter.setOnClickListener(null);
        viewTvHomePersonalCenter = null;
    }
}
