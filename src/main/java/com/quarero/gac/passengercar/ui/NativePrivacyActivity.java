/*
 * Shows a page with a title and an HTML body, both taken from the intent extras "title" and
 * "content", and closes when the left icon is tapped. initExtras copies the two extras into
 * fields, and initData then puts them on screen. initData therefore relies on initExtras having
 * run first; otherwise both fields are still null.
 */
package com.quarero.gac.passengercar.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.BaseVmActivity;
import com.quarero.gac.passengercar.databinding.ActivityNativePrivacyBinding;
import com.quarero.gac.passengercar.ui.main.HomeViewModel;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;

/**
 * 原生隐私协议
 */
public class NativePrivacyActivity extends BaseVmActivity<ActivityNativePrivacyBinding, HomeViewModel> {

    private String title;
    private String content;

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_native_privacy;
    }

    @Override
    public void initData() {
        binding.titleText.setText(title);
        binding.leftIconImage.setOnClickListener(this::onCloseClick);
        // The content string is handed to RichText as HTML without a null or empty check. RichText
        // then draws it into contentText.
        RichText.from(content, RichType.html).cache(CacheType.all).autoPlay(true).autoFix(true).resetSize(true).into(binding.contentText);
    }

    private void onCloseClick(View view){
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public HomeViewModel createViewModel() {
        // The view model is scoped to this activity, but nothing in this file calls it.
        return ViewModelProviders.of(this).get(HomeViewModel.class);
    }
}
