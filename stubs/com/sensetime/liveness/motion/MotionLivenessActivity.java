// Stand-in for the SenseTime interactive liveness screen (the face verification SDK is not served):
// this environment has no camera and no liveness service, so the check ends at once as cancelled,
// with no result in ResultManager or ImageManager; the app then treats the face check as not done.
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.os.Bundle;

public class MotionLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
