/*
 * Fetches an order's used and remaining cancellation counts as soon as it is built, showing a
 * progress tip during the request and handing the two counts as strings to a CancelCountListener.
 * The constructor creates the tip and starts the query, and one shared callback closes the tip and
 * notifies the listener on success or on a plain error.
 */
package com.quarero.gac.passengercar.ui.trip.order;

import android.content.Context;

import com.brivotro.lease.tip.RL_ProgressTip;
import com.quarero.gac.passengercar.bean.MjOrderCancelCountBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckReportRepository;

public class CancelCountPresenter {
    private Context context;
    private CancelCountListener listener;
    private int type;

    public void setListener(CancelCountListener listener) {
        this.listener = listener;
    }


    /**
     * The query starts here, before setListener can be called, so a listener set afterwards only
     * hears the result if it is in place when the callback fires.
     */
    public CancelCountPresenter(Context context, int type) {
        this.context = context;
        this.type = type;
        progressTip = new RL_ProgressTip(context, "查询中", true);
        queryCancelCount();
    }

    private void queryCancelCount() {
        if (progressTip != null) {
            progressTip.tipShow();
        }
        CheckReportRepository repository = new CheckReportRepository();
        // type 2 queries through a separate endpoint
        if (type == 2) {
            repository.getCancelCountAlt(cancelCountCallback);
        } else {
            repository.getOrderCancelCount(cancelCountCallback);
        }
    }

    private RequestCallback<MjOrderCancelCountBean> cancelCountCallback = new RequestCallback<MjOrderCancelCountBean>() {
        @Override
        public void onError(String errorMsg) {
            if (progressTip != null) {
                progressTip.tipClose();
            }
            if (listener != null) {
                // On a plain error the listener still receives the fixed pair "0" and "5" rather
                // than no result.
                listener.onCancelCount("0", "5");
            }
        }

        @Override
        public void onStatusError(String statusCode, String errorMsg) {
            CallbackHelper.notifyStatusError(this, statusCode, errorMsg);
        }

        @Override
        public void onSuccess(MjOrderCancelCountBean bean) {
            if (progressTip != null) {
                progressTip.tipClose();
            }
            // A null bean leads to no listener call at all, while null fields are sent as empty
            // strings instead.
            if (bean != null) {
                String usedCount = "";
                if (bean.getUsedCount() != null) {
                    usedCount = bean.getUsedCount();
                }
                String remainingCount = "";
                if (bean.getRemainingCount() != null) {
                    remainingCount = bean.getRemainingCount();
                }
                if (listener != null) {
                    listener.onCancelCount(usedCount, remainingCount);
                }
            }
        }
    };
    RL_ProgressTip progressTip;

    public interface CancelCountListener {
        void onCancelCount(String usedCount, String remainingCount);
    }
}
