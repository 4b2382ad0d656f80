package com.quarero.gac.passengercar.view.wheel.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
