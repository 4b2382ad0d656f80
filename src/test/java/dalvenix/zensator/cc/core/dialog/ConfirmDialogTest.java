/*
 * Robolectric test that builds the app's confirm dialogs on a freshly set-up activity, finds their
 * buttons by visible text in the window's view tree, clicks them, and checks which listeners ran,
 * in what order, and whether the dialog is still showing. Every lookup goes through shown, so an
 * expected text that is hidden or absent makes the test fail with a NullPointerException.
 */
package dalvenix.zensator.cc.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The logout prompt as TLDBaseActivity builds it: title, text, two buttons, listeners set after
 * show(); each button runs its own listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs built on it can
        // be shown.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The visible TextView showing exactly this text, or null. */
    private static TextView shown(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside a GONE or INVISIBLE
        // container is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text only; the search is depth-first in child order and returns the
        // first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void buttonsRunTheirOwnListeners() {
        List<String> taps = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("温馨提示");
        dialog.setContentText("当前登录已过期，请重新登录").setButtonTexts("取消", "确定").show();
        // Only the confirm listener dismisses, so after the cancel tap the dialog must still be
        // open, which shows the button itself did not close it.
        dialog.setOnButtonClickListeners(() -> taps.add("cancel"), () -> {
            taps.add("login");
            dialog.dismiss();
        });

        View root = dialog.getWindow().getDecorView();
        assertNotNull(shown(root, "温馨提示"));
        assertNotNull(shown(root, "当前登录已过期，请重新登录"));

        shown(root, "取消").performClick();
        assertTrue(dialog.isShowing());
        shown(root, "确定").performClick();

        assertEquals(2, taps.size());
        assertEquals("cancel", taps.get(0));
        assertEquals("login", taps.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonWithoutListenerClosesTheDialog() {
        SingleButtonDialog dialog = new SingleButtonDialog(activity);
        dialog.content("您当前已有正在进行中的订单，暂时不能用车");
        dialog.show();

        // No listener was set, so the close has to come from the button's own handling; the test
        // also expects the button text 确定 without setting it.
        shown(dialog.getWindow().getDecorView(), "确定").performClick();

        assertFalse(dialog.isShowing());
    }
}
