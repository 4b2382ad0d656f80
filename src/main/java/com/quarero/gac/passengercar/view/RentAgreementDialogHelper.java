/*
 * Shows a non-cancelable 240 dp agreement dialog whose submit text counts down before it reads as
 * an acknowledgement. Tapping it cancels the timer, stores the agreement flag and dismisses the
 * dialog. A second "ok" dialog, when closed, brings back the agreement dialog kept in the shared
 * dialog field, so the agreement dialog must be created first. setAgreementText turns two fixed
 * ranges of a fixed sentence into blue, tappable links that open the rules and the service
 * agreement in FeedRulerActivity.
 */
package com.quarero.gac.passengercar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.prefs.AppConstants;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.main.reserve.FeedRulerActivity;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import java.util.Objects;

import dalvenix.zensator.cc.core.utils.ClickUtils;

public class RentAgreementDialogHelper {
    public RentAgreementDialogHelper() {
    }

    /**
     * Public so a caller can cancel it when the screen goes away; each startCountDown call
     * replaces it.
     */
    public CountDownTimer countDownTimer;

    /**
     * Runs for seconds * 1000 ms, ticking each second, and swaps the label between a countdown and
     * the acknowledgement text.
     */
    private void startCountDown(int seconds, TextView textView) {
        // 开始倒计时
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) { // 每秒触发一次
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated: 10998 ms shows "10s", and anything under 1000 ms
                // shows the final text and makes the view clickable early.
                int secondsLeft = (int) millisUntilFinished / 1000;
                if (secondsLeft == 0) {
                    textView.setText("我知道了");
                    textView.setClickable(true); // 设置为可点击
                } else {
                    textView.setText(secondsLeft + "s"); // 更新tv_submit的文本
                    textView.setClickable(false); // 设置为不可点击
                }
            }

            // Sets the final state even if no tick reached zero.
            @Override
            public void onFinish() {
                textView.setText("我知道了");
                textView.setClickable(true); // 设置为可点击
            }
        };
        countDownTimer.start();
    }

    /**
     * Shared by onAgreeClicked, which dismisses it, and onOkClicked, which shows it again; it
     * holds the latest agreement dialog.
     */
    AlertDialog dialog;

    /**
     * Stops the timer first so no later tick rewrites the label, then stores "isAgreeChunJie" as
     * "true" and closes the dialog.
     */
    private void onAgreeClicked(Context context, View view) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        MobjeStorage.putString(context, "isAgreeChunJie", "true");
        dialog.dismiss();
    }

    /**
     * With 11 seconds the label counts 11s down to 1s before it becomes clickable, and
     * setCancelable(false) means the user can leave only through that label.
     */
    public AlertDialog showRentAgreementDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ext_xuzu, null);

        // 获取布局中的TextView
        TextView submitTextView = dialogView.findViewById(R.id.tv_submit);
        // 设置TextView为不可点击状态
        submitTextView.setClickable(false);

        // 开始倒计时，每秒更新一次tv_submit的文本
        startCountDown(11, submitTextView);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        builder.setCancelable(false);

        dialog = builder.create();

        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);

        dialog.show();

        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 设置宽度
        int width = dpToPx(240);
        // A fixed 240 dp, for example 660 px at density 2.75, centred and applied after show().
        layoutParams.width = width;
        dialog.getWindow().setAttributes(layoutParams);
        submitTextView.setOnClickListener(view -> onAgreeClicked(context, view));

        return dialog;
    }

    /**
     * Needs showRentAgreementDialog to have run, since this.dialog is re-shown before the ok
     * dialog passed in is dismissed.
     */
    private void onOkClicked(AlertDialog dialog, View view) {
        this.dialog.show();
        dialog.dismiss();
    }

    /**
     * Builds a separate non-cancelable dialog of the same size; its submit view brings back the
     * stored agreement dialog.
     */
    public AlertDialog showRentAgreementOkDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ext_xuzu_ok, null);

        // 获取布局中的TextView
        TextView submitTextView = dialogView.findViewById(R.id.tv_submit);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        builder.setCancelable(false);

        AlertDialog okDialog = builder.create();

        Window window = okDialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);

        okDialog.show();

        okDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = okDialog.getWindow().getAttributes();
        // 设置宽度
        int width = dpToPx(240);
        layoutParams.width = width;
        okDialog.getWindow().setAttributes(layoutParams);
        submitTextView.setOnClickListener(view -> onOkClicked(okDialog, view));

        return okDialog;
    }

    /**
     * Styles a fixed sentence, so the span offsets below must be changed whenever the text
     * changes.
     */
    public void setAgreementText(Context context, TextView agreementTextView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("请仔细阅读《\"预约短租\"用车规定》、《\"预约短租\"共享汽车租赁服务协议》以及了解详细内容,点击\"同意\"开始我们的服务。");
        // 首先处理《"预约短租"用车规定》
        int startRentalCar = 5;
        // Offsets count characters: 5 is the first 《 and the end 17 is exclusive, so the span
        // covers 《"预约短租"用车规定》 through its closing 》 at 16.
        int endRentalCar = 17;
        spannableStringBuilder.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so ClickableSpan adds no link colour or underline; the
                // ForegroundColorSpan on the same range supplies the blue.
                ds.setUnderlineText(false); // 去除下划线
            }

            @Override
            public void onClick(@NonNull View view) {
                //防抖
                if (ClickUtils.isFastClick(1000)) return;
                // 在这里处理点击事件
                Intent intent = new Intent(context, FeedRulerActivity.class);
                // Returns early on a repeat tap within ClickUtils.isFastClick(1000); otherwise
                // opens FeedRulerActivity with the rules URL and title.
                intent.putExtra("url", AppConstants.getRentalRulesUrl());
                intent.putExtra("title", "“预约短租”用车规定");
                context.startActivity(intent);
            }
        }, startRentalCar, endRentalCar, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")), startRentalCar, endRentalCar, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置第二个文本区域的点击事件
        int startRentalCarAgreement = 18;
        // Covers the second 《 at 18 through its 》 at 35, with 36 exclusive.
        int endRentalCarAgreement = 36;
        spannableStringBuilder.setSpan(new ClickableSpan() {


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去除下划线
            }

            @Override
            public void onClick(@NonNull View view) {
                //防抖
                if (ClickUtils.isFastClick(1000)) return;
                // 在这里处理点击事件
                Intent intent = new Intent(context, FeedRulerActivity.class);
                intent.putExtra("url", AppConstants.getRentalAgreementUrl());
                intent.putExtra("title", "“预约短租”共享汽车租赁服务协议");
                context.startActivity(intent);
            }
        }, startRentalCarAgreement, endRentalCarAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")), startRentalCarAgreement, endRentalCarAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links show
        // but do not react.
        agreementTextView.setText(spannableStringBuilder);
        // 设置TextView为可点击状态
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses system display metrics, for example 240 dp at density 3 gives 720 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }


}
