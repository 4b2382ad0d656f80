// Stand-in for the Megvii ID-card scanner screen (not served). There is no camera scanner here,
// so it closes at once with RESULT_CANCELED and hands back no image.
package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
