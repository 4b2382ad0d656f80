/*
 * Builds centred, fixed-width AlertDialog popups from two inflated layouts and wires their left
 * and right text buttons to a DialogCallback. showDialog, showTitleDialog and showGrayDialog share
 * one layout and differ only in how they style the left button and whether the title can be
 * hidden. Many convenience methods call showDialog with fixed text. Each show method builds the
 * dialog, styles its window, calls show(), then sets the width and click listeners, and returns
 * the dialog already on screen. The agreement dialog can open a second confirmation dialog whose
 * exit button ends the process.
 */
package dalvenix.zensator.cc.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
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

import java.util.Objects;

import dalvenix.zensator.common.core.R;
import dalvenix.zensator.cc.core.utils.ClickUtils;

public class DialogFactory {

    /**
     * Every button handler below calls the callback first and dismisses afterwards, so callback
     * code runs while the dialog is still on screen.
     */
    private static void onDialogLeft(DialogCallback callback, AlertDialog alert, View view) {
        callback.left();
        alert.dismiss();
    }

    private static void onDialogRight(DialogCallback callback, AlertDialog alert, View view) {
        callback.right();
        alert.dismiss();
    }

    private static void onTitleDialogLeft(DialogCallback callback, AlertDialog alert, View view) {
        callback.left();
        alert.dismiss();
    }

    private static void onTitleDialogRight(DialogCallback callback, AlertDialog alert, View view) {
        callback.right();
        alert.dismiss();
    }

    private static void onGrayDialogLeft(DialogCallback callback, AlertDialog alert, View view) {
        callback.left();
        alert.dismiss();
    }

    private static void onGrayDialogRight(DialogCallback callback, AlertDialog alert, View view) {
        callback.right();
        alert.dismiss();
    }

    private static void onWarningRight(DialogCallback callback, AlertDialog alert, View view) {
        callback.right();
        alert.dismiss();
    }

    private static void onWarningLeft(DialogCallback callback, AlertDialog alert, View view) {
        callback.left();
        alert.dismiss();
    }


    private static void onAgreeSubmit(DialogCallback callback, AlertDialog alert, View view) {
        callback.right();
        alert.dismiss();
    }

