/*
 * Robolectric test of DialogFactory.showDialog. It reads the returned AlertDialog's views by
 * resource id, clicks one button, and checks which callback side was recorded and that the dialog
 * closed.
 */
package dalvenix.zensator.cc.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFactory's two-button alert: texts in place, each button calls its side of the callback
 * and closes the dialog; no right text gives a single-button dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    private Activity activity;
    /**
     * JUnit makes a new test instance for each method, so each test starts with an empty list;
     * entries are appended in call order.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogFactory.DialogCallback callback = new DialogFactory.DialogCallback() {
        @Override
        public void left() {
            calls.add("left");
        }

        @Override
        public void right() {
            calls.add("right");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rightButtonCallsRightAndDismisses() {
        // The empty string after the content is expected to hide tv_des_two; 再想想 and 确定 are the
        // left and right button texts.
        AlertDialog dialog = new DialogFactory().showDialog(activity, "温馨提示", "确认取消订单？", "",
                "再想想", "确定", callback);
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView submit = dialog.findViewById(R.id.tv_submit);
        assertEquals("温馨提示", title.getText().toString());
        assertEquals("确定", submit.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_des_two).getVisibility());

        submit.performClick();

        assertEquals(1, calls.size());
        assertEquals("right", calls.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutRightTextOnlyTheLeftButtonShows() {
        AlertDialog dialog = new DialogFactory().showDialog(activity, "提示", "您的退款申请已提交", "", "我知道了", "",
                callback);
        // With the right text empty, both the right button and the divider beside it are expected
        // to be GONE while the dialog stays open.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.line_vertical).getVisibility());
        assertTrue(dialog.isShowing());

        // tv_scan_des is the left button, as the left() call it triggers shows; one click both
        // calls back and dismisses.
        dialog.findViewById(R.id.tv_scan_des).performClick();

        assertEquals("left", calls.get(0));
        assertFalse(dialog.isShowing());
    }
}
