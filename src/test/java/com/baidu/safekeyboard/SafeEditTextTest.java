/*
 * Types into a SafeEditText, saves its state and restores it into fresh instances. The content
 * comes back on the first restore only, and a second restore from the same saved state is empty.
 */
package com.baidu.safekeyboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeEditTextTest {

    @Test
    public void typedTextSurvivesOneRestoreOnly() {
        Application app = RuntimeEnvironment.getApplication();
        SafeEditText edit = new SafeEditText(app);
        edit.input(0, 'a', "a");
        edit.input(0, 'b', "b");
        // A negative key code with null text removes the last character: "ab" becomes "a", and
        // then '7' makes "a7".
        edit.input(0, -5, null);
        edit.input(0, '7', "7");
        assertEquals("a7", edit.getContent());

        Parcelable state = edit.onSaveInstanceState();
        // The original is destroyed before the restore, so the saved state must still carry the
        // content after its source is gone.
        edit.destroy();
        SafeEditText restored = new SafeEditText(app);
        restored.onRestoreInstanceState(state);
        assertEquals("a7", restored.getContent());

        // the pointer was handed over once: a second restore starts empty
        SafeEditText again = new SafeEditText(app);
        again.onRestoreInstanceState(state);
        assertEquals("", again.getContent());
    }
}
