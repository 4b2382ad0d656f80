/*
 * Test screen that hosts a CommonMapCell through data binding and wires buttons to its fence and
 * marker calls. It creates the map view with the saved state, and forwards pause, save and destroy
 * to stop location, keep map state and release the location client.
 */
package com.quarero.gac.passengercar.view.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.amap.api.maps.model.LatLng;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.databinding.ActivityTestMapBinding;

import java.util.ArrayList;
import java.util.List;

public class TestMapActivity extends Activity {
    ActivityTestMapBinding binding;
    private boolean polygonDrawn = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_map);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_test_map);
        // Must run before anything is drawn, so the map view is created with any saved camera
        // state.
        binding.mapCell.createMapView(savedInstanceState);

        binding.btnAddCustomerMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        binding.btnClearCustomerMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.mapCell.clearStationMarkers();
            }
        });

        binding.btnEleCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // polygonDrawn makes a second tap clear the earlier fence first, so only one test
                // polygon is shown; clearing when none is drawn does nothing.
                if(polygonDrawn){
                    binding.mapCell.clearAreaPolygons();
                }
                drawTestPolygon();
                polygonDrawn = true;
            }
        });

        binding.btnClearEleCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.mapCell.clearAreaPolygons();
            }
        });

        binding.btnRoadPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Six fixed points in outline order; drawAreaPolygon joins them in list order and closes the
     * shape.
     */
    private void drawTestPolygon(){

        LatLng latLng1 = new LatLng(38.87141,121.431043);
        LatLng latLng2 = new LatLng(38.868376,121.465969);
        LatLng latLng3 = new LatLng(38.843314,121.471143);
        LatLng latLng4 = new LatLng(38.843539,121.439235);
        LatLng latLng5 = new LatLng(38.861746,121.394967);
        LatLng latLng6 = new LatLng(38.865792,121.401003);

        List<LatLng> polygon = new ArrayList<>();
        polygon.add(latLng1);
        polygon.add(latLng2);
        polygon.add(latLng3);
        polygon.add(latLng4);
        polygon.add(latLng5);
        polygon.add(latLng6);
        binding.mapCell.drawAreaPolygon(polygon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so it does not outlive the screen.
        binding.mapCell.destroyLocationClient();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any location request while the screen is not visible.
        binding.mapCell.stopLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into outState, which comes back as savedInstanceState when
        // createMapView runs on recreation.
        binding.mapCell.saveMapState(outState);
    }
}
