// Stand-in for the RxPermissions library (com.github.tbruyelle:rxpermissions, not served):
// asks the system for the permissions that are not granted yet and, once the person has answered,
// emits the grant state it reads from the platform, one Boolean for request(), one Permission per
// name for requestEach*.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Context context;

    /**
     * Takes any Context, which the library's constructors do not; when the Context is not an
     * Activity, nothing is asked and missing permissions come back as not granted.
     */
    public RxPermissions(Context context) {
        this.context = context;
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions not granted yet; emits once the person has answered (at once if none is missing). */
    private Observable<Object> askMissing(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || !(context instanceof Activity)) {
            return Observable.just(missing);
        }
        android.app.FragmentManager fragments = ((Activity) context).getFragmentManager();
        Answers answers = (Answers) fragments.findFragmentByTag(Answers.TAG);
        if (answers == null) {
            answers = new Answers();
            fragments.beginTransaction().add(answers, Answers.TAG).commitAllowingStateLoss();
            fragments.executePendingTransactions();
        }
        PublishSubject<Object> answer = PublishSubject.create();
        answers.waiting.add(answer);
        answers.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return answer.take(1);
    }

    /** The headless fragment that the system's answer to a request comes to, as in the library. */
    public static class Answers extends android.app.Fragment {
        static final String TAG = "RxPermissions";
        final List<PublishSubject<Object>> waiting = new ArrayList<>();

        /**
         * Neither checks the request code nor reads the results the system passes in. It wakes
         * every waiting request, and each one then reads the grant state back from the platform.
         * The library keeps one subject per permission and fills it from these results.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<PublishSubject<Object>> answered = new ArrayList<>(waiting);
            waiting.clear();
            for (PublishSubject<Object> answer : answered) {
                answer.onNext(requestCode);
            }
        }
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> askMissing(permissions)).map(answered -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    return false;
                }
            }
            return true;
        });
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> askMissing(permissions)).flatMap(answered -> {
            List<Permission> result = new ArrayList<>();
            for (String permission : permissions) {
                result.add(new Permission(permission, isGranted(permission), context instanceof Activity
                        && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)));
            }
            return Observable.fromIterable(result);
        });
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : list) {
                names.append(names.length() > 0 ? ", " : "").append(permission.name);
                granted &= permission.granted;
                rationale |= permission.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        }).toObservable();
    }
}
