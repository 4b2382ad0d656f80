package com.quarero.gac.passengercar.view.wheel;

/**
 * Hears the wheel's current item change.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
