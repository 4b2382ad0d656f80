/*
 * Shows a read-only view of the review already submitted for one rental order. The
 * ReservationOrder from the intent supplies the order number, payment total and pickup and return
 * location names. A signed request by order number fetches the stored review, and on success
 * initView(entity) fills the screen: scores are doubled onto three StarRatingViews, and the
 * comma-separated comment is split so that pieces matching a fixed tag phrase highlight that tag
 * while the rest is rejoined into the disabled text box. Up to four photos are loaded with Glide.
 * The pending call is cancelled in onDestroy, and a tracking event is sent on create (true) and on
 * destroy (false).
 */
package com.brivotro.lease.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivotro.lease.R;
import com.brivotro.lease.entity.RL_EvaluateDetailEntity;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_EvaluateDetailResult;
import com.brivotro.lease.util.RL_Constants;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.view.StarRatingView;
import com.brivotro.statistices.Statistices;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RL_IsEvaluatedActivity extends Activity implements View.OnClickListener {
    private TextView title, money_text_id, rent_address_text, return_address_text, submit_text_btn;
    private TextView high_text, car_text, do_not_text, soft_text, ordinary_text, dirty_text;
    private EditText content_edit_text;
    private ImageView picture_one_img, picture_two_img, picture_three_img, picture_four_img;
    private RelativeLayout picture_two_layout, picture_three_layout, picture_four_layout, detailed_layout_btn;
    private StarRatingView rating_soft, rating_car, rating_drive;
    /**
     * Index i of choice, booChoice and choiceText all refer to the same tag, so the three arrays
     * must keep the same order and length of six.
     */
    private TextView[] choice;
    private ReservationOrder orderEntity;
    /**
     * Set to true only in initView(entity) when a comment piece equals choiceText at the same
     * index; nothing resets a flag to false.
     */
    private boolean[] booChoice = new boolean[]{false, false, false, false, false, false};
    /**
     * Compared with equals against each comma piece of the stored comment, so a tag is highlighted
     * only on an exact match.
     */
    private String[] choiceText = new String[]{"很high", "车很赞", "还想再用", "软件一般", "车辆一般", "卫生状况不佳"};
    private String orderNumbers = ""; //租车订单号
    private String pay = ""; //合计费用

    private String rentAdd = "";//取车地点
    private String returnAdd = "";//还车地点
    private String aid = "";
    /**
     * Kept as a field so onDestroy can cancel the request if the screen closes before the response
     * arrives.
     */
    private Call<RL_EvaluateDetailResult> detailCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rl_activity_is_evaluated);
        //6.0 以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            //设置为白底黑字，状态栏字体转黑
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        money_text_id = (TextView) findViewById(R.id.money_text_id);
        rent_address_text = (TextView) findViewById(R.id.rent_address_text);
        return_address_text = (TextView) findViewById(R.id.return_address_text);
        submit_text_btn = (TextView) findViewById(R.id.submit_text_btn);

        high_text = (TextView) findViewById(R.id.high_text);
        car_text = findViewById(R.id.car_text);
        do_not_text = findViewById(R.id.do_not_text);
        soft_text = findViewById(R.id.soft_text);
        ordinary_text = (TextView) findViewById(R.id.ordinary_text);
        dirty_text = (TextView) findViewById(R.id.dirty_text);
        rating_soft = findViewById(R.id.rating_soft);
        rating_car = findViewById(R.id.rating_car);
        rating_drive = findViewById(R.id.rating_drive);
        content_edit_text = findViewById(R.id.content_edit_text);
        detailed_layout_btn = findViewById(R.id.detailed_layout_btn);

        picture_two_layout = findViewById(R.id.picture_two_layout);
        picture_three_layout = findViewById(R.id.picture_three_layout);
        picture_four_layout = findViewById(R.id.picture_four_layout);
        picture_one_img = findViewById(R.id.picture_one_img);
        picture_two_img = findViewById(R.id.picture_two_img);
        picture_three_img = findViewById(R.id.picture_three_img);
        picture_four_img = findViewById(R.id.picture_four_img);

        // Order must match choiceText, because changeBg styles choice[i] from booChoice[i].
        choice = new TextView[]{high_text, car_text, do_not_text, soft_text, ordinary_text, dirty_text};

        findViewById(R.id.back_img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("已评价");
        detailed_layout_btn.setOnClickListener(this);

        // The comment box is only for display here and there is nothing to submit, so editing is
        // disabled and the submit button is removed from the layout.
        content_edit_text.setEnabled(false);
        submit_text_btn.setVisibility(View.GONE);

        // The order extra must be present: if it is missing, orderEntity is null and the getNo()
        // call below throws a NullPointerException.
        orderEntity = getIntent().getParcelableExtra("rl_ReservationOrder");
        aid = getIntent().getStringExtra("aid");

        orderNumbers = orderEntity.getNo(); //租车订单号
        pay = String.valueOf(orderEntity.getPayment()); //合计费用
        rentAdd = orderEntity.getReservationLocationName();
        returnAdd = orderEntity.getReturnLocationName();
        // Runs after orderNumbers is set, because the request signs and sends that value.
        requestInfo();
        // The trailing true marks the start of the Evaluate page; onDestroy sends the matching
        // event with false.
        Statistices.APPTRACKER(RL_IsEvaluatedActivity.this, "Evaluate", "2", RL_Constants.getVersionCode(RL_IsEvaluatedActivity.this)+"", aid, "", true);
    }

    @Override
    public void onClick(View v) {
        // Only detailed_layout_btn is registered with this listener; the back button has its own
        // anonymous listener.
        if (v == detailed_layout_btn) {
            Intent intent = new Intent(this, DetailsofChargesActivity.class);
            // The whole order is passed on as the "data" extra for the charges screen.
            intent.putExtra("data", orderEntity);
            startActivity(intent);
        }
    }

    //请求信息
    private void requestInfo() {
        Map<String, Object> map_param = new HashMap<>();
        map_param.put("orderNumbers", orderNumbers);
        // The signature is computed over the same parameter map and endpoint path, and the order
        // number is then sent again next to it.
        String signCheckContent = RL_HttpUtils.getSignCheckContentV1(map_param, "/interfaces/evaluateByOrderNumbers", RL_HttpUtils.TM_PASSWORD);
        detailCall = com.brivotro.lease.http.HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class)
                .getEvaluateDetail(signCheckContent, orderNumbers);
        detailCall.enqueue(new Callback<RL_EvaluateDetailResult>() {
                    @Override
                    public void onResponse(Call<RL_EvaluateDetailResult> call, Response<RL_EvaluateDetailResult> response) {
                        // Retrofit returns a null body for a non-2xx response, so nothing is
                        // rendered in that case.
                        RL_EvaluateDetailResult result = response.body();
                        if (result != null) {
                            RL_EvaluateDetailEntity entity = result.getResult();
                            if (entity != null) {
                                initView(entity);
                            }
                        }
                    }

                    // Failures are silently ignored, so the layout keeps its defaults, including
                    // the money and address fields, which are only filled by initView(entity).
                    @Override
                    public void onFailure(Call<RL_EvaluateDetailResult> call, Throwable t) {
                    }
                });
    }

    private void initView(RL_EvaluateDetailEntity entity) {
        // Order values from the intent are written here rather than in initView(), so they appear
        // only after a successful fetch.
        money_text_id.setText(pay);
        rent_address_text.setText(rentAdd);
        return_address_text.setText(returnAdd);
        // Each score is doubled before it is passed to setRate; for example, an app score of 4
        // gives setRate(8).
        rating_soft.setRate(2 * entity.getAppScore());
        rating_car.setRate(2 * entity.getCarScore());
        rating_drive.setRate(2 * entity.getServiceScore());
        String content = entity.getContent();
        // For example, "nice trip,车很赞,tidy" gives ["nice trip", "车很赞", "tidy"]. Piece 1 matches
        // choiceText[1] and sets booChoice[1]. Piece 2 matches no tag, so the text shown becomes
        // "nice trip,tidy".
        String[] pieces = content.split(",");
        boolean[] keptAsText = new boolean[pieces.length];
        // The first piece is always kept as text, even if it equals a tag phrase. An empty comment
        // still splits into one empty piece, so index 0 exists.
        keptAsText[0] = true;
        String shownText = pieces[0];
        if (pieces.length > 1) {
            for (int i = 1; i < pieces.length; i++) {
                // On each miss keptAsText[i] is set true, and on a match it is set false before
                // break, so after the loop it is false only if some tag matched.
                for (int j = 0; j < choiceText.length; j++) {
                    if (choiceText[j].equals(pieces[i])) {
                        booChoice[j] = true;
                        keptAsText[i] = false;
                        break;
                    } else {
                        keptAsText[i] = true;
                    }
                }
                // Unmatched pieces are appended with the comma that split removed, keeping their
                // original order.
                if (keptAsText[i]) {
                    shownText = shownText + "," + pieces[i];
                }
            }
        }
        // Runs after the flags are set, so the tags are styled from the parsed comment.
        changeBg();
        content_edit_text.setText(shownText);

        // A photo is skipped when its value is null, empty or the literal text "null". Slot one's
        // view is always in the layout, while slots two to four are made visible only when they
        // have a photo.
        if (entity.getPicone() != null && !"".equals(entity.getPicone()) && !"null".equals(entity.getPicone())) {
            Glide.with(this).load(entity.getPicone()).into(picture_one_img);
        }

        if (entity.getPictwo() != null && !"".equals(entity.getPictwo()) && !"null".equals(entity.getPictwo())) {
            picture_two_layout.setVisibility(View.VISIBLE);
            Glide.with(this).load(entity.getPictwo()).into(picture_two_img);
        }

        if (entity.getPicthree() != null && !"".equals(entity.getPicthree()) && !"null".equals(entity.getPicthree())) {
            picture_three_layout.setVisibility(View.VISIBLE);
            Glide.with(this).load(entity.getPicthree()).into(picture_three_img);
        }

        if (entity.getPicfour() != null && !"".equals(entity.getPicfour()) && !"null".equals(entity.getPicfour())) {
            picture_four_layout.setVisibility(View.VISIBLE);
            Glide.with(this).load(entity.getPicfour()).into(picture_four_img);
        }
    }

    /**
     * Restyles every tag: selected tags get the blue background and text, and all others get the
     * plain background and gray text.
     */
    private void changeBg() {
        for (int i = 0; i < booChoice.length; i++) {
            if (booChoice[i]) {
                getTextViewByIndex(i).setBackgroundResource(R.drawable.evaluate_text_blue_bg);
                getTextViewByIndex(i).setTextColor(getResources().getColor(R.color.rl_blue_text));
            } else {
                getTextViewByIndex(i).setBackgroundResource(R.drawable.evaluate_text_bg);
                getTextViewByIndex(i).setTextColor(getResources().getColor(R.color.rl_gray_word));
            }
        }
    }

    private TextView getTextViewByIndex(int index) {
        return choice[index];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detailCall is null if requestInfo never ran. Cancelling stops the callback from touching
        // the views of a finished activity.
        if (detailCall != null) {
            detailCall.cancel();
        }
        Statistices.APPTRACKER(RL_IsEvaluatedActivity.this, "Evaluate", "2", RL_Constants.getVersionCode(RL_IsEvaluatedActivity.this)+"", aid, "", false);
    }
}
