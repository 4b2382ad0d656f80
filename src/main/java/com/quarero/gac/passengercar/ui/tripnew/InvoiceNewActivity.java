/*
 * Lets the user request an invoice under two tabs, which a RadioGroup switches inside view_content
 * by hiding one fragment and showing or adding the other. The launching Intent's "index" extra
 * picks the first tab: 0 shows the now tab, and any other value adds the now tab and then switches
 * to the book tab. On recreation the existing fragments are reused and the visible one becomes
 * current. The header's right action opens InvoiceHistoryNewActivity.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.tripnew.fragment.invoice.FragmentTripBookInvoice;
import com.quarero.gac.passengercar.ui.tripnew.fragment.invoice.FragmentTripNowInvoice;
import com.quarero.gac.passengercar.view.CommonHeadView;

import dalvenix.zensator.common.core.BaseActivity;

public class InvoiceNewActivity extends BaseActivity {

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ra_now)
    RadioButton ra_now;
    @BindView(R.id.ra_book)
    RadioButton ra_book;
    @BindView(R.id.headview)
    CommonHeadView headview;

    FragmentTripNowInvoice nowFragment;
    FragmentTripBookInvoice bookFragment;
    FragmentManager fragmentManager;
    Fragment currentFragment;
    /**
     * Holds the "index" extra, which is read in initListeners, so initListeners must run before
     * onCreate chooses the first tab.
     */
    private int initialIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_new);
        ButterKnife.bind(this);
        fragmentManager=getSupportFragmentManager();
        initListeners();
        if (savedInstanceState != null) {
            restoreFragments();
        }
        // When recreated, the restored tabs are reused instead of adding a second now fragment.
        if (currentFragment == null) {
            // Example: index 1 adds the now fragment, then showBookFragment hides it and adds the
            // book fragment. The now tab is therefore created even when the book tab opens first.
            if (initialIndex == 0){
                initNowFragment();
            }else {
                initNowFragment();
                showBookFragment();
            }
        }
    }

    /**
     * Only the two tab types count; any other fragment is skipped by the continue before the
     * visibility check. The last non-hidden tab found becomes current. If both tabs are hidden,
     * currentFragment stays null and onCreate adds a new now fragment.
     */
    private void restoreFragments() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof FragmentTripNowInvoice) {
                nowFragment = (FragmentTripNowInvoice) fragment;
            } else if (fragment instanceof FragmentTripBookInvoice) {
                bookFragment = (FragmentTripBookInvoice) fragment;
            } else {
                continue;
            }
            if (!fragment.isHidden()) {
                currentFragment = fragment;
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Adds a new now fragment without checking for an existing one, so onCreate calls it only when
     * nothing was restored.
     */
    private void initNowFragment(){
        nowFragment  = new FragmentTripNowInvoice();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.view_content, nowFragment);
        fragmentTransaction.commit();
        currentFragment=nowFragment;
    }
    private void initListeners(){
        Intent intent = getIntent();
        if (intent != null){
            // A missing extra gives 0, which selects the now tab.
            initialIndex = intent.getIntExtra("index",0);
        }
        headview.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headview.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceNewActivity.this, InvoiceHistoryNewActivity.class);
                startActivity(intent);
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                FragmentTransaction  fragmentTransaction = fragmentManager.beginTransaction();
                if(R.id.ra_now == i){
                    if (nowFragment == null)
                        nowFragment = new FragmentTripNowInvoice();
                    switchFragment(fragmentTransaction,nowFragment);
                }else if(R.id.ra_book == i){
                    if (bookFragment == null)
                        bookFragment = new FragmentTripBookInvoice();
                    switchFragment(fragmentTransaction,bookFragment);
                }
            }
        });
    }
    /**
     * Checking ra_book fires the group listener, which creates the book fragment and switches to
     * it. The direct switchFragment call then finds it already current and returns, leaving its
     * transaction uncommitted. If the button was already checked, no listener fires and this call
     * does the switch.
     */
    private void showBookFragment(){
        ra_book.setChecked(true);
        FragmentTransaction  fragmentTransaction = fragmentManager.beginTransaction();
        if (bookFragment == null)
            bookFragment = new FragmentTripBookInvoice();
        switchFragment(fragmentTransaction,bookFragment);
    }

    /**
     * Does nothing for the current tab; otherwise it hides the current fragment and shows or adds
     * the target, committing once.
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

        currentFragment = to;
    }
}
