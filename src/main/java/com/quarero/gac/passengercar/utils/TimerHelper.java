package com.quarero.gac.passengercar.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Runs a tick on the main thread after a delay or at a fixed interval, until disposed. Starting
 * again stops the previous run.
 */
public class TimerHelper {
    private Disposable disposable;

    public interface TickListener {
        /**
         * @param count 0 for the first tick, then 1, 2, ...
         */
        void onTick(long count);
    }

    public void startInterval(long periodMillis, TickListener listener) {
        dispose();
        disposable = Observable.interval(periodMillis, periodMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onTick);
    }

    public void startDelay(long delayMillis, TickListener listener) {
        dispose();
        disposable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onTick);
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
