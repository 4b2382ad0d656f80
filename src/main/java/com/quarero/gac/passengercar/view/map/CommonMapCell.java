/*
 * Subclass that adds setters for the camera and location callbacks, and for the map view's
 * onCreate step, which takes the saved state and must run before the map is used.
 */
package com.quarero.gac.passengercar.view.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

public class CommonMapCell extends BaseMapCell {

    public CommonMapCell(Context context) {
        super(context);
    }

    public CommonMapCell(Context context, AttributeSet set) {
        super(context, set);
    }

    public void setLatLonPointChangInterface(CameraChangeCallback cameraChangeCallback){
        super.cameraChangeCallback = cameraChangeCallback;
    }

    public void setLocationListener(LocationCallback locationCallback){
        super.locationCallback = locationCallback;
    }

    public void createMapView(Bundle savedInstanceState){
        mapView.onCreate(savedInstanceState);
    }

}
