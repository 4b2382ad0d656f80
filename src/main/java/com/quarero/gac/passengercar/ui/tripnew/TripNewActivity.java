/*
 * Hosts the two order fragments, FragmentTripNow and FragmentTripBook, in one container and
 * switches between them from a radio group. It hides the old fragment and shows or adds the new
 * one rather than replacing it, so each keeps its views. On creation it binds views and wires
 * listeners. It then recovers fragments the manager still holds after recreation, or adds a fresh
 * now fragment, and registers a receiver that shows or hides the header's right-hand invoice
 * entry. That entry opens InvoiceNewActivity with the selected tab. nowFragment, bookFragment and
 * currentFragment are shared by restore, the radio listener and switchFragment, and must match
 * what the fragment manager actually shows.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripBook;
import com.quarero.gac.passengercar.ui.tripnew.fragment.order.FragmentTripNow;
import com.quarero.gac.passengercar.view.CommonHeadView;

import dalvenix.zensator.common.core.BaseActivity;

public class TripNewActivity extends BaseActivity {
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.headview)
    CommonHeadView headview;

    /**
     * Both fragments are created lazily: each stays null until its tab is first chosen, unless
     * restoreFragments recovers it.
     */
    FragmentTripNow nowFragment;
    FragmentTripBook bookFragment;

    /**
     * The fragment now visible in view_content; switchFragment hides it before showing another, so
     * it must point at what the manager really shows.
     */
    Fragment currentFragment;
    FragmentManager fragmentManager;

    /**
     * 0 for the now tab and 1 for the book tab, set by the radio listener and sent to
     * InvoiceNewActivity as the "index" extra.
     */
    private int selectedTab = 0;
    TripBroadcast tripBroadcast; // 添加广播

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_new);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        initListeners();
        // After recreation the manager already holds the fragments, so taking them back instead of
        // adding new ones keeps a second copy from being stacked in the container.
        if (savedInstanceState != null) {
            restoreFragments();
        }
        // Still null on a fresh start, or when no visible fragment was recovered; either case adds
        // a new now fragment.
        if (currentFragment == null) {
            initNowFragment();
        }
        registerReceivers(); // 注册广播
    }

    /**
     * Sorts the manager's fragments by type into the two fields; the continue skips any other type
     * so it can never become currentFragment, and the one not hidden becomes current.
     */
    private void restoreFragments() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof FragmentTripNow) {
                nowFragment = (FragmentTripNow) fragment;
            } else if (fragment instanceof FragmentTripBook) {
                bookFragment = (FragmentTripBook) fragment;
            } else {
                continue;
            }
            if (!fragment.isHidden()) {
                currentFragment = fragment;
            }
        }
    }

    private void initNowFragment() {
        nowFragment = new FragmentTripNow();
        // lob 为 SR 时，将该标识传给 Fragment
        String lob = getIntent().getStringExtra("lob");
        // Only the exact value "SR" forwards the flag; a missing extra or any other lob leaves the
        // fragment without arguments.
        if (!TextUtils.isEmpty(lob) && "SR".equals(lob) && nowFragment != null) {
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("lob", "SR");
            nowFragment.setArguments(bundle);
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(R.id.view_content, nowFragment);
        beginTransaction.commit();
        // Set right after commit so that the first tab switch has a fragment to hide.
        currentFragment = nowFragment;
    }

    private void initListeners() {
        headview.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headview.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 传递当前选中的Tab下标
                Intent intent = new Intent(TripNewActivity.this, InvoiceNewActivity.class);
                intent.putExtra("index", selectedTab);
                startActivity(intent);
            }
        });

        // Each check records the tab index, creates the target fragment if needed and switches to
        // it; only the book branch forces the header's right text visible.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Opened before the id test; if checkedId matches neither button the transaction
                // is never committed and has no effect.
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                if (R.id.ra_now == checkedId) {
                    selectedTab = 0;
                    if (nowFragment == null) {
                        nowFragment = new FragmentTripNow();
                    }
                    switchFragment(beginTransaction, nowFragment);
                } else if (R.id.ra_book == checkedId) {
                    selectedTab = 1;
                    headview.setRightTextShow(true);
                    if (bookFragment == null) {
                        bookFragment = new FragmentTripBook();
                    }
                    switchFragment(beginTransaction, bookFragment);
                }
            }
        });
    }

    /**
     * One receiver instance listens for both actions; onDestroy unregisters it.
     */
    private void registerReceivers() {
        tripBroadcast = new TripBroadcast();
        registerReceiver(tripBroadcast, new IntentFilter("ACTION_HIDE_INVOICE"));
        registerReceiver(tripBroadcast, new IntentFilter("ACTION_SHOW_INVOICE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached registerReceivers.
        if (tripBroadcast != null) {
            unregisterReceiver(tripBroadcast);
        }
    }

    // 控制标题栏右侧开票入口显示的广播
    public class TripBroadcast extends BroadcastReceiver {
        /**
         * Any other action is ignored; the inner class reaches the activity's headview field
         * directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if ("ACTION_HIDE_INVOICE".equals(action)) {
                headview.setRightTextShow(false);
            } else if ("ACTION_SHOW_INVOICE".equals(action)) {
                headview.setRightTextShow(true);
            }
        }
    }

    /**
     * Reselecting the shown fragment returns at once and commits nothing. Otherwise the current
     * fragment is hidden and the target is shown if it was already added, or added if not. For
     * example, the first switch to book hides now and adds book; switching back hides book and
     * shows the existing now fragment.
     */
    private void switchFragment(FragmentTransaction beginTransaction, Fragment targetFragment) {
        if (targetFragment == currentFragment) {
            return;
        }
        if (targetFragment.isAdded()) { // 判断是否有添加
            beginTransaction.hide(currentFragment); // 隐藏当前Fragment
            beginTransaction.show(targetFragment); // 显示目标Fragment
            beginTransaction.commit(); // 提交事务
        } else { // 当前要显示的Fragment没有添加才进行添加
            beginTransaction.hide(currentFragment); // 隐藏当前Fragment
            beginTransaction.add(R.id.view_content, targetFragment); // 添加目标Fragment
            beginTransaction.commit(); // 提交事务
        }
        currentFragment = targetFragment; // 当前目标Fragment变成了当前Fragment
    }

}
