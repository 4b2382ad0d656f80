/*
 * Hosts two pages in a ViewPager2, a web mall fragment at index 0 and a personal-centre fragment
 * at index 1, below a bottom bar of three tabs. The "pageName" extra chooses the page:
 * "mobjeShopPage" selects page 0 and any other value page 1. It is read at creation and again for
 * each new intent. Page changes update the status bar and the selected tab, while the use-car tab
 * posts takeCarShownEvent and calls finish, which here starts an activity through ActivityUtils
 * instead of closing this one. Key presses on the web page and activity results are passed on to
 * the fragments.
 */
package com.quarero.gac.passengercar.ui.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.main.mine.HomePageMineFragment;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppConstants;
import dalvenix.zensator.cc.core.utils.ViewTextUtils;

public class HomePageActivity extends TLDBaseActivity<MainContract2.MainPresenter> implements MainContract2.MainView {
    private Unbinder unbinder;

    /**
     * Created with the field, so the same fragment instances last as long as the activity and
     * receive the forwarded results and key events.
     */
    LoadErrorAnimationWebViewFragment webFragment = LoadErrorAnimationWebViewFragment.newInstanceWithUrl(AppConstants.getOperationMallUrl());
    HomePageMineFragment mineFragment = new HomePageMineFragment();

    @BindView(R.id.tv_home_use_car)
    TextView tvHomeUseCar;
    @BindView(R.id.tv_home_shop)
    TextView tvHomeShop;
    @BindView(R.id.tv_home_personal_center)
    TextView tvHomePersonalCenter;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;

    /**
     * Filled in setupViewPager; the adapter returns these same instances by position.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Set from intent extras in readIntent; start sets one of the two keys to true, and a missing
     * key reads as false.
     */
    private boolean showShopFlag;
    private boolean showPersonCenterFlag;
    private String pageName;

    /**
     * 读取上级Activity传来的Intent
     */
    private void readIntent() {
        // 获取intent对象
        Intent intent = getIntent();
        // 判断是否有Intent
        if (intent != null) {
            // Each call reads all three extras again; a missing page name selects page 1.
            pageName = intent.getStringExtra("pageName");
            showShopFlag = intent.getBooleanExtra("isShowShop", false);
            showPersonCenterFlag = intent.getBooleanExtra("isShowPersonCenter", false);
            handlePageName(pageName);
        }
    }

