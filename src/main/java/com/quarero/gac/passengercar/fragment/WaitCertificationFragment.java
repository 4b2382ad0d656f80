/*
 * Page shown while certification is pending, with a single submit button bound through
 * ButterKnife. Tapping it passes the host activity and a null second argument to
 * ActivityUtils.startActivitySafely, then finishes the host.
 */
package com.quarero.gac.passengercar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import dalvenix.zensator.common.core.BaseFragment;

public class WaitCertificationFragment extends BaseFragment {

    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_certification;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No null check is needed because unbinder is set in onCreateView, which always runs
        // before this.
        unbinder.unbind();
    }


    @OnClick(R.id.btn_certification_submit)
    public void onViewClicked() {

        ActivityUtils.startActivitySafely(activity, null);
        activity.finish();
    }
}
