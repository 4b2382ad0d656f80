/*
 * On first creation it makes an empty JPEG file in the cache directory and starts the camera with
 * that file as the output; after a recreation it only restores the path from saved state. The
 * single result then decides the outcome. A non-empty file is returned as is; otherwise the
 * thumbnail bitmap is written into the file; with neither, the activity finishes as cancelled.
 */
package com.quarero.gac.passengercar.ui.main.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes one car-condition photo with the device camera and returns its file path under
 * "carReportPicPath"; "carReportPicType" (1 to 4) names the shot and its file. The camera writes
 * the full picture into that file; a camera that hands back only its thumbnail gets that saved.
 */
public class CarCameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private int picType;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to type 1.
        picType = getIntent().getIntExtra("carReportPicType", 1);
        if (savedInstanceState == null) {
            // For type 2 the name is car_report_2_, then the current milliseconds, then .jpg, so
            // each shot gets its own file.
            file = new File(getCacheDir(), "car_report_" + picType + "_" + System.currentTimeMillis() + ".jpg");
            // The file exists but is empty before the camera runs, so a length of 0 later means
            // the camera wrote nothing into it.
            FileUtils.createOrExistsFile(file);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file)), REQUEST_CAPTURE);
        } else {
            // The path saved in onSaveInstanceState is reused, so the camera is not started a
            // second time after a recreation.
            file = new File(savedInstanceState.getString("carReportPicPath"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("carReportPicPath", file.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; a length above 0 means the camera stored the full picture.
        if (resultCode == RESULT_OK && file.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("carReportPicPath", file.getPath()));
            finish();
            return;
        }
        // Cameras that ignore EXTRA_OUTPUT put a small bitmap under the "data" extra instead.
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Overwrites the empty file with the thumbnail as a JPEG at quality 90; a failed write
        // returns cancelled instead.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("carReportPicPath", file.getPath()));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
