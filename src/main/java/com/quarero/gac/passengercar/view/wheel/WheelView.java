package com.quarero.gac.passengercar.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.quarero.gac.passengercar.view.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of the adapter's items; the middle one is the current item.
 */
public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelViewAdapter viewAdapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, oldVal, newVal);
            }
        });
    }

    /** Shows the adapter's items; the current item is kept where the new items allow it. */
    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] labels = new String[Math.max(1, count)];
        for (int i = 0; i < count; i++) {
            CharSequence text = adapter.getItemText(i);
            labels[i] = text == null ? "" : text.toString();
        }
        if (count == 0) {
            labels[0] = "";
        }
        int current = getValue();
        // NumberPicker needs the range to fit the labels before they are swapped.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(Math.min(current, labels.length - 1));
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Moves to index (held within the items) and tells the listeners when it changes. */
    public void setCurrentItem(int index) {
        int old = getValue();
        int target = Math.max(getMinValue(), Math.min(getMaxValue(), index));
        setValue(target);
        if (old != target) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, target);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }
}
