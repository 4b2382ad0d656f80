/*
 * Robolectric test that shows a ListDialog over three map names, finds its ListView in the
 * window's tree and simulates a tap on one row.
 */
package dalvenix.zensator.cc.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The item sheet as NavigationUtils uses it: a tap on an item reaches the listener with its
 * position, and the listener closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDialogTest {

    /**
     * Depth-first search for the first ListView under view; gives null when there is none, and the
     * test then fails with a NullPointerException.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = listIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void itemTapReachesTheListenerWithItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] items = {"高德地图", "百度地图", "腾讯地图"};
        List<String> chosen = new ArrayList<>();
        ListDialog dialog = new ListDialog(activity, items, null);
        dialog.setTitleVisible(false);
        // The listener dismisses first and then maps position back to items, so position must
        // index the same array the dialog was built with.
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            chosen.add(items[position]);
        });
        dialog.show();

        ListView list = listIn(dialog.getWindow().getDecorView());
        // The adapter must offer one row per item, three here.
        assertEquals(3, list.getAdapter().getCount());
        // performItemClick with no row view still calls the listener. Position 1 gives items[1],
        // which is 百度地图.
        list.performItemClick(null, 1, 1);

        assertEquals(1, chosen.size());
        assertEquals("百度地图", chosen.get(0));
        assertFalse(dialog.isShowing());
    }
}
