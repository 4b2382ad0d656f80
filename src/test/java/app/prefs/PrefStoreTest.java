package app.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy-agreement flag the start screens check: off until agreed, kept in storage once set,
 * and gone again when the session is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefStoreTest {

    @Test
    public void agreementFlagIsStoredAndClearedWithTheSession() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(PrefStore.isAgreement(context));

        PrefStore.setAgreement(context, true);
        assertTrue(PrefStore.isAgreement(context));

        PrefStore.clearSession(context);
        assertFalse(PrefStore.isAgreement(context));
    }
}
