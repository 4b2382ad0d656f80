/*
 * An empty ViewModel subclass that adds no state or behaviour of its own.
 */
package com.quarero.gac.passengercar.base;

import androidx.lifecycle.ViewModel;

public class BaseModel extends ViewModel {
}
