/*
 * Lists the coupons for the "aid", "time" and "price" values passed in the intent, and
 * pull-to-refresh reloads page 1. Each fetch builds a new RL_HttpRequest, calls getCouponList on
 * it and then sets a callback. On success the callback replaces the adapter's list and notifies
 * the adapter; on failure it shows a toast. Both the back button and the not-use button just
 * finish the activity. Opening and closing are reported to Statistices.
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
import android.widget.Toast;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.brivotro.lease.R;
import com.brivotro.lease.adapter.RL_CouponAdapter;
import com.brivotro.lease.entity.RL_CouponEntity;
import com.brivotro.lease.http.RL_HttpRequest;
import com.brivotro.lease.http.RL_StartedCouponResult;
import com.brivotro.lease.util.RL_Constants;
import com.brivotro.statistices.Statistices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的优惠券--已开启优惠券
 */
public class RL_CouponActivity extends Activity {
    private String aid;
    private String time;
    private String price;
    private XRecyclerView recyclerView;
    private RL_CouponAdapter couponAdapter;
    /**
     * Page number; it is only ever set to 1, so every request asks for page 1.
     */
    private int pageon = 1;
    /**
     * Page size sent with every request; rows past the first 100 are never fetched because
     * load-more does nothing.
     */
    private int pageonCount = 100;
    private List<RL_CouponEntity> couponEntityList = new ArrayList<>();
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rl_activity_coupon);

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
        // The not-use button behaves like back, closing the screen without setting any result.
        findViewById(R.id.not_use_text_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aid = getIntent().getStringExtra("aid");
        time = getIntent().getStringExtra("time");
        price = getIntent().getStringExtra("price");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = (XRecyclerView) findViewById(R.id.x_recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setRefreshProgressStyle(9);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageon = 1;
                getCouponList(aid, pageon, pageonCount, time, price);
                // refreshComplete is called right after the request is started, not when its
                // response arrives.
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Nothing is fetched on load-more; it only ends the loading state.
                recyclerView.loadMoreComplete();
            }
        });
        couponAdapter = new RL_CouponAdapter(this, couponEntityList,0);
        recyclerView.setAdapter(couponAdapter);

        getCouponList(aid, pageon, pageonCount, time, price);

        //打点
        Statistices.APPTRACKER(this, "Coupon", "2", "" + RL_Constants.getVersionCode(this), aid, "", true);
    }

    /**
     * The parameters shadow the fields of the same names; every call here passes the field values,
     * so pageon is 1 each time.
     */
    private void getCouponList(String aid, int pageon, int pageonCount, String time, String price) {
        RL_HttpRequest httpRequest = new RL_HttpRequest();
        httpRequest.getCouponList(aid, pageon, pageonCount, time, price);
        httpRequest.setCouponListCallBack(new RL_HttpRequest.CouponListCallback() {
            @Override
            public void couponListSuccessCallBack(Call<RL_StartedCouponResult> call, Response<RL_StartedCouponResult> response) {
                RL_StartedCouponResult couponResult = response.body();
                if (couponResult != null) {
                    if ("SUCCEED".equals(couponResult.getStatus())) {
                        List<RL_CouponEntity> list = couponResult.getResult();
                        // This works on the adapter's own list through getList, and clearing only
                        // after SUCCEED keeps the old rows when the body is null or the status is
                        // anything else.
                        if (couponAdapter.getList().size() > 0) {
                            couponAdapter.getList().clear();
                        }
                        // A null or empty result leaves the list cleared, so no coupons are shown.
                        if (list != null && list.size() != 0) {
                            couponAdapter.getList().addAll(list);
                        }
                        couponAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void couponListFailureCallBack(Call<RL_StartedCouponResult> call, Throwable t) {
                // There is no retry, and the list keeps whatever rows it already had.
                Toast.makeText(RL_CouponActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Statistices.APPTRACKER(this, "Coupon", "2", "" + RL_Constants.getVersionCode(this), aid, "", false);
    }
}
