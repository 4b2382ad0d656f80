/*
 * Child page that FragmentTripNowInvoice shows for the ra_trip_public option; it only supplies its
 * layout and manages a ButterKnife binding.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentTripNowInvoice_Dg extends BaseFragment {
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the view from BaseFragment's onCreateView and binds to it, keeping the Unbinder
        // that onDestroyView releases.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_now_invoice_dg;
    }
}
