/*
 * Hosts the car-use confirmation screen, which shows either a time-sharing fragment or a
 * daily-rent fragment in R.id.container, with an optional pair of tabs to move between them.
 * onCreate clears any restored container fragments, then parseIntent reads the card and store
 * number, and initViews uses them to choose the tab layout and add the first fragment.
 * requestPriceInfo then runs a network call whose non-empty result is shown in a dialog.
 * currentFragment is shared state: each add, switch and show step updates it, and onActivityResult
 * forwards results to it.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prefs.PrefStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.ui.main.dailyrent.DailyRentVmFragment;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.view.TipUseCarDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ConfirmUseCarActivity extends TLDBaseActivity {

    /**
     * Argument key under which the card is passed to either fragment.
     */
    public static final String DATA_EXTRA = "data";
    /**
     * Used both as the intent extra key and as the argument key passed to the daily-rent fragment.
     */
    public static final String STORE_NO_EXTRA = "store_no";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ivDailyIcon)
    ImageView ivDailyIcon;
    @BindView(R.id.rb_task_wait_distribute)
    RadioButton rbTimeSharing;
    @BindView(R.id.rb_task_wait_handle)
    RadioButton rbDailyRent;
    @BindView(R.id.lly_nav)
    LinearLayout llyNav;
    @BindView(R.id.textView_mark)
    TextView textView_mark;
    @BindView(R.id.view_position)
    View vPosition;
    @BindView(R.id.rl_timesharing)
    View rlTimesharing;
    @BindView(R.id.rl_dailyren)
    View rlDailyren;

    public boolean isTabInitialized;

    /**
     * Shown in the title bar by initViews and also returned from getTitleText.
     */
    private String pageTitle = "确认用车";

    private FragmentManager fragmentManager;
    private Card card = null;
    private String storeNo = null;
    /**
     * Null until the daily-rent tab is first added or switched to; switchFragment builds a new
     * instance when it is passed null.
     */
    public DailyRentVmFragment dailyRentFragment;
    /**
     * Null until the time-sharing tab is first added or switched to; like dailyRentFragment, a
     * null value makes switchFragment create it.
     */
    public TimeSharingFragment timeSharingFragment;

    /**
     * The fragment that is currently visible in the container. initViews adds a fragment on every
     * branch, so this is set before onCreate returns.
     */
    private Fragment currentFragment;


    /**
     * Used in the normal UI mode. It recolours a tab's text whenever its checked state changes, so
     * the checked tab turns blue and an unchecked one turns grey.
     */
    private CompoundButton.OnCheckedChangeListener blueCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                buttonView.setTextColor(ConfirmUseCarActivity.this.getResources().getColor(R.color.color_2196F3));
            } else {
                buttonView.setTextColor(ConfirmUseCarActivity.this.getResources().getColor(R.color.color_797979));
            }
        }
    };

    /**
     * Used in the spring-festival UI mode. It works like blueCheckChangeListener, but a checked
     * tab gets the literal colour instead of the blue resource.
     */
    private CompoundButton.OnCheckedChangeListener orangeCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                buttonView.setTextColor(Color.parseColor("#f06851"));
            } else {
                buttonView.setTextColor(ConfirmUseCarActivity.this.getResources().getColor(R.color.color_797979));
            }
        }
    };

    /**
     * Fetches promotion text for the selected city code on the IO scheduler and handles the result
     * on the main thread. An empty or null string shows nothing, and errors are left to the base
     * observer's handling.
     */
    private void requestPriceInfo() {
        AppControl.getApiService().getEventPromoter(PrefStore.getSelectedCityCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            showPriceDialog(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        super.onAttachError(e);
                    }
                });
    }

    /**
     * Sets up the title bar and adds the first fragment according to card.getShowFragmentTab(). A
     * null card or tab value 0 hides the whole nav bar and shows time-sharing only, without tab
     * styling. Value 3 adds daily rent and leaves the tabs as laid out. Value 1 hides the
     * daily-rent tab and checks time-sharing. Value 2 makes the time-sharing tab invisible and
     * adds daily rent. Any other value, for example 5, behaves like 1, except that the daily-rent
     * tab and icon become INVISIBLE rather than GONE, so they still take up space.
     */
    private void initViews() {
        vLine.setVisibility(View.INVISIBLE);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(pageTitle);
        tvTitle.setBackgroundResource(0);

        ivRightIcon.setVisibility(View.GONE);

        // Must be assigned before any add method runs, because those methods begin their
        // transactions on this field.
        fragmentManager = getSupportFragmentManager();
        if (null == card || card.getShowFragmentTab() == 0) {
            llyNav.setVisibility(View.GONE);
            addTimeSharingFragment();
        } else {
            if (card.getShowFragmentTab() == 3) {
                addDailyRentFragment();
                vPosition.setVisibility(View.GONE);
            } else if (card.getShowFragmentTab() == 1) {
                rlDailyren.setVisibility(View.GONE);
                rbDailyRent.setVisibility(View.GONE);
                ivDailyIcon.setVisibility(View.GONE);
                vPosition.setVisibility(View.VISIBLE);
                rbTimeSharing.setChecked(true);
                rbDailyRent.setClickable(false);
                addTimeSharingFragment();
            } else if (card.getShowFragmentTab() == 2) {
                rbTimeSharing.setVisibility(View.INVISIBLE);
                rbTimeSharing.setChecked(false);
                rbDailyRent.setClickable(true);
                vPosition.setVisibility(View.GONE);
                addDailyRentFragment();
            } else {
                rlDailyren.setVisibility(View.GONE);
                rbDailyRent.setVisibility(View.INVISIBLE);
                ivDailyIcon.setVisibility(View.INVISIBLE);
                vPosition.setVisibility(View.VISIBLE);
                rbTimeSharing.setChecked(true);
                rbDailyRent.setClickable(false);
                addTimeSharingFragment();
            }
            // Runs after the checked states above are set, so it can colour the tab that is
            // already checked.
            updateTabStyle();
        }
    }

    /**
     * Gives both tabs the underline drawable and check listener for the current UI mode. A
     * listener only reacts to later changes, so the tab that is already checked is coloured
     * directly. Any UI mode other than these two leaves the tabs unchanged.
     */
    private void updateTabStyle() {
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            rbDailyRent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.mobje_work_tab_select_stye));
            rbTimeSharing.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.mobje_work_tab_select_stye));
            rbDailyRent.setOnCheckedChangeListener(blueCheckChangeListener);
            rbTimeSharing.setOnCheckedChangeListener(blueCheckChangeListener);
            if (rbDailyRent.isChecked()) {
                rbDailyRent.setTextColor(getResources().getColor(R.color.color_2196F3));
            }
            if (rbTimeSharing.isChecked()) {
                rbTimeSharing.setTextColor(getResources().getColor(R.color.color_2196F3));
            }
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            rbDailyRent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.tab_select_style_f06851));
            rbTimeSharing.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.tab_select_style_f06851));
            rbDailyRent.setOnCheckedChangeListener(orangeCheckChangeListener);
            rbTimeSharing.setOnCheckedChangeListener(orangeCheckChangeListener);
            if (rbDailyRent.isChecked()) {
                rbDailyRent.setTextColor(Color.parseColor("#f06851"));
            }
            if (rbTimeSharing.isChecked()) {
                rbTimeSharing.setTextColor(Color.parseColor("#f06851"));
            }
        }
    }

    /**
     * Commits the show only if the fragment is attached. Otherwise nothing in the transaction,
     * including the hide queued by switchFragment, is committed, and currentFragment keeps its old
     * value.
     */
    private void showFragment(FragmentTransaction transaction, Fragment show) {
        if (show.isAdded()) {
            transaction.show(show);
            transaction.commitNowAllowingStateLoss();
            currentFragment = show;
        }
    }

    private void showPriceDialog(String data) {
        new TipUseCarDialog(mContext, data).show();
    }

    /**
     * Must run before initViews, which branches on card and passes card and storeNo into the
     * fragments. Either value is null when its extra is absent.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        card = intent.getParcelableExtra("card");
        storeNo = intent.getStringExtra(STORE_NO_EXTRA);
    }

    /**
     * Creates the daily-rent fragment with the card and store number and adds it under its class
     * simple name. The commit is synchronous, so the fragment is attached when this returns, and
     * it is allowed even after state has been saved.
     */
    public void addDailyRentFragment() {
        dailyRentFragment = new DailyRentVmFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATA_EXTRA, card);
        args.putString(STORE_NO_EXTRA, storeNo);
        dailyRentFragment.setArguments(args);
        FragmentTransaction dailyRentTransaction = fragmentManager.beginTransaction();
        dailyRentTransaction.add(R.id.container, dailyRentFragment, DailyRentVmFragment.class.getSimpleName());
        dailyRentTransaction.commitNowAllowingStateLoss();
        currentFragment = dailyRentFragment;
    }

    /**
     * Same flow as addDailyRentFragment, but only the card goes into the arguments.
     */
    public void addTimeSharingFragment() {
        timeSharingFragment = new TimeSharingFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATA_EXTRA, card);
        timeSharingFragment.setArguments(args);
        FragmentTransaction timeSharingTransaction = fragmentManager.beginTransaction();
        timeSharingTransaction.add(R.id.container, timeSharingFragment, TimeSharingFragment.class.getSimpleName());
        timeSharingTransaction.commitNowAllowingStateLoss();
        currentFragment = timeSharingFragment;
    }

    /**
     * Switches the container to the tab given by left: 0 is time-sharing and 1 is daily rent. Any
     * other value only queues a hide, which is never committed. Passing the current fragment does
     * nothing. A null fragment makes this method create, add and commit a new untagged instance
     * that carries only the card; a non-null fragment is shown through showFragment.
     */
    public void switchFragment(Fragment fragment, int left) {
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(currentFragment);
        switch (left) {
            case 0:
                if (fragment == null) {
                    timeSharingFragment = new TimeSharingFragment();
                    Bundle args = new Bundle();
                    args.putParcelable(DATA_EXTRA, card);
                    timeSharingFragment.setArguments(args);
                    transaction.add(R.id.container, timeSharingFragment);
                    transaction.commitNowAllowingStateLoss();
                    currentFragment = timeSharingFragment;
                } else {
                    showFragment(transaction, fragment);
                }
                break;
            case 1:
                if (fragment == null) {
                    dailyRentFragment = new DailyRentVmFragment();
                    Bundle args = new Bundle();
                    args.putParcelable(DATA_EXTRA, card);
                    dailyRentFragment.setArguments(args);
                    transaction.add(R.id.container, dailyRentFragment);
                    transaction.commitNowAllowingStateLoss();
                    currentFragment = dailyRentFragment;
                } else {
                    showFragment(transaction, fragment);
                }
                break;
        }
    }

    /**
     * Passes every result to the visible fragment as well, so a fragment that started an activity
     * through the host still gets the callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_confirm_user_car_main);
        ButterKnife.bind(this);
        // When the activity is recreated, the fragment manager brings back the fragments that were
        // in the container. They are removed here because initViews always adds a fresh one, and
        // without this the old and new fragments would share the container.
        if (savedInstanceState != null) {
            FragmentManager restoredManager = getSupportFragmentManager();
            FragmentTransaction cleanup = restoredManager.beginTransaction();
            for (Fragment restored : restoredManager.getFragments()) {
                if (restored != null && restored.getId() == R.id.container) {
                    cleanup.remove(restored);
                }
            }
            cleanup.commitNowAllowingStateLoss();
        }
        parseIntent();
        initViews();
        requestPriceInfo();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected String getTitleText() {
        return pageTitle;
    }

    /**
     * Closes the activity directly, without popping the fragment back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The back icon finishes the screen. Each tab click switches the fragment first and then sets
     * both checked states by hand, which also triggers the colour listeners.
     */
    @OnClick({R.id.iv_left_icon, R.id.rb_task_wait_distribute, R.id.rb_task_wait_handle})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            onBackPressed();
        } else if (view.getId() == R.id.rb_task_wait_distribute) {
            switchFragment(timeSharingFragment, 0);
            rbTimeSharing.setChecked(true);
            rbDailyRent.setChecked(false);
        } else if (view.getId() == R.id.rb_task_wait_handle) {
            switchFragment(dailyRentFragment, 1);
            rbTimeSharing.setChecked(false);
            rbDailyRent.setChecked(true);
        }
    }

}
