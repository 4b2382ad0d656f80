/*
 * Hosts three child fragments in R.id.view_content and swaps them by radio selection; a child
 * stays added once shown and is afterwards only hidden or shown. On view creation it binds the
 * radio group and attaches the change listener. It then either recovers children already held by
 * the child FragmentManager or adds the Fs child as the default. currentFragment records the
 * visible child and is the one switchFragment hides before showing another.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentTripNowInvoice extends BaseFragment {
    Unbinder unbinder;
    Fragment currentFragment;
    FragmentManager childFragmentManager;
    @BindView(R.id.rg)
    RadioGroup rg;
    FragmentTripNowInvoice_Fs fsFragment;
    FragmentTripNowInvoice_Dz dzFragment;
    FragmentTripNowInvoice_Dg dgFragment;
    private boolean loaded = false;

    private void initDefaultFragment() {
        // After recreation the child FragmentManager may already hold these fragments; reusing
        // them avoids adding a second Fs on top of a restored one.
        if (restoreChildFragments()) {
            return;
        }
        // 默认显示第一个fragment
        fsFragment = new FragmentTripNowInvoice_Fs();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        beginTransaction.add(R.id.view_content, fsFragment);
        beginTransaction.commit();
        currentFragment = fsFragment;
    }

    private boolean restoreChildFragments() {
        boolean restored = false;
        // Children of other types are skipped and not counted. The last child that isn't hidden
        // becomes currentFragment, so a restored Dz that was visible stays current.
        for (Fragment child : childFragmentManager.getFragments()) {
            if (child instanceof FragmentTripNowInvoice_Fs) {
                fsFragment = (FragmentTripNowInvoice_Fs) child;
            } else if (child instanceof FragmentTripNowInvoice_Dz) {
                dzFragment = (FragmentTripNowInvoice_Dz) child;
            } else if (child instanceof FragmentTripNowInvoice_Dg) {
                dgFragment = (FragmentTripNowInvoice_Dg) child;
            } else {
                continue;
            }
            restored = true;
            if (!child.isHidden()) {
                currentFragment = child;
            }
        }
        return restored;
    }

    private void switchFragment(FragmentTransaction transaction, Fragment fragment) {
        // 已是当前fragment时不切换
        if (fragment == currentFragment) {
            return;
        }
        // Both branches hide the old child first. Only the first switch to a fragment adds it, and
        // later switches just show it, so its state survives switching.
        if (fragment.isAdded()) {// 是否已经被添加过
            transaction.hide(currentFragment);
            transaction.show(fragment);
            transaction.commit();

        } else {
            transaction.hide(currentFragment);
            transaction.add(R.id.view_content, fragment);
            transaction.commit();
        }
        currentFragment = fragment;
    }

    private void setupChildFragments() {
        // childFragmentManager has to be set before initView and initDefaultFragment, since both
        // use it.
        childFragmentManager = getChildFragmentManager();
        initView();
        initDefaultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trip_invoice_now, container, false);
        // Inflates the layout here instead of through BaseFragment's onCreateView, and binds
        // before setupChildFragments because initView needs rg.
        unbinder = ButterKnife.bind(this, rootView);
        setupChildFragments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Each child is created on its first selection and kept in its field, so later
                // switches reuse the same instance.
                if (R.id.ra_trip_fs == checkedId) {
                    if (fsFragment == null) {
                        fsFragment = new FragmentTripNowInvoice_Fs();
                    }
                    switchFragment(transaction, fsFragment);
                } else if (R.id.ra_trip_dz == checkedId) {
                    if (dzFragment == null) {
                        dzFragment = new FragmentTripNowInvoice_Dz();
                    }
                    switchFragment(transaction, dzFragment);
                } else if (R.id.ra_trip_public == checkedId) {
                    if (dgFragment == null) {
                        dgFragment = new FragmentTripNowInvoice_Dg();
                    }
                    switchFragment(transaction, dgFragment);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_now;
    }
}
