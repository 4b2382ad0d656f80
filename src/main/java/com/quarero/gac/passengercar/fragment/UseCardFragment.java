/*
 * Shows a card's brand and plate and blinks a time message; once eight seconds have passed, it
 * asks a MainActivity host to refresh order state on every tick. setCard must be called before the
 * view is created, because without a card initView2 neither fills the text nor starts the timer.
 * The timer runs on its own thread every 300 ms and posts the blink through handler. onDestroyView
 * cancels it.
 */
package com.quarero.gac.passengercar.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.ui.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import dalvenix.zensator.common.core.BaseFragment;

public class UseCardFragment extends BaseFragment {
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.tv_time_msg)
    TextView tvTimeMsg;
    Unbinder unbinder;
    private Card card;
    private Timer refreshTimer;
    private long lastTouchTime;

    /**
     * Tied to the looper of the thread that constructs the fragment, and only runs work posted to
     * it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void startBlinkTimer() {
        refreshTimer = new Timer();
        // Starts with no delay and repeats every 300 ms, so the message flips about three times a
        // second.
        refreshTimer.schedule(new TimerTask() {

            void toggleTimeMsgVisibility() {
                // Ticks that land after detach, or after unbind has nulled the view, do nothing.
                if (isDetached() || tvTimeMsg == null) {
                    return;
                }
                if (tvTimeMsg.getVisibility() == View.INVISIBLE) {
                    tvTimeMsg.setVisibility(View.VISIBLE);
                } else {
                    tvTimeMsg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void run() {
                if (!isDetached()) {
                    // The visibility change is posted to handler instead of being made on the
                    // timer thread.
                    handler.post(() -> {
                        toggleTimeMsgVisibility();
                    });

                    // lastTouchTime is set in initView2. For example, 8.1 s later time is 8100,
                    // and that tick and every later one call refreshOrderState.
                    long time = System.currentTimeMillis() - lastTouchTime;

                    //距初始化超过8秒后，刷新订单状态
                    if (time >= 8 * 1000) {

                        FragmentActivity activity = getActivity();

                        // Only a MainActivity host is refreshed, and the call is made on the timer
                        // thread.
                        if (activity != null && activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.refreshOrderState();
                        }
                    }
                }
            }
        }, 0, 300);
    }

    private void initView() {
        tvBrandName.setText(card.getBrandName());
        tvPlateLicenseNo.setText(card.getPlateLicenseNo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        if (card != null) {
            initView();
            startBlinkTimer();
        }

        lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Stops further ticks; the field stays null when no card meant no timer was started.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    public void setCard(Card card) {
        this.card = card;
    }

}