    /**
     * Puts fixed consent text into textView with one tappable, coloured phrase that calls
     * callback.goToPage().
     */
    public void setAgreementSpan(TextView textView, DialogCallback callback) {
        String text = "我们会在必要范围内将您的姓名、身份证号传输至具备合法资质的第三方风控服务机构查询验证您是否有不良信用记录，是否有犯罪记录，是否有吸毒等不良行为记录或其他不适宜租赁共享汽车的情形。请您在使用本服务前，务必审慎阅读，充分理解并同意《用车资格认证授权书》。";

        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        spannableString.append(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Skips goToPage() whenever ClickUtils.isFastClick(1000L) returns true, so a quick
                // repeat tap does not open the page twice.
                if (ClickUtils.isFastClick(1000L)) return;
                callback.goToPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Indices 113 to 124 (end exclusive) cover the 11 characters of the bracketed title at the
        // end of the text: 113 characters come before the opening bracket, the 9-character title
        // plus both brackets ends at 124, and the final full stop is left out. Changing the text
        // above shifts the span onto other characters.
        spannableString.setSpan(clickableSpan, 113, 124, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#038AE6"));
        spannableString.setSpan(colorSpan, 113, 124, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
        // onClick would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the non-cancelable policy-update dialog. Its "agree" button calls right() and closes
     * it. "View details" calls left() and leaves it open. "Disagree" opens a confirmation dialog
     * instead of closing.
     */
    public AlertDialog showAgreeDialog(Context context, DialogCallback callback) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_agree, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvDes = inflate.findViewById(R.id.tv_des);
        TextView tvDesTwo = inflate.findViewById(R.id.tv_des_two);
        TextView tvScanDes = inflate.findViewById(R.id.tv_scan_des);
        TextView tvSubmit = inflate.findViewById(R.id.tv_submit);
        View line_vertical = inflate.findViewById(R.id.line_vertical);
        tvTitle.setText("平台协议更新");
        tvSubmit.setText("我已阅读并同意");
        line_vertical.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
        tvScanDes.setTextColor(Color.BLACK);
        tvDes.setText("感谢您使用云途用车，我们修订了《“云途用车”隐私政策》，请您仔细阅读并确保充分理解相关条款。如果您点击同意，即表示您理解并同意该条款，我们将严格按照条款约定向您提供服务。");
        tvDesTwo.setText("查看详细");
        tvDesTwo.setTextColor(0xff2d9efc);
        tvDesTwo.setVisibility(View.VISIBLE);
        tvScanDes.setText("不同意");


        // Not cancelable, so the back key and taps outside do nothing; only the buttons can close
        // it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(inflate).setCancelable(false).create();

        Window window = alertDialog.getWindow();
        // Fails fast with a NullPointerException if the dialog has no window, before any styling
        // is applied.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // Converts 240 dp with the system display metrics; on a density of 3.0 this gives 720 px.
        params.width = dpToPx(240);
        alertDialog.getWindow().setAttributes(params);
        // Declining does not dismiss this dialog itself; onDeclineExit decides whether it closes.
        tvScanDes.setOnClickListener(view -> onDeclineExit(context, alertDialog, view));
        tvDesTwo.setOnClickListener(view -> onViewDetails(callback, view));
        tvSubmit.setOnClickListener(view -> onAgreeSubmit(callback, alertDialog, view));
        return alertDialog;
    }


    /**
     * Shows a dialog whose left button (tvScanDes) is always visible. The right button and its
     * divider appear only when submitDes is non-empty: showPrompt passes "" and gets one button,
     * while showRefundSubmittedDetail passes "确认" and gets two.
     */
    public AlertDialog showDialog(Context activity, String title, String des, String desTwo, String scanDes, String submitDes, DialogCallback callback) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvDes = inflate.findViewById(R.id.tv_des);
        TextView tvDesTwo = inflate.findViewById(R.id.tv_des_two);
        TextView tvScanDes = inflate.findViewById(R.id.tv_scan_des);
        TextView tvSubmit = inflate.findViewById(R.id.tv_submit);

        View line_vertical = inflate.findViewById(R.id.line_vertical);
        if (TextUtils.isEmpty(submitDes)) {
            line_vertical.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setText(submitDes);
            line_vertical.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        }
        // An exact match on this left-button label turns the right button's text black; any other
        // label leaves the layout's colour.
        if ("预约用车".equals(scanDes)) {
            tvSubmit.setTextColor(Color.BLACK);
        }
        tvTitle.setText(title);
        tvDes.setText(des);
        // An empty or null desTwo hides the second line. The empty text is still set below, which
        // has no visible effect.
        if (TextUtils.isEmpty(desTwo)) {
            tvDesTwo.setVisibility(View.GONE);
        }
        tvDesTwo.setText(desTwo);
        tvScanDes.setText(scanDes);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(inflate).setCancelable(false).create();

        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = dpToPx(240);
        alertDialog.getWindow().setAttributes(params);
        tvScanDes.setOnClickListener(view -> onDialogLeft(callback, alertDialog, view));
        tvSubmit.setOnClickListener(view -> onDialogRight(callback, alertDialog, view));
        return alertDialog;
    }

    /**
     * Same as showDialog, except an empty title hides the title view and the left button text is
     * always black.
     */
    public AlertDialog showTitleDialog(Context activity, String title, String des, String desTwo, String scanDes, String submitDes, DialogCallback callback) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvDes = inflate.findViewById(R.id.tv_des);
        TextView tvDesTwo = inflate.findViewById(R.id.tv_des_two);
        TextView tvScanDes = inflate.findViewById(R.id.tv_scan_des);
        TextView tvSubmit = inflate.findViewById(R.id.tv_submit);
        View line_vertical = inflate.findViewById(R.id.line_vertical);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(submitDes)) {
            line_vertical.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setText(submitDes);
            line_vertical.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        }
        tvScanDes.setTextColor(Color.BLACK);
        tvTitle.setText(title);
        tvDes.setText(des);
        if (TextUtils.isEmpty(desTwo)) {
            tvDesTwo.setVisibility(View.GONE);
        }
        tvDesTwo.setText(desTwo);
        tvScanDes.setText(scanDes);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(inflate).setCancelable(false).create();

        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = dpToPx(240);
        alertDialog.getWindow().setAttributes(params);
        tvScanDes.setOnClickListener(view -> onTitleDialogLeft(callback, alertDialog, view));
        tvSubmit.setOnClickListener(view -> onTitleDialogRight(callback, alertDialog, view));
        return alertDialog;
    }

