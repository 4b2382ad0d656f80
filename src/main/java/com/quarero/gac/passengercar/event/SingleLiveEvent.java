package com.quarero.gac.passengercar.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or postNull().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set by every setValue and cleared by the first wrapped observer that sees it, so each value
     * reaches at most one observer, once.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void setValue(T v) {
        mPending.set(true);
        super.setValue(v);
    }

    /**
     * Sets a null value.
     */
    @MainThread
    public void postNull() {
        setValue(null);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T v) {
                // A re-delivery on lifecycle restart finds the flag already false and is dropped.
                // With several observers, only the first one to run receives the value.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(v);
                }
            }
        });
    }
}
