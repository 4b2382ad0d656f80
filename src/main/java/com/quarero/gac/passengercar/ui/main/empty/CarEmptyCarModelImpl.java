package com.quarero.gac.passengercar.ui.main.empty;

import dalvenix.zensator.cc.core.BaseModel;

/**
 * Adds nothing to BaseModel; the empty-car presenter never creates one.
 */
public class CarEmptyCarModelImpl extends BaseModel implements CarEmptyCarContract.CarEmptyCarModel {

}
