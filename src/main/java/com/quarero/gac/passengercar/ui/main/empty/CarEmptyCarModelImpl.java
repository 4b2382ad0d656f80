/*
 * Model for the empty-car screen; all behaviour comes from ObserverManager.
 */
package com.quarero.gac.passengercar.ui.main.empty;

import dalvenix.zensator.common.core.ObserverManager;

public class CarEmptyCarModelImpl extends ObserverManager implements CarEmptyCarContract.CarEmptyCarModel {

}
