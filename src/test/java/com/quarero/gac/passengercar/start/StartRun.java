package com.quarero.gac.passengercar.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.quarero.gac.passengercar.AppControl;
import app.prefs.PrefStore;
import com.quarero.gac.passengercar.fragment.LoginSmsFragment;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.splash.GuideActivity;
import com.quarero.gac.passengercar.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: installs the app signed with the release certificate, points it at the
 * backend stand-in, opens the launch screen and follows each screen it starts, printing each
 * screen's class and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    /** Installs the package signed with build/signing/app-signing-cert.der and points the app at the stand-in. */
    public static void prepare() throws Exception {
        StandInAppBackend.use();
        if (System.getProperty("amap.location") == null) {
            System.setProperty("amap.location", "23.1291,113.2644");
        }
        Context context = RuntimeEnvironment.getApplication();
        // A device always has an http.agent and an ANDROID_ID; the JVM and Robolectric's settings start without them.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric Build/AP3A)");
        }
        // Robolectric's settings start without one.
        if (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4086");
        }
        // Location on, as a phone has it: its GPS and network providers on, and the app's location
        // permission allowed, as a person allows it when the app asks.
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A fresh process holds no located city yet; another test of the sandbox may have left one.
        PrefStore.setCachedCity("");
        PrefStore.setCityCode("");
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(Files.readAllBytes(Paths.get("build/signing/app-signing-cert.der")))};
    }

    /** Runs the main looper for the given time, in small steps so that background answers arrive. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Opens the screen an intent names. */
    public static Activity open(Intent intent) throws Exception {
        return controller(intent).get();
    }

    private static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  | " + text.replace('\n', ' '));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  DIALOG");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                System.out.println("  | " + text.replace('\n', ' '));
            }
        }
    }

    /** Does what a person does on the screens that wait for one. */
    public static void act(Activity activity) throws InterruptedException {
        if (activity instanceof GuideActivity) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  > tick the agreement, tap 同意");
                dialog.findViewById(R.id.iv_select).performClick();
                dialog.findViewById(R.id.tv_agree).performClick();
                run(500);
            }
            System.out.println("  > swipe to the last guide page, tap its start button");
            ViewPager pager = activity.findViewById(R.id.vp_guide);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            run(500);
            activity.findViewById(R.id.tv_guide_start).performClick();
        } else if (activity instanceof MainActivity && AppControl.getLoginUser() == null) {
            locate(activity);
            print(activity);
            System.out.println("  > tap 去登录");
            TextView prompt = activity.findViewById(R.id.to_login_text);
            Spanned text = (Spanned) prompt.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            links[0].onClick(prompt);
        } else if (activity instanceof LoginActivity) {
            System.out.println("  > tick the agreement, SMS tab, phone " + PHONE + ", get code, enter code, log in");
            ((CheckBox) activity.findViewById(R.id.cbAgreement)).setChecked(true);
            ViewPager pager = activity.findViewById(R.id.login_switch);
            pager.setCurrentItem(1);
            run(500);
            View page = ((LoginActivity) activity).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LoginSmsFragment).findFirst().get().getView();
            ((EditText) page.findViewById(R.id.account_telphone)).setText(PHONE);
            page.findViewById(R.id.btn_login_get_code).performClick();
            run(1500);
            ((EditText) page.findViewById(R.id.et_login_code)).setText(CODE);
            run(500);
            // The screen's own login button, not the one on the password page beside it.
            outside(activity.getWindow().getDecorView(), pager, R.id.btn_login_submit).performClick();
            run(1500);
        }
    }

    /** On the main screen: taps the locate button and 确定 on the location hint that it shows. */
    public static void locate(Activity main) throws InterruptedException {
        System.out.println("  > tap the locate button, 确定 on the location hint");
        main.findViewById(R.id.fab_location).performClick();
        run(500);
        Dialog hint = ShadowDialog.getLatestDialog();
        if (hint != null && hint.isShowing()) {
            hint.findViewById(R.id.tv_submit).performClick();
        }
        run(2000);
    }

    /** The view with the given id that does not lie inside the given view. */
    private static View outside(View view, View skip, int id) {
        if (view == skip) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outside(((ViewGroup) view).getChildAt(i), skip, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The account the stand-in answers for (stubs/backend/data/tsl/api/app/enrollee/user/login-captcha.json). */
    static final String PHONE = "13800138000";
    static final String CODE = "123456";

    @Test
    public void start() throws Exception {
        prepare();
        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        stack.add(Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup());
        Activity activity = stack.get(0).get();
        print(activity);
        for (int step = 0; step < 10; step++) {
            run(3000);
            act(activity);
            run(1000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null && activity.isFinishing() && stack.size() > 1) {
                // Back to the screen below, as the system does when the top one finishes.
                stack.remove(stack.size() - 1).pause().stop().destroy();
                activity = stack.get(stack.size() - 1).restart().resume().get();
                System.out.println("BACK TO " + activity.getClass().getName());
                continue;
            }
            if (next == null) {
                print(activity);
                if (ShadowToast.getTextOfLatestToast() != null) {
                    System.out.println("  TOAST " + ShadowToast.getTextOfLatestToast());
                }
                System.out.println("  (stays; finishing=" + activity.isFinishing() + ")");
                break;
            }
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (activity.isFinishing()) {
                stack.remove(stack.size() - 1);
                top.pause().stop().destroy();
            } else {
                top.pause().stop();
            }
            stack.add(controller(next));
            activity = stack.get(stack.size() - 1).get();
            print(activity);
        }
    }
}
