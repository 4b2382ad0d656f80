package com.quarero.gac.passengercar.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;

import org.junit.rules.ExternalResource;

/**
 * The backend stand-in for an account screen's test and, when asked, the user the login screen
 * leaves signed in (its token, and unless told otherwise the profile the stand-in answers); signed
 * out after the test.
 */
public class AccountTestUser extends ExternalResource {

    private final boolean signedIn;
    private final boolean withProfile;

    public AccountTestUser(boolean signedIn) {
        this(signedIn, signedIn);
    }

    public AccountTestUser(boolean signedIn, boolean withProfile) {
        this.signedIn = signedIn;
        this.withProfile = withProfile;
    }

    @Override
    protected void before() throws Exception {
        StandInAppBackend.use();
        if (signedIn) {
            User user = new User();
            user.setAid("10001");
            user.setToken("token-10001");
            AppControl.setCurrentUser(user);
            AppControl.setCurrentUserInfo(withProfile ? AppControl.getApiService().getUserInfo().blockingFirst().getData() : null);
        }
    }

    @Override
    protected void after() {
        // The answers that the test's screens set off come in while the user is still signed in.
        StandInAppBackend.settle();
        AppControl.clearUserData();
        tap(null);
    }

    /** A tap by a person, some time after the one before (none for null). */
    public static void tap(View view) {
        StandInAppBackend.allowClicks();
        if (view != null) {
            view.performClick();
        }
    }

    /** The first view under root that shows the text (a dialog's button, say). */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
