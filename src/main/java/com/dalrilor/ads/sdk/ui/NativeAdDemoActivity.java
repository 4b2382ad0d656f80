/*
 * Entry screen with two buttons that open the native ad demos. One button starts NativeAdActivity
 * and the other starts NativeAdListActivity. onCreate gives both buttons this activity as their
 * shared click listener.
 */
package com.dalrilor.ads.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrilor.ads.sdk.R;

/**
 * 原生广告示例入口
 */
public class NativeAdDemoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = NativeAdDemoActivity.class.getSimpleName();
    private Button simpleDemoButton;
    private Button listDemoButton;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Views are matched by id, and each branch returns after starting its activity, so any
        // other id does nothing.
        if (id == R.id.simple_demo) {
            startActivity(new Intent(this, NativeAdActivity.class));
            return;
        }

        if (id == R.id.list_demo) {
            startActivity( new Intent(this, NativeAdListActivity.class));
            return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad_demo);
        simpleDemoButton = findViewById(R.id.simple_demo);
        simpleDemoButton.setOnClickListener(this);
        listDemoButton = findViewById(R.id.list_demo);
        listDemoButton.setOnClickListener(this);
    }
}
