/*
 * Shows a pull-to-refresh list of coupons for the "aid" intent extra, split into two tabs by
 * couponUseStatus. setTab records the status, recolours the tab labels and underlines, and calls
 * getAllCouponList. getAllCouponList signs aid and status and enqueues a Retrofit request. The
 * response replaces couponEntityList, the list passed to the adapter, keeping only entries whose
 * overtime flag is "0", and then notifies the adapter. Opening and closing are reported to
 * Statistices from onCreate and onDestroy.
 */
package com.brivotro.lease.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.brivotro.lease.R;
import com.brivotro.lease.adapter.RL_CouponAdapter;
import com.brivotro.lease.entity.RL_CouponEntity;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_HttpArrayResult;
import com.brivotro.lease.util.RL_Constants;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.statistices.Statistices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 所有优惠券
 */
public class RL_AllCouponActivity extends Activity implements View.OnClickListener {
    /**
     * Read from the intent; it is null if the extra is absent and is used as-is in the signature,
     * the request and the tracking calls.
     */
    private String aid;
    private XRecyclerView recyclerView;
    private RL_CouponAdapter couponAdapter;
    /**
     * List handed to the adapter; it is changed only inside the Retrofit response callback, which
     * runs on the main thread on Android.
     */
    private List<RL_CouponEntity> couponEntityList = new ArrayList<>();
    private Handler handler = new Handler();
    private LinearLayout used;
    private LinearLayout unused;
    private TextView tUsed;
    private TextView tUnused;
    private View lUsed;
    private View lUnused;
    /**
     * 0 selects the unused tab and 1 the used tab; it is read when a request is built and again
     * when its response arrives.
     */
    private int couponUseStatus = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rl_activity_all_coupon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        findViewById(R.id.back_img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aid = getIntent().getStringExtra("aid");

        used = (LinearLayout) findViewById(R.id.used);
        unused = (LinearLayout) findViewById(R.id.unused);

        tUsed = (TextView) findViewById(R.id.text_used);
        tUnused = (TextView) findViewById(R.id.text_unused);

        lUsed = findViewById(R.id.line_used);
        lUnused = findViewById(R.id.line_unused);

        used.setOnClickListener(this);
        unused.setOnClickListener(this);

        // This already starts a request, but its response arrives asynchronously after onCreate
        // has created couponAdapter, so the callback does not find a null adapter.
        setTab(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = (XRecyclerView) findViewById(R.id.x_recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setRefreshProgressStyle(9);
        recyclerView.setLoadingMoreProgressStyle(9);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshComplete runs right after the request is enqueued, so the spinner stops
                // before the data arrives, and the list updates later in onResponse.
                getAllCouponList();
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Nothing is fetched on load-more; it only ends the loading state.
                recyclerView.loadMoreComplete();
            }
        });
        couponAdapter = new RL_CouponAdapter(this, couponEntityList, 1);
        recyclerView.setAdapter(couponAdapter);

        getAllCouponList();

        //打点
        Statistices.APPTRACKER(this, "AllCoupon", "2", "" + RL_Constants.getVersionCode(this), aid, "", true);
    }

    private void setTab(int index) {
        couponUseStatus = index;
        // Indices other than 0 and 1 change no colours but are still stored and sent as the
        // status.
        switch (index) {
            case 0:
                tUnused.setTextColor(getResources().getColor(R.color.rl_blue_text));
                lUnused.setBackgroundColor(getResources().getColor(R.color.rl_blue_bg));
                tUsed.setTextColor(getResources().getColor(R.color.rl_gray_word));
                lUsed.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 1:
                tUnused.setTextColor(getResources().getColor(R.color.rl_gray_word));
                lUnused.setBackgroundColor(getResources().getColor(R.color.white));
                tUsed.setTextColor(getResources().getColor(R.color.rl_blue_text));
                lUsed.setBackgroundColor(getResources().getColor(R.color.rl_blue_bg));
                break;
        }
        getAllCouponList();
    }

    private void getAllCouponList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("aid", aid);
        params.put("couponUseStatus", couponUseStatus);
        // The signature covers the same aid and status that are sent with the request below,
        // together with the endpoint path.
        String sign = RL_HttpUtils.getSignCheckContentV1(params, "/interfaces/selectCouponList", RL_HttpUtils.TM_PASSWORD);
        // Requests are not cancelled when the tab changes; a response for a tab that is no longer
        // selected is ignored.
        final int requestStatus = couponUseStatus;
        // The status is sent as a string, e.g. 1 becomes "1".
        HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).getAllCoupon(sign, aid, String.valueOf(couponUseStatus))
            .enqueue(new Callback<RL_HttpArrayResult>() {
                @Override
                public void onResponse(Call<RL_HttpArrayResult> call, Response<RL_HttpArrayResult> response) {
                    // E.g. if the used tab (status 1) is tapped while the unused request is in
                    // flight, requestStatus 0 differs from 1 and the late unused result is
                    // dropped.
                    if (requestStatus != couponUseStatus) {
                        return;
                    }
                    // The list is cleared before the body is checked, so a null body or a
                    // non-SUCCEED status leaves the tab empty instead of showing the previous
                    // results.
                    if (couponEntityList.size() > 0) {
                        couponEntityList.clear();
                    }
                    RL_HttpArrayResult couponResult = response.body();
                    if (couponResult != null) {
                        if ("SUCCEED".equals(couponResult.getStatus())) {
                            List<RL_CouponEntity> list = couponResult.getResult();
                            if (list != null) {
                                for (RL_CouponEntity entity : list) {
                                    // "0".equals is false for any other flag, including null, so
                                    // those entries are not shown.
                                    if ("0".equals(entity.getOvertimeFlag())) {
                                        couponEntityList.add(entity);
                                    }
                                }
                            }
                        }
                    }
                    couponAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<RL_HttpArrayResult> call, Throwable t) {
                    // The toast shows after one second, and the stale-tab check is not applied
                    // here, so a failed request from a tab that is no longer selected still shows
                    // it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RL_AllCouponActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            recyclerView.refreshComplete();
                        }
                    }, 1000);
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Statistices.APPTRACKER(this, "AllCoupon", "2", "" + RL_Constants.getVersionCode(this), aid, "", false);
    }

    @Override
    public void onClick(View view) {
        // The used header selects status 1 and the unused header status 0.
        if (view == used) {
            setTab(1);
        } else if (view == unused) {
            setTab(0);
        }
    }
}