    /**
     * Same as showDialog, except the left button text takes the default_color_gray resource
     * colour.
     */
    public AlertDialog showGrayDialog(Context activity, String title, String des, String desTwo, String scanDes, String submitDes, DialogCallback callback) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvDes = inflate.findViewById(R.id.tv_des);
        TextView tvDesTwo = inflate.findViewById(R.id.tv_des_two);
        TextView tvScanDes = inflate.findViewById(R.id.tv_scan_des);
        TextView tvSubmit = inflate.findViewById(R.id.tv_submit);
        View line_vertical = inflate.findViewById(R.id.line_vertical);

        tvScanDes.setTextColor(activity.getResources().getColor(R.color.default_color_gray));

        if (TextUtils.isEmpty(submitDes)) {
            line_vertical.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setText(submitDes);
            line_vertical.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        tvDes.setText(des);
        if (TextUtils.isEmpty(desTwo)) {
            tvDesTwo.setVisibility(View.GONE);
        }
        tvDesTwo.setText(desTwo);
        tvScanDes.setText(scanDes);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(inflate).setCancelable(false).create();

        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = dpToPx(240);
        alertDialog.getWindow().setAttributes(params);
        tvScanDes.setOnClickListener(view -> onGrayDialogLeft(callback, alertDialog, view));
        tvSubmit.setOnClickListener(view -> onGrayDialogRight(callback, alertDialog, view));
        return alertDialog;
    }

