/*
 * Empty view model that only calls the BaseModel constructor and adds no state or behavior.
 */
package com.quarero.gac.passengercar.ui.main.carinfo;

import com.quarero.gac.passengercar.base.BaseModel;

public class CarStatusPopupWindowViewModel extends BaseModel {
    public CarStatusPopupWindowViewModel() {
        super();

    }


}
