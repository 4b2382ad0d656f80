/*
 * Builds two UI pieces for the daily-rent screens. One is a schedule WebViewDialog that the helper
 * caches and reuses. The other is agreement text with two tappable ranges that open
 * WebViewActivity on the protocol URLs from a DailyRentUrlParam. Those URLs are read from the
 * object when a range is tapped, not when the text is bound.
 */
package com.quarero.gac.passengercar.ui.main.dailyrent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DailyRentUrlParam;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.view.WebViewDialog;

import config.UrlConfig;
import dalvenix.zensator.cc.core.utils.ClickUtils;

/**
 * 描述：日租
 */
public class RentAgreementHelper {

    /**
     * Cached across calls; keeps the context of the call that created it for as long as the helper
     * lives.
     */
    private WebViewDialog scheduleDialog;

    /**
     * The dialog is created only when ObjectUtils.isEmpty(scheduleDialog) is true; otherwise the stored
     * instance is shown again. It stays tied to the context from the call that created it.
     */
    public WebViewDialog  showScheduleDialog(Context context) {
        if (ObjectUtils.isEmpty(scheduleDialog)) {
            scheduleDialog = new WebViewDialog(context, "日程说明", UrlConfig.getScheduleUrl());
        }
        WebViewDialog dialog = scheduleDialog;
        dialog.show();
        return dialog;
    }


    /**
     * 短租 显示车辆租赁协议
     */
    public void bindAgreementText(Context context, DailyRentUrlParam urlParam, TextView noticeTv, TextView textView) {
        // Offsets are fixed: characters 7 to 12 link to the use-car rules and 13 to 25 to the
        // service agreement, since the end indexes 13 and 26 are exclusive. The string resource
        // must be at least 26 characters long, or setSpan throws IndexOutOfBoundsException, and
        // any change to its wording means adjusting these numbers.
        String txt = context.getString(R.string.str_user_car_agreement_notice2);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(txt);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A tap is dropped when ClickUtils.isFastClick(1000L) returns true, and nothing
                // opens when urlParam is null; a URL still unset at tap time is passed on as it
                // is.
                if (!ClickUtils.isFastClick(1000L)) {
                    if (urlParam != null) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "用车规定");
                        intent.putExtra("url", urlParam.getUseCarUrl());
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides without calling super, so ClickableSpan's default link colour and
                // underline are not applied; the ForegroundColorSpan below supplies the colour
                // instead.
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#468ED0")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!ClickUtils.isFastClick(1000L)) {
                    if (urlParam != null) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "共享汽车租赁服务协议");
                        intent.putExtra("url", urlParam.getServeUrl());
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 13, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#468ED0")), 13, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeTv.setText(style);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    interface ActionCallback {
        void onAction();
    }
}
