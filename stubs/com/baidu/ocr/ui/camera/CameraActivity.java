// Stand-in for the Baidu OCR camera screen (com.baidu.ocr.ui.camera, not served). There is no
// camera or card recogniser here, so it closes at once with RESULT_CANCELED: no photo is written to
// the output file and nothing is recognised. The extra keys and content types are the ones the
// app's presenters put in.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
