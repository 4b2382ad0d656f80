/*
 * Adapts an array for a WheelView: the item count is the array length, zero for a null array, and
 * each item's text comes from the element itself.
 */
package com.quarero.gac.passengercar.view.wheel.adapter;

import android.content.Context;

/**
 * Items from an array, shown with their toString.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Any out-of-range index, including every index on a null or empty array, gives null
        // instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        // CharSequence items are returned unchanged; other items go through String.valueOf, so a
        // null element reads "null".
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
