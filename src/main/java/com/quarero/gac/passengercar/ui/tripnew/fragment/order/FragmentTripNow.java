/*
 * Hosts three order lists in one container and swaps them from a radio group, keeping each child
 * alive with hide and show instead of replacing it. onCreateView inflates the layout and binds the
 * views; setupFragments then reads the arguments, registers the radio listener, and either adopts
 * the children the child FragmentManager already holds or shows the first list. currentFragment
 * tracks the visible child and is what switchFragment hides. showCheckBox from the arguments is
 * copied into each child's arguments on every switch, and lob decides the starting tab.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;

import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;

public class FragmentTripNow extends BaseFragment {
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ra_trip_dz)
    RadioButton raTripDz;
    @BindView(R.id.ra_trip_public)
    RadioButton raPublic;
    /**
     * 是否显示选择框
     */
    private boolean showCheckBox = false;
    Unbinder unbinder;

    FragmentTripNow_Fs fsFragment;
    /**
     * Typed as the nested FragmentTripNow_Dz inside FragmentTripNow_Dz_new, not the
     * FragmentTripNow_Dz class in this package.
     */
    com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripNow_Dz_new.FragmentTripNow_Dz dzFragment;

    FragmentTripNow_Dg dgFragment;

    //当前显示的fragment
    Fragment currentFragment;
    FragmentManager childFragmentManager;

    /**
     * Read from the "lob" argument; "SR" starts on the dz tab, and any other value, or null,
     * starts on the Fs list.
     */
    private String lob;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_now;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout itself and stores it in rootView without calling super.onCreateView;
        // getLayoutId names the same layout.
        rootView = inflater.inflate(R.layout.fragment_trip_now, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupFragments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    private void setupFragments() {
        childFragmentManager = getChildFragmentManager();
        // initView must run before initFragment, because initFragment can call rg.check, which
        // switches fragments only once the listener is registered.
        initView();
        initFragment();
    }


    private void initFragment() {
        // When the child FragmentManager already holds these children, they are reused and nothing
        // is added, so no duplicate child is stacked in the container.
        if (restoreChildFragments()) {
            return;
        }
        if (!"SR".equals(lob)) {
            fsFragment = new FragmentTripNow_Fs();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putBoolean("showCheckBox", showCheckBox);
            fsFragment.setArguments(bundle);
            transaction.add(R.id.view_content, fsFragment);
            // commit is asynchronous, but currentFragment is set at once, so a switch made right
            // after this still hides the Fs list.
            transaction.commit();
            currentFragment = fsFragment;
        } else {
            // Checking the dz button runs the change listener, which creates the dz list and adds
            // it through switchFragment.
            rg.check(R.id.ra_trip_dz);
        }
    }

    private boolean restoreChildFragments() {
        boolean restored = false;
        for (Fragment child : childFragmentManager.getFragments()) {
            if (child instanceof FragmentTripNow_Fs) {
                fsFragment = (FragmentTripNow_Fs) child;
            } else if (child instanceof com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripNow_Dz_new.FragmentTripNow_Dz) {
                dzFragment = (com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripNow_Dz_new.FragmentTripNow_Dz) child;
            } else if (child instanceof FragmentTripNow_Dg) {
                dgFragment = (FragmentTripNow_Dg) child;
            } else {
                // Children of any other type are skipped and do not count as restored.
                continue;
            }
            restored = true;
            // The child that is not hidden becomes current; if every restored child is hidden,
            // currentFragment stays null.
            if (!child.isHidden()) {
                currentFragment = child;
            }
        }
        return restored;
    }

    private void switchFragment(FragmentTransaction beginTransaction, Fragment targetFragment) {
        // Reselecting the visible child does nothing, and the transaction passed in is left
        // uncommitted.
        if (targetFragment == currentFragment) return;
        Bundle bundle = new Bundle();
        bundle.putBoolean("showCheckBox", showCheckBox);
        // The arguments are replaced on each switch so the child sees the current showCheckBox.
        targetFragment.setArguments(bundle);
        // An already added child is shown again with its state intact; a new one is added to the
        // container, hiding the old child when there is one.
        if (targetFragment.isAdded()) {
            beginTransaction.hide(currentFragment);
            beginTransaction.show(targetFragment);
            beginTransaction.commit();
        } else {
            if (currentFragment != null) {
                beginTransaction.hide(currentFragment);
            }
            beginTransaction.add(R.id.view_content, targetFragment);
            beginTransaction.commit();
        }
        currentFragment = targetFragment;
    }

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            showCheckBox = arguments.getBoolean("showCheckBox");
            lob = arguments.getString("lob");
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // One transaction per selection, committed inside switchFragment.
                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                if (R.id.ra_trip_fs == checkedId) {
                    //显示发票管理
                    getActivity().sendBroadcast(new Intent("ACTION_SHOW_INVOICE"));
                    // Each child is created on its first selection and reused afterwards.
                    if (fsFragment == null)
                        fsFragment = new FragmentTripNow_Fs();
                    switchFragment(beginTransaction, fsFragment);
                } else if (R.id.ra_trip_dz == checkedId) {
                    //显示发票管理
                    getActivity().sendBroadcast(new Intent("ACTION_SHOW_INVOICE"));
                    if (dzFragment == null)
                        dzFragment = new com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripNow_Dz_new.FragmentTripNow_Dz();
                    switchFragment(beginTransaction, dzFragment);
                } else if (R.id.ra_trip_public == checkedId) {
                    //隐藏发票管理
                    getActivity().sendBroadcast(new Intent("ACTION_HIDE_INVOICE"));
                    if (dgFragment == null)
                        dgFragment = new FragmentTripNow_Dg();
                    switchFragment(beginTransaction, dgFragment);
                }
            }
        });

        // Every branch below hides raPublic, so this code never shows the public tab, whatever the
        // department list holds.
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        if (userInfoForPublic != null) {
            List<UserInfoForPublic.DepartmentBean> departmentBeans = userInfoForPublic.getDepartment();
            if (departmentBeans == null || departmentBeans.size() <= 0) {
                //隐藏部门用车
                raPublic.setVisibility(View.GONE);
            } else {
                raPublic.setVisibility(View.GONE);
            }
        } else {
            raPublic.setVisibility(View.GONE);
        }
    }

}
