/*
 * Hands ShowImagesAdapter2 two ready-made views and two titles, then shows them in a ViewPager
 * inside a real activity. It checks that the pager holds the very view objects given, that titles
 * are looked up by position, and that tapping a page reports its index to the image click
 * listener.
 */
package com.quarero.gac.passengercar.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowImagesAdapter2Test {

    @Test
    public void pagesAreTheGivenViewsAndATapReportsItsPage() {
        List<View> pages = Arrays.asList(new ImageView(RuntimeEnvironment.getApplication()),
                new ImageView(RuntimeEnvironment.getApplication()));
        ShowImagesAdapter2 adapter = new ShowImagesAdapter2(pages, Arrays.asList("门口", "车位"));
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnImageClickListener((view, position) -> tapped.add(position));
        // The pager goes into a started activity's content view so that measuring and laying it
        // out makes it instantiate its pages.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);

        // Page 1 is added although page 0 is the current one, because ViewPager's default
        // off-screen limit of one keeps the neighbouring page attached too.
        assertEquals(pager, pages.get(1).getParent());
        assertEquals("车位", adapter.getPageTitle(1));
        pages.get(1).performClick();
        assertEquals(Arrays.asList(1), tapped);
    }
}
