/*
 * Builds the login screen's tab strip and a two-page ViewPager inside a Robolectric activity,
 * binds them, and checks that each title's text colour follows the pager's current page. The
 * indicator and pager sit in a root given fixed sizes before binding. The navigator adapter
 * supplies two colour-transition titles and a line indicator. ViewPagerHelper.bind then forwards
 * page changes to the indicator, so moving the pager is the only input the test gives. titleColor
 * reads the result back from the navigator's views rather than from the adapter.
 */
package cc.zensator.indicator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cc.zensator.indicator.buildins.commonnavigator.CommonNavigator;
import cc.zensator.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cc.zensator.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cc.zensator.indicator.buildins.commonnavigator.abs.NavigatorAdapter;
import cc.zensator.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cc.zensator.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The login screen's two tabs (password / SMS) as LoginActivity builds them: the tab of the
 * pager's current page takes the selected colour, the other the normal one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTabIndicatorTest {

    /**
     * The same parsed ARGB ints configure the titles and serve as the expected values, so the
     * assertions compare exact integers.
     */
    private static final int NORMAL = Color.parseColor("#7D7D7D");
    private static final int SELECTED = Color.parseColor("#2d9efc");

    @Test
    public void selectedTabFollowsThePager() {
        // setup() takes the activity through to resumed, so the content view set below is attached
        // to a window and can be laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MagicIndicator indicator = new MagicIndicator(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        // Fixed sizes of 400 by 60 and 400 by 400 give both views real dimensions for the
        // navigator and the pager to work with.
        root.addView(indicator, new LinearLayout.LayoutParams(400, 60));
        root.addView(pager, new LinearLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        pager.setAdapter(new TwoPages());

        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(index == 0 ? "密码登录" : "验证码登录");
                title.setNormalColor(NORMAL);
                title.setSelectedColor(SELECTED);
                return title;
            }

            @Override
            public IPagerIndicator createIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setColors(SELECTED);
                line.setMode(1);
                line.setLineHeight(5);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // Binding comes after setNavigator, so page events reach a navigator that already holds
        // its titles; without it, setCurrentItem would leave the colours unchanged.
        ViewPagerHelper.bind(indicator, pager);

        // No page change has happened yet: page 0 is current at bind time and its title already
        // has the selected colour.
        assertEquals(SELECTED, titleColor(navigator, 0));
        assertEquals(NORMAL, titleColor(navigator, 1));

        // Passing false jumps straight to page 1 without a smooth scroll, so the colour swap is
        // checked right away.
        pager.setCurrentItem(1, false);

        assertEquals(NORMAL, titleColor(navigator, 0));
        assertEquals(SELECTED, titleColor(navigator, 1));
    }

    /**
     * Treats the navigator's first child as the container of the titles in adapter order, so index
     * 0 is the first title. The title is read as a TextView for its current text colour.
     */
    private static int titleColor(CommonNavigator navigator, int index) {
        ViewGroup titles = (ViewGroup) navigator.getChildAt(0);
        return ((TextView) titles.getChildAt(index)).getCurrentTextColor();
    }

    /**
     * Each page is an empty View that is added to the container and used as its own key, which is
     * why isViewFromObject compares identity.
     */
    private static class TwoPages extends PagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
