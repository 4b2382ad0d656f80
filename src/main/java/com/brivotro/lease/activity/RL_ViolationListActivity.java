/*
 * Lists the user's traffic violations under two tabs, "wait" at index 0 and "already" at index 1.
 * Selecting a tab restyles both tab titles and underlines and then requests the user's full
 * violation list by the "aid" extra. The response is filtered on the client, keeping only entries
 * whose status equals tabIndex, into violationList. That list is shared with the adapter and
 * refreshed with notifyDataSetChanged. A failed request empties the list and shows a toast, and
 * tracking events mark the page's start and end.
 */
package com.brivotro.lease.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.brivotro.lease.R;
import com.brivotro.lease.adapter.RL_ViolationListAdapter;
import com.brivotro.lease.entity.RL_IllegalEntity;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_IllegalArrayResult;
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

public class RL_ViolationListActivity extends Activity implements View.OnClickListener {
    private XRecyclerView x_recycler_view;
    private LinearLayout wait, already;
    private TextView wait_title, already_title;
    private View wait_line, already_line;
    private RL_ViolationListAdapter violationListAdapter;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<RL_IllegalEntity> violationList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Read inside the response callback rather than when the request is sent. For example, if the
     * user taps "already" and then "wait" before either reply arrives, both replies are filtered
     * with status 0.
     */
    private int tabIndex = 0;
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rl_activity_violation_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            //设置为白底黑字，状态栏字体转黑
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        findViewById(R.id.back_img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wait = (LinearLayout) findViewById(R.id.wait);
        already = (LinearLayout) findViewById(R.id.already);
        wait_title = (TextView) findViewById(R.id.wait_title);
        already_title = (TextView) findViewById(R.id.already_title);
        wait_line = findViewById(R.id.wait_line);
        already_line = findViewById(R.id.already_line);
        wait.setOnClickListener(this);
        already.setOnClickListener(this);

        x_recycler_view = (XRecyclerView) findViewById(R.id.x_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        x_recycler_view.setLayoutManager(layoutManager);
        // With pull-to-refresh disabled, the list reloads only when a tab is tapped or the screen
        // opens.
        x_recycler_view.setPullRefreshEnabled(false);
        violationListAdapter = new RL_ViolationListAdapter(RL_ViolationListActivity.this, violationList);
        x_recycler_view.setAdapter(violationListAdapter);

        userId = getIntent().getStringExtra("aid");

        // Selecting tab 0 here also sends the first request.
        setTab(tabIndex);
        Statistices.APPTRACKER(RL_ViolationListActivity.this, "ViolationList", "2", RL_Constants.getVersionCode(RL_ViolationListActivity.this) + "", userId, "", true);
    }

    private void setTab(int index) {
        // Only indexes 0 and 1 are handled; any other value changes nothing and sends no request.
        switch (index) {
            case 0:
                wait_title.setTextColor(getResources().getColor(R.color.rl_blue_text));
                wait_line.setBackgroundColor(getResources().getColor(R.color.rl_blue_text_side_line));

                already_title.setTextColor(getResources().getColor(R.color.rl_gray_word));
                already_line.setBackgroundColor(getResources().getColor(R.color.rl_witch_bg));
                getViolationList();
                break;
            case 1:
                wait_title.setTextColor(getResources().getColor(R.color.rl_gray_word));
                wait_line.setBackgroundColor(getResources().getColor(R.color.rl_witch_bg));

                already_title.setTextColor(getResources().getColor(R.color.rl_blue_text));
                already_line.setBackgroundColor(getResources().getColor(R.color.rl_blue_text_side_line));
                getViolationList();
                break;
        }
    }

    private void getViolationList() {
        Map<String, Object> map_param = new HashMap<>();
        map_param.put("userid", userId);
        String signCheckContent = RL_HttpUtils.getSignCheckContentV1(map_param, "/interfaces/selectIllegalListByUserid", RL_HttpUtils.TM_PASSWORD);
        com.brivotro.lease.http.HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class)
                .getAllIllegal(signCheckContent, userId)
                .enqueue(new Callback<RL_IllegalArrayResult>() {
                    @Override
                    public void onResponse(Call<RL_IllegalArrayResult> call, Response<RL_IllegalArrayResult> response) {
                        RL_IllegalArrayResult result = response.body();
                        // Any status other than "SUCCEED", or a null body, leaves the current rows
                        // untouched.
                        if (result != null && "SUCCEED".equals(result.getStatus())) {
                            List<RL_IllegalEntity> array = result.getResult();
                            // Only a non-empty array replaces the list; it is cleared first, so
                            // entries from the other tab do not stay behind.
                            if (array != null && array.size() > 0) {
                                if (violationList.size() > 0) {
                                    violationList.clear();
                                }
                                for (int i = 0; i < array.size(); i++) {
                                    RL_IllegalEntity entity = array.get(i);
                                    // For example, an entry with status 1 is shown only while
                                    // tabIndex is 1.
                                    if (tabIndex == entity.getStatus())
                                        violationList.add(entity);
                                }
                                violationListAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RL_IllegalArrayResult> call, Throwable t) {
                        // Unlike an empty or unsuccessful reply, a network failure clears the rows
                        // before the toast is shown.
                        violationList.clear();
                        violationListAdapter.notifyDataSetChanged();
                        Toast.makeText(getApplicationContext(), "请求失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected still restyles it and sends a new request.
        if (v == wait) {
            tabIndex = 0;
            setTab(tabIndex);
        } else if (v == already) {
            tabIndex = 1;
            setTab(tabIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The trailing false pairs with the true sent in onCreate, marking the end of the
        // ViolationList page.
        Statistices.APPTRACKER(RL_ViolationListActivity.this, "ViolationList", "2", RL_Constants.getVersionCode(RL_ViolationListActivity.this) + "", userId, "", false);
    }
}
