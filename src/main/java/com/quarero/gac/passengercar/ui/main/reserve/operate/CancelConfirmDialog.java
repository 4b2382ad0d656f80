/*
 * Builds a cancel-order confirmation dialog. The title shows how many cancellations have been used
 * and how many remain, and the body shows the cancellation fee, with the numbers highlighted by
 * spans. Both texts are built once in the constructor from the bean, so later changes to the bean
 * do not reach the dialog. Tapping tv_cancel dismisses the dialog and then fires the
 * ConfirmListener set through setOnClickListener. Tapping tv_confirm only dismisses it.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensetime.liveness.motion.util.DensityUtil;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;

public class CancelConfirmDialog extends Dialog {
    private TextView tv_cancel, tv_confirm, tv_title, tv_content;
    public CancelConfirmDialog(@NonNull Context context, AllowCancelCountBean allowCancelCountBean) {
        super(context);
        setContentView(R.layout.dialog_check_cancel);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own background show without the
            // default dialog frame behind it.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        // A null bean gives an empty title, and buildCostMessage falls back to the plain question.
        tv_title.setText(buildCountMessage(context, allowCancelCountBean));
        tv_content.setText(buildCostMessage(allowCancelCountBean));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional. Without one, this tap only dismisses.
                if(confirmListener != null){
                    confirmListener.onConfirm();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private SpannableStringBuilder buildCostMessage(AllowCancelCountBean bean){
        // A null bean, or a fee of zero or less, gives the plain question with no fee or
        // highlight.
        if(bean == null || bean.getCancelCost() <= 0){
            return new SpannableStringBuilder().append("取消订单将不能使用车辆，您确认取消吗?");
        }

        // The formatted text's length, not the raw number's, decides where the highlight ends.
        String cost = MoneyUtils.formatMoney(Double.valueOf(bean.getCancelCost()));

        int costLen = cost.length();

        String content = "距离取车时间已不足"+bean.getCancelCostDuration()+"小时，需要扣除¥"+cost+"服务费，您确认取消吗？";

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(content);

        // highlight the "¥" sign together with the amount
        int pos = 17+String.valueOf(bean.getCancelCostDuration()).length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF3D4D"));
        // The prefix before the duration has 9 characters and "小时，需要扣除¥" has 8, so "¥" sits at 16
        // plus the duration's length, which is pos-1. With duration 2 and cost "10.00", pos is 18
        // and the span covers 17 to 23, which is "¥10.00". Editing either literal shifts these
        // offsets.
        spannable.setSpan(colorSpan,pos-1,pos+costLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private SpannableStringBuilder buildCountMessage(Context context,AllowCancelCountBean bean){
        if(bean == null){
            return new SpannableStringBuilder();
        }

        String d = String.valueOf(bean.getUsedCount());
        int dl = d.length();

        String mon = String.valueOf(bean.getRemainingCount());
        int ml = mon.length();

        String content = "已取消"+d+"次订单,剩余次数"+mon+"次";
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5356"));
        // "已取消" is three characters, so the used count starts at index 3 and runs for its digit
        // count.
        spannable.setSpan(colorSpan,3,dl+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // AbsoluteSizeSpan with a single argument reads the size as pixels, so the value comes
        // from DensityUtil.sp2px.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(context,20));
        spannable.setSpan(sizeSpan,3,dl+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#32C699"));
        // "次订单,剩余次数" is 8 characters, so the remaining count starts at 3+dl+8. For used 2 and
        // remaining 3, the text is "已取消2次订单,剩余次数3次" and the spans cover 3–4 and 12–13.
        spannable.setSpan(colorSpan1,3+dl+8,3+dl+8+ml,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(DensityUtil.sp2px(context,20));
        spannable.setSpan(sizeSpan1,3+dl+8,3+dl+8+ml,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private ConfirmListener confirmListener;
    /**
     * Despite its name, this only stores the listener that the tv_cancel tap invokes after
     * dismissing. It must be set before that tap for onConfirm to run.
     */
    public void setOnClickListener(ConfirmListener listener){
        this.confirmListener = listener;
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