    /**
     * Runs before readIntent in onCreate, so the adapter is already set when handlePageName
     * selects a page.
     */
    private void setupViewPager() {
        fragments.add(webFragment);
        fragments.add(mineFragment);


        // Swiping is turned off, so pages change only through the tabs or the intent. A limit of 2
        // keeps both pages alive off screen.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setOffscreenPageLimit(2);
        updateTabIcons();
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                BarUtils.setStatusBarLightMode(mContext, true);
                if (position == 0) {
                    // In debug mode the tab texts are also restyled, but the selection itself is
                    // applied in both modes.
                    if (AppControl.debugMode) {
                        ViewTextUtils.setSelectedTabText(tvHomeShop, "摩捷商城");
                        ViewTextUtils.setNormalTabText(tvHomePersonalCenter, "个人中心");
                    }
                    BarUtils.setStatusBarLightMode(mContext, true);
                    selectShopOrPersonCenter(true, false);
                } else if (1 == position) {
                    if (AppControl.debugMode) {
                        ViewTextUtils.setSelectedTabText(tvHomePersonalCenter, "个人中心");
                        ViewTextUtils.setNormalTabText(tvHomeShop, "摩捷商城");
                    }
                    // The personal-centre page draws under a transparent status bar, while page 0
                    // keeps light-mode icons.
                    BarUtils.transparentStatusBar(mContext);
                    selectShopOrPersonCenter(false, true);
                }
            }
        });
    }

    /**
     * Does nothing once viewPager2 is null after unbind, and switches pages without animation.
     */
    private void selectPage(int index) {
        if (viewPager2 == null) {
            return;
        }
        viewPager2.setCurrentItem(index, false);
    }


    public static void start(Activity activity, String pageCode) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        // For example, pageCode "mobjeShopPage" sets isShowShop and any other code sets
        // isShowPersonCenter. REORDER_TO_FRONT brings an existing instance forward and delivers
        // the intent to onNewIntent, and the transition animation is turned off.
        intent.putExtra(StringUtils.equals(pageCode, "mobjeShopPage") ? "isShowShop" : "isShowPersonCenter", true);
        intent.putExtra("pageName", pageCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public void applyTabSelection(boolean useCar, boolean shop, boolean personalCenter) {
        tvHomeUseCar.setSelected(useCar);
        tvHomeShop.setSelected(shop);
        tvHomePersonalCenter.setSelected(personalCenter);
    }

    /**
     * Debug mode uses a separate set of top icons for the three tabs.
     */
    public void updateTabIcons() {
        if (AppControl.debugMode) {
            Drawable topDrawable = getResources().getDrawable(R.drawable.home_bottom_use_car_spring);
            tvHomeUseCar.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

            topDrawable = getResources().getDrawable(R.drawable.home_bottom_shop_spring);
            tvHomeShop.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

            topDrawable = getResources().getDrawable(R.drawable.home_bottom_person_spring);
            tvHomePersonalCenter.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        } else {
            Drawable topDrawable = getResources().getDrawable(R.drawable.home_bottom_use_car);
            tvHomeUseCar.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

            topDrawable = getResources().getDrawable(R.drawable.home_bottom_mobje_shop);
            tvHomeShop.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

            topDrawable = getResources().getDrawable(R.drawable.home_bottom_personal_center);
            tvHomePersonalCenter.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        }
    }

    /**
     * Overrides finish without calling super, so this method does not close the activity. It calls
     * ActivityUtils.startActivitySafely with a null second argument and suppresses the transition
     * animation.
     */
    @Override
    public void finish() {
        ActivityUtils.startActivitySafely(mContext, null);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both fragments, whichever one started the request.
        webFragment.onActivityResult(requestCode, resultCode, data);
        mineFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除半透明状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int option = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(option);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_home_page);
        // The unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        setupViewPager();
        readIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While page 0 is showing, the web fragment's onKeyDown result is returned as it is and
        // the activity's default key handling, such as for back, is skipped.
        Fragment fragment = fragments.get(viewPager2.getCurrentItem());
        if (fragment instanceof LoadErrorAnimationWebViewFragment) {
            return webFragment.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getTitleText() {
        return "首页-次主页";
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        overridePendingTransition(0, 0);
        /**
         * 通过检查 intent 的标志位是否包含 FLAG_ACTIVITY_REORDER_TO_FRONT，来确保只有在具有该标志位时才执行相应的逻辑。
         */
        if ((newIntent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0) {
            boolean taskRoot = isTaskRoot();
            if (!taskRoot) {
                Object object = getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager activityManager = (android.app.ActivityManager) object;
                activityManager.moveTaskToFront(getTaskId(),
                        android.app.ActivityManager.MOVE_TASK_NO_USER_ACTION);
            }
        }

        // 更新当前的 intent
        setIntent(newIntent);
        // 重新读取新的 intent 数据
        readIntent();
    }

    @Override
    public void initPresenter() {
        mPresenter = new MainPresenterImpl(this, mContext);
    }

    @OnClick({R.id.tv_home_use_car, R.id.tv_home_shop, R.id.tv_home_personal_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_use_car:
                // Notifies MainActivity through takeCarShownEvent, then calls the overridden
                // finish.
                MainActivity.takeCarShownEvent.setValue(true);
                finish();
                break;
            case R.id.tv_home_shop:
                selectPage(0);
                break;
            case R.id.tv_home_personal_center:
                selectPage(1);
                break;
            default:
                break;
        }
    }

    /**
     * 处理传来的参数
     *
     * @param pageCode
     */
    private void handlePageName(String pageCode) {
        // Any page code other than "mobjeShopPage", including null, selects the personal centre.
        selectPage(StringUtils.equals("mobjeShopPage", pageCode) ? 0 : 1);
    }

    public void selectShopOrPersonCenter(boolean isShopCenter, boolean isPersonCenter) {
        // The use-car tab is always deselected, since it has no page in this activity.
        applyTabSelection(false, isShopCenter, isPersonCenter);
    }
}