    /**
     * Shows the consent warning with fixed "agree"/"disagree" buttons and a linked agreement title
     * in the description. Unlike the other dialogs it is cancelable, so back or an outside tap
     * closes it without calling left() or right().
     */
    public AlertDialog showWarningDialog(Context activity, DialogCallback callback) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_agree, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvDes = inflate.findViewById(R.id.tv_des);
        TextView tvDesTwo = inflate.findViewById(R.id.tv_des_two);
        TextView tvScanDes = inflate.findViewById(R.id.tv_scan_des);
        TextView tvSubmit = inflate.findViewById(R.id.tv_submit);
        View line_vertical = inflate.findViewById(R.id.line_vertical);
        tvTitle.setText("温馨提示");
        tvSubmit.setText("同意");
        line_vertical.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
        tvScanDes.setTextColor(Color.BLACK);
        tvDesTwo.setVisibility(View.GONE);
        tvScanDes.setText("不同意");
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(inflate).setCancelable(true).create();
        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = dpToPx(240);
        alertDialog.getWindow().setAttributes(params);
        // The description comes only from setAgreementSpan; the layout's text is replaced here,
        // after the dialog is shown.
        setAgreementSpan(tvDes, callback);
        tvScanDes.setOnClickListener(view -> onWarningLeft(callback, alertDialog, view));
        tvSubmit.setOnClickListener(view -> onWarningRight(callback, alertDialog, view));
        return alertDialog;
    }

    /**
     * left() is abstract because the left button is always visible. right() and goToPage() default
     * to no-ops, so callers that only override left() get nothing from the right button or the
     * link beyond the dismiss.
     */
    public abstract static class DialogCallback {

        public void goToPage() {
        }

        public abstract void left();

        public void right() {
        }

    }

    // 拒绝协议时再次确认，选择退出则关闭协议弹窗并结束进程
    private void onDeclineExit(Context activity, AlertDialog alertDialog, View view) {
        // The confirmation dialog's left button dismisses the agreement dialog and calls
        // System.exit(0). Its right button uses the default empty right() and then closes only
        // this confirmation, so the agreement dialog stays open for the user to agree.
        showTitleDialog(activity, "温馨提示", "若您不同意将无法使用服务，并退出APP", "", "仍要退出", "去同意", new DialogCallback() {
            @Override
            public void left() {
                alertDialog.dismiss();
                System.exit(0);
            }
        });
    }

    /**
     * Calls left() without dismissing, so the dialog stays up after the details are opened.
     */
    private static void onViewDetails(DialogCallback callback, View view) {
        callback.left();
    }


    /**
     * Each fixed-text helper below passes "" as submitDes, so it shows only the left button,
     * except showRefundSubmittedDetail, which also shows a "确认" right button.
     */
    public void showRefundSubmitted(Context context) {
        showDialog(context, "申请成功", "您的退款申请已提交", "预计1-3个工作日内原路退回", "我知道了", "", new DialogCallback() {
            @Override
            public void left() {
            }
        });
    }


    public void showRefundSubmittedConfirm(Context context, DialogCallback callback) {
        showDialog(context, "申请成功", "您的退款申请已提交", "预计1-3个工作日内原路退回", "确认", "", callback);
    }


    public void showRefundSubmittedDetail(Context context, DialogCallback callback) {
        showDialog(context, "申请成功", "您的退款申请已提交", "预计1-3个工作日内原路退回", "查看退款详情", "确认", callback);
    }

    public void showPrompt(Context context, String msg) {
        showDialog(context, "提示", msg, "", "确认", "", new DialogCallback() {
            @Override
            public void left() {
            }
        });
    }


    public void showRefundFailed(Context context) {
        showDialog(context, "申请失败", "网络异常，申请退款失败", "请稍后重试", "我知道了", "", new DialogCallback() {
            @Override
            public void left() {

            }
        });
    }

    public void showNetworkErrorPrompt(Context context) {
        showDialog(context, "提示", "网络异常，申请退款失败", "请稍后重试", "我知道了", "", new DialogCallback() {
            @Override
            public void left() {
            }
        });
    }


    public void showRefundSubmittedWithCallback(Context context, DialogCallback callback) {
        showDialog(context, "提示", "您的退款申请已提交", "预计1-3个工作日内原路退回", "确认", "", callback);
    }

    public void showMessage(Context context, String title, String message) {
        showDialog(context, title, message, "", "确认", "", new DialogCallback() {
            @Override
            public void left() {

            }
        });
    }


    public void showActionDialog(Context context, DialogCallback callback) {
        showDialog(context, "提示", "操作成功", "", "我知道了", "", callback);
    }

    public void showPaySuccessDialog(Context context, DialogCallback callback) {
        showDialog(context, "支付成功", "订单已支付成功", "", "我知道了", "", callback);
    }

    public void showPayFailedDialog(Context context) {
        showDialog(context, "支付失败", "订单未支付成功", "请稍后重试", "我知道了", "", new DialogCallback() {
            @Override
            public void left() {
            }
        });
    }

    public void showOrderCancelledDialog(Context context, DialogCallback callback) {
        showDialog(context, "订单已取消", "您的订单已取消", "", "我知道了", "", callback);
    }

    public void showCancelFailedDialog(Context context) {
        showDialog(context, "取消失败", "订单未能取消", "请稍后重试", "我知道了", "", new DialogCallback() {
            @Override
            public void left() {
            }
        });
    }

    public void showConfirmMessage(Context context, String message) {
        showDialog(context, "提示", message, "", "确认", "", new DialogCallback() {
            @Override
            public void left() {

            }
        });
    }

    /**
     * TypedValue.applyDimension returns a float; the cast truncates toward zero, so 240 dp at
     * density 1.5 gives exactly 360 px, but a fractional result loses its fraction.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    public void showCityNotOpen(Context context){
        showDialog(context, "温馨提示", "当前城市未开通运营", "", "知道了", "", new  DialogFactory.DialogCallback() {
            @Override
            public void left() {

            }
        });
    }

}
