package dalvenix.zensator.cc.core.commenui.mapfragment;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;

import dalvenix.zensator.common.core.BaseFragment;

/**
 * Base of the map screens: shows a map with a locate button and a nearby button, and passes the
 * fragment's lifecycle on to the map view. Subclasses work on aMap once initView2 has run.
 */
public abstract class CommonMapUiFragment extends BaseFragment {

    protected TextureMapView mapView;
    protected AMap aMap;
    protected View locationButton;
    protected View nearbyButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_map_ui;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        mapView = rootView.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        locationButton = rootView.findViewById(R.id.tv_map_location);
        nearbyButton = rootView.findViewById(R.id.tv_map_nearby);
    }

    /** Shows one car on the map. */
    public abstract void showCardDetail(Card card);

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
