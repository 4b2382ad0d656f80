/*
 * Confirmation dialog for cancelling an order, stating the daily cancel limit and how many remain.
 * Cancel closes it with false; confirm logs the tap, then either warns about repeated taps and
 * stays open or closes it with true.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotro.lease.R;
import com.brivotro.lease.util.NoDoubleClickUtils;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.util.Tip;

public class RL_CancelOrderTip extends Tip {
    /**
     * Toast text shown when confirm is tapped again too quickly.
     */
    private String doubleClickMsg = "您的操作过于频繁，请稍后再试";//双击时弹窗的显示文字

    private String mTotalCount;
    private String mRemainCount;

    public RL_CancelOrderTip(Context context, String total, String remain, Integer gravity) {
        // The caller's gravity value is passed straight to Tip.
        super(context, R.layout.rl_tip_cancel_order, gravity);

        mTotalCount = total;
        mRemainCount = remain;

        dialog.findViewById(R.id.cancel_text_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_CancelOrderTip.this.tipCloseAndReturn(false);
            }
        });

        TextView mMessageTextView = (TextView) dialog.findViewById(R.id.messageTextView);
        // The counts are inserted as given strings; a null argument shows as the text "null".
        mMessageTextView.setText("每日取消订单次数不得超过" + mTotalCount + "次，今日剩余" + mRemainCount + "次，是否确认取消");

        dialog.findViewById(R.id.confirm_text_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged on every confirm tap, including ones rejected as too fast.
                RL_LogUtil.newInstance(context).setLog("CancelOrderTip 点击确认取消订单", Context.MODE_APPEND);

                // A rapid repeat tap shows a toast and returns, leaving the dialog open without a
                // result.
                if (NoDoubleClickUtils.isFastClickForNext()) {//放在这里判断是否过快重复点击
                    RL_LogUtil.newInstance(context).setLog("确认取消", Context.MODE_APPEND);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                tipCloseAndReturn(true);
            }
        });
    }
}
