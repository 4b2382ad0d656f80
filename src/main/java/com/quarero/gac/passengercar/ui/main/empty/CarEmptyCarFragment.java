/*
 * Fragment that inflates the empty-list sheet layout and, once its root view exists, binds a time
 * text and a submit button into fields, then releases them when the view is destroyed.
 */
package com.quarero.gac.passengercar.ui.main.empty;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.common.core.BaseFragment;

public class CarEmptyCarFragment extends BaseFragment<CarEmptyCarContract.CarEmptyCarPresenter>  implements CarEmptyCarContract.CarEmptyCarView{
    /**
     * Holds the binding created in initView2; it stays null if that never ran, which onDestroyView
     * checks.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_time_cost1)
    TextView tvTimeCost1;
    @BindView(R.id.btn_appointment_submit)
    Button btnAppointmentSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.button_sheetdialog_item_list_empty;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Must follow super.initView2, because binding reads rootView; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when binding never happened; calling unbind twice on the same binder would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
