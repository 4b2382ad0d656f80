/*
 * Shows trip orders in a paged list split across three tabs (private, DZ and public) and routes
 * taps on an order to the matching detail or main screen. The activity is the view side of
 * TripContract. It asks the presenter for pages, and the presenter answers through showOrders,
 * appendOrders and showError, which switch between the list container and the empty view. The
 * currentTab string decides which presenter method pull-to-refresh, load-more and onRestart call,
 * so it must hold one of the three tab values. Views must be bound before initViews runs, and the
 * adapter created there must exist before initListeners runs.
 */
package com.quarero.gac.passengercar.ui.trip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.TripRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.trip.dailyrentdetail.DailyOrderRentDetailActivity;
import com.quarero.gac.passengercar.ui.trip.details.show.RecordShowActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class TripActivity extends TLDBaseActivity<TripContract.PresenterApi> implements TripContract.ViewApi, TripRecyclerAdapter.OnOrderActionListener {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    @BindView(R.id.cb_all_invoice)
    CheckBox cbAllInvoice;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;

    @BindView(R.id.tv_trip_private)
    TextView tvTripPrivate;
    @BindView(R.id.tv_trip_dz)
    TextView tvTripDz;
    @BindView(R.id.tv_trip_public)
    TextView tvTripPublic;
    @BindView(R.id.v_trip_private)
    View vTripPrivate;
    @BindView(R.id.v_trip_dz)
    View vTripDz;
    @BindView(R.id.v_trip_public)
    View vTripPublic;
    @BindView(R.id.ll_trip_public)
    LinearLayout llTripPublic;
    /**
     * Created in initViews. initListeners and every result callback below use it, so it must be
     * set before either runs.
     */
    private TripRecyclerAdapter tripAdapter;
    /**
     * Compared with StringUtils.equalsSafe against currentTab, while the other two tabs are
     * matched by the literals "private" and "public".
     */
    public static final String TAB_DZ = "DZ";

    /**
     * Starts on the private tab, which matches the first load in onCreate. Every refresh,
     * load-more and onRestart branch compares against this value, and any value other than the
     * three tab names makes them do nothing.
     */
    private String currentTab = "private"; // DZ, public, private
    /**
     * Page size sent with every first-page request. The public tab counts its first page as 0,
     * while private and DZ count from 1.
     */
    public static final int PAGE_SIZE = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        // Must run after setContentView and before initViews, because the bound fields stay null
        // until this call.
        ButterKnife.bind(this);
        // initViews creates tripAdapter, which initListeners registers on, so these two calls
        // cannot be swapped.
        initViews();
        initListeners();
        // The first load is for the private tab because currentTab starts as "private".
        loadPrivateOrders();
    }

    private void initListeners() {
        tripAdapter.setOnOrderActionListener(this);
        // Pull-to-refresh and load-more are routed by currentTab. Refresh asks for the first page
        // (0 for public, 1 otherwise) with isRefresh false, whereas tab switches, the initial load
        // and onRestart pass true.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (StringUtils.equalsSafe("private", currentTab)) {
                    mPresenter.loadPrivateOrders(1, PAGE_SIZE, false);
                } else if (StringUtils.equalsSafe(TAB_DZ, currentTab)) {
                    mPresenter.loadDzOrdersPage(1, PAGE_SIZE, false);
                } else if (StringUtils.equalsSafe("public", currentTab)) {
                    mPresenter.loadPublicOrders(0, PAGE_SIZE, false);
                }
            }

            @Override
            public void onLoadMore() {

                // The load-more calls take no page number, so the presenter has to remember which
                // page comes next for each tab.
                if (StringUtils.equalsSafe("private", currentTab)) {
                    mPresenter.loadMorePrivate();
                } else if (StringUtils.equalsSafe(TAB_DZ, currentTab)) {
                    mPresenter.loadMoreDz();
                } else if (StringUtils.equalsSafe("public", currentTab)) {
                    mPresenter.loadMorePublic();
                }
            }
        });
        mEnptyView.setOnClickListener(this::onEmptyViewClick);
        tvRightTitle.setOnClickListener(this::openInvoice);
        // Checking the box makes the adapter select its paid orders, and unchecking it calls
        // clearSelection on the adapter.
        cbAllInvoice.setOnCheckedChangeListener(this::onInvoiceCheckedChanged);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_title);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("开发票");
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        tripAdapter = new TripRecyclerAdapter();
        mRecyclerView.setAdapter(tripAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        // The public tab is offered only when public user info exists and has at least one
        // department. A null info object, or a null or empty department list, hides it.
        UserInfoForPublic uifp = AppControl.getUserInfoForPublic();
        if (uifp != null) {
            List<UserInfoForPublic.DepartmentBean> department = uifp.getDepartment();
            if (department != null && department.size() > 0) {
                llTripPublic.setVisibility(View.VISIBLE);
            } else {
                llTripPublic.setVisibility(View.GONE);
            }
        } else {
            llTripPublic.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the empty view shows the list container again and asks the list to refresh, which
     * gives the user a way to retry after an empty result.
     */
    private void onEmptyViewClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    private void onInvoiceCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tripAdapter.selectPaidOrders();
        } else {
            tripAdapter.clearSelection();
        }
    }

    private void loadDzOrders() {
        mPresenter.loadDzOrdersPage(1, PAGE_SIZE, true);
    }

    private void loadPrivateOrders() {
        mPresenter.loadPrivateOrders(1, PAGE_SIZE, true);
    }

    private void loadPublicOrders() {
        mPresenter.loadPublicOrders(0, PAGE_SIZE, true);
    }

    /**
     * Opens the invoice screen. Its entry point, tvRightTitle, is hidden while the public tab is
     * selected.
     */
    private void openInvoice(View view) {
        startActivity(Invoice2Activity.class);
    }

    // -------------------- ViewApi --------------------
    @Override
    public void onDataLoaded(Object data) {
    }

    @Override
    public void onRecordsLoaded(List<ReservationOrder> records) {
    }

    @Override
    public void showOrders(List<ReservationOrder> orders) {
        // Null and empty pages are handled the same way: the empty view replaces the list and the
        // adapter is cleared with null.
        if (orders == null || orders.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            tripAdapter.setOrders(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            tripAdapter.setOrders(orders);
        }
        // Ends the pull-to-refresh state in both branches, so the header does not keep spinning
        // after an empty result.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showError(String message) {
        // Clears the list and ends both the refresh and the load-more states, because the failed
        // request could have been either kind.
        tripAdapter.setOrders(null);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrder> orders) {
        // A null or empty page marks the end of the list through setNoMore instead of completing
        // load-more.
        if (orders != null && orders.size() > 0) {
            tripAdapter.appendOrders(orders);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    // -------------------- Adapter callbacks --------------------
    @Override
    public void onItemClick(ReservationOrder order) {
        // Routing depends on business type and then status. For type 2, ALLOCATED or PICKED_UP
        // goes to MainActivity with showMenu false, CANCELLED does nothing, and any other status
        // (for example PAID) opens DailyOrderRentDetailActivity with the order. For other types,
        // DROPPED_OFF, ALLOCATED and PICKED_UP go to MainActivity, PAID opens RecordShowActivity,
        // and any other status is ignored.
        String state = order.getStatus();
        if (order.getBusinessType() == 2) {
            // 日租
            if (ObjectUtils.equals("ALLOCATED", state) || ObjectUtils.equals("PICKED_UP", state)) {
                Intent mainIntent = new Intent(TripActivity.this, MainActivity.class);
                mainIntent.putExtra("showMenu", false);
                ActivityUtils.startActivitySafely(mContext, mainIntent);
            } else if (ObjectUtils.equals("CANCELLED", state)) {
                return;
            } else {
                Intent intent = new Intent(this, DailyOrderRentDetailActivity.class);
                intent.putExtra("data", order);
                startActivity(intent);
            }
        } else if ("DROPPED_OFF".equals(state)) {
            Intent mainIntent = new Intent(TripActivity.this, MainActivity.class);
            mainIntent.putExtra("showMenu", false);
            ActivityUtils.startActivitySafely(mContext, mainIntent);
        } else if ("PAID".equals(state)) {
            Intent intent = new Intent(this, RecordShowActivity.class);
            intent.putExtra("data", order);
            startActivity(intent);
        } else if ("ALLOCATED".equals(state)) {
            Intent mainIntent = new Intent(TripActivity.this, MainActivity.class);
            mainIntent.putExtra("showMenu", false);
            ActivityUtils.startActivitySafely(mContext, mainIntent);
        } else if ("PICKED_UP".equals(state)) {
            Intent mainIntent = new Intent(TripActivity.this, MainActivity.class);
            mainIntent.putExtra("showMenu", false);
            ActivityUtils.startActivitySafely(mContext, mainIntent);
        }
    }

    @Override
    public void onStatusClick(ReservationOrder order) {
    }

    // --------------------button click by ButterKnife --------------------
    @OnClick({R.id.iv_left_icon, R.id.btn_next, R.id.ll_trip_public, R.id.ll_trip_private, R.id.ll_trip_dz})
    public void onViewClicked(View view) {
        // Each tab case starts that tab's first-page load and records the tab. It then colours the
        // chosen label and underline #2d9efc, while the other two get #797979 text and white
        // underlines.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_next:
                break;
            case R.id.ll_trip_private:
                loadPrivateOrders();
                currentTab = "private";
                tvRightTitle.setVisibility(View.VISIBLE);
                tvTripPrivate.setTextColor(Color.parseColor("#2d9efc"));
                tvTripDz.setTextColor(Color.parseColor("#797979"));
                tvTripPublic.setTextColor(Color.parseColor("#797979"));
                vTripPrivate.setBackgroundColor(Color.parseColor("#2d9efc"));
                vTripDz.setBackgroundColor(Color.parseColor("#ffffff"));
                vTripPublic.setBackgroundColor(Color.parseColor("#ffffff"));

                break;
            case R.id.ll_trip_public:
                loadPublicOrders();
                currentTab = "public";
                // The invoice entry is hidden only on the public tab, and selecting private or DZ
                // shows it again.
                tvRightTitle.setVisibility(View.GONE);
                tvTripPrivate.setTextColor(Color.parseColor("#797979"));
                tvTripDz.setTextColor(Color.parseColor("#797979"));
                tvTripPublic.setTextColor(Color.parseColor("#2d9efc"));

                vTripPrivate.setBackgroundColor(Color.parseColor("#ffffff"));
                vTripDz.setBackgroundColor(Color.parseColor("#ffffff"));
                vTripPublic.setBackgroundColor(Color.parseColor("#2d9efc"));
                break;
            case R.id.ll_trip_dz:
                loadDzOrders();
                currentTab = TAB_DZ;
                tvRightTitle.setVisibility(View.VISIBLE);
                tvTripPrivate.setTextColor(Color.parseColor("#797979"));
                tvTripDz.setTextColor(Color.parseColor("#2d9efc"));
                tvTripPublic.setTextColor(Color.parseColor("#797979"));

                vTripPrivate.setBackgroundColor(Color.parseColor("#ffffff"));
                vTripDz.setBackgroundColor(Color.parseColor("#2d9efc"));
                vTripPublic.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view, so its results come back through the
        // ViewApi methods above.
        mPresenter = new ReservationOrderPresenter(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_trip_title);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the first page of the last selected tab whenever the activity restarts after
        // being stopped, for example when a screen it opened is closed. The null check skips this
        // if no presenter has been set.
        if (mPresenter != null) {
            if (StringUtils.equalsSafe("private", currentTab)) {
                mPresenter.loadPrivateOrders(1, PAGE_SIZE, true);
            } else if (StringUtils.equalsSafe(TAB_DZ, currentTab)) {
                mPresenter.loadDzOrdersPage(1, PAGE_SIZE, true);
            } else if (StringUtils.equalsSafe("public", currentTab)) {
                mPresenter.loadPublicOrders(0, PAGE_SIZE, true);
            }
        }
    }
}
