/*
 * Shows the invoice history as two tabs, one fragment each, switched by a RadioGroup and hosted in
 * view_content. onCreate binds the views, installs the listeners, picks or adds the first
 * fragment, and registers a receiver that toggles the header's right-hand text. A tab switch hides
 * the visible fragment and shows or adds the chosen one, and currentFragment records which one is
 * visible. The header's right action opens InvoiceNewActivity. Activity results are forwarded to
 * the last fragment in the manager.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.tripnew.fragment.history.FragmentInvoiceHistoryBook;
import com.quarero.gac.passengercar.ui.tripnew.fragment.history.FragmentInvoiceHistoryNow;
import com.quarero.gac.passengercar.view.CommonHeadView;

import java.util.List;

import dalvenix.zensator.common.core.BaseActivity;

public class InvoiceHistoryNewActivity extends BaseActivity{

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.headview)
    CommonHeadView headview;

    /**
     * Cached tab fragments. Either may be null until its tab is first selected or it is found
     * among restored fragments.
     */
    FragmentInvoiceHistoryNow nowFragment;
    FragmentInvoiceHistoryBook bookFragment;
    FragmentManager fragmentManager;
    /**
     * The fragment now shown. switchFragment hides this one, so it must be non-null before any tab
     * change.
     */
    Fragment currentFragment ;

    TripBroadcast tripBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history_new);
        ButterKnife.bind(this);
        fragmentManager=getSupportFragmentManager();
        initListeners();
        // The now tab is added directly, or the restored tabs are reused, so currentFragment is set
        // before any tab switch compares against it.
        initNowFragment();
        registerTripReceiver();
    }

    /**
     * After recreation the FragmentManager already holds the tab fragments, so they are picked up
     * by type instead of being added again.
     */
    private void initNowFragment(){
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof FragmentInvoiceHistoryNow) {
                nowFragment = (FragmentInvoiceHistoryNow) fragment;
            } else if (fragment instanceof FragmentInvoiceHistoryBook) {
                bookFragment = (FragmentInvoiceHistoryBook) fragment;
            }
        }
        if (nowFragment != null) {
            // Example: both fragments are restored and the book fragment is not hidden, so it
            // becomes current. Otherwise the now fragment does.
            currentFragment = (bookFragment != null && !bookFragment.isHidden()) ? bookFragment : nowFragment;
            return;
        }
        // On a fresh start only the now tab is added. The book tab is created lazily on its first
        // selection.
        nowFragment  = new FragmentInvoiceHistoryNow();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(R.id.view_content, nowFragment);
        fragmentTransaction.commit();
        currentFragment=nowFragment;
    }
    private void initListeners(){
        headview.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceHistoryNewActivity.this.finish();
            }
        });
        headview.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceHistoryNewActivity.this, InvoiceNewActivity.class);
                startActivity(intent);
            }
        });
        // Each check change starts a new transaction. switchFragment commits it unless the chosen
        // tab is already current, in which case the transaction is left uncommitted.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                FragmentTransaction  fragmentTransaction = fragmentManager.beginTransaction();
                if(R.id.ra_now == i){
                    if (nowFragment == null){
                        nowFragment = new FragmentInvoiceHistoryNow();
                    }
                    switchFragment(fragmentTransaction,nowFragment);
                }else if(R.id.ra_book == i){
                    if(bookFragment == null){
                        bookFragment = new FragmentInvoiceHistoryBook();
                    }
                    switchFragment(fragmentTransaction,bookFragment);
                }
            }
        });
    }
    private void registerTripReceiver() {
        tripBroadcast = new TripBroadcast();
        // One receiver instance is registered under two filters. unregisterReceiver in onDestroy
        // removes all of its filters at once.
        IntentFilter orderFilter = new IntentFilter("ACTION_HIDE_INVOICE");
        registerReceiver(tripBroadcast, orderFilter);
        IntentFilter intentFilter = new IntentFilter("ACTION_SHOW_INVOICE");
        registerReceiver(tripBroadcast, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tripBroadcast != null) {
            unregisterReceiver(tripBroadcast);
        }
    }

    /**
     * Example: now is current and book is chosen for the first time, so the transaction hides now
     * and adds book. Choosing now later finds it already added, so the transaction hides book and
     * shows now. Choosing the current tab again does nothing.
     */
    private void switchFragment(FragmentTransaction fragmentTransaction,Fragment to) {
        if (to == currentFragment) {
            return;
        }

        if (to.isAdded()) {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(to);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.add(R.id.view_content,to);
            fragmentTransaction.commit();
        }

        // commit is asynchronous, but currentFragment tracks the requested state at once, so the
        // next switch hides the right fragment.
        currentFragment = to;
    }

    /**
     * Results go to the last fragment in the manager's list. When that fragment is Glide's
     * SupportRequestManagerFragment, the one before it receives the result instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList.size() > 0) {
            if (fragmentList.get(fragmentList.size() - 1) instanceof SupportRequestManagerFragment) {
                fragmentList.get(fragmentList.size() - 2).onActivityResult(requestCode, resultCode, data);
            } else {
                Fragment fragment = fragmentList.get(fragmentList.size() - 1);
                fragmentList.get(fragmentList.size() - 1).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * This is an inner class so it can reach headview. The hide action hides the header's
     * right-hand text, the show action shows it, and other actions are ignored.
     */
    public class TripBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("ACTION_HIDE_INVOICE".equals(action)) {
                    headview.setRightTextShow(false);
                } else if ("ACTION_SHOW_INVOICE".equals(action)) {
                    headview.setRightTextShow(true);
                }
            }
        }
    }
}
