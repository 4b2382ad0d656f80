/*
 * Shows the details of one traffic violation passed in the intent as a serializable
 * RL_IllegalEntity under the key "list". After the status bar is styled, seven text views are
 * looked up, and setView copies the record's order number, plate, time, place, offence, fine and
 * points into them. If the extra is absent, the cast yields null and the views keep their layout
 * text.
 */
package com.brivotro.lease.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.entity.RL_IllegalEntity;

public class RL_ViolationDetailActivity extends Activity implements View.OnClickListener {
    private RL_IllegalEntity iEntity;
    private TextView rule;
    private TextView car_id,order_id,time,add,act,penalty,point;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rl_activity_violation_detail);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar.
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

        rule = (TextView)findViewById(R.id.rule);
        order_id = (TextView)findViewById(R.id.order_id);
        car_id = (TextView)findViewById(R.id.car_id);
        time = (TextView)findViewById(R.id.time);
        add = (TextView)findViewById(R.id.add);
        act = (TextView)findViewById(R.id.act);
        penalty = (TextView)findViewById(R.id.penalty);
        point = (TextView)findViewById(R.id.point);
        rule.setOnClickListener(this);

        if (getIntent() != null) {
            // The extra is read under the key "list" even though it holds a single record; a
            // missing extra gives null, which setView skips.
            iEntity = (RL_IllegalEntity)getIntent().getSerializableExtra("list");
        }
        setView();
    }
    /**
     * Does nothing when iEntity is null, so it is safe to call only after the extra has been read
     * in onCreate.
     */
    private void setView(){
        if(iEntity != null) {
            order_id.setText(iEntity.getOrderNumbers());
            car_id.setText(iEntity.getCarplate());
            time.setText(iEntity.getIllegalTime());
            add.setText(iEntity.getPlace());
            act.setText(iEntity.getIllegalContent());
            penalty.setText(iEntity.getPrice());
            point.setText(iEntity.getPoints());
        }
    }
    @Override
    public void onClick(View v) {
    }
}
