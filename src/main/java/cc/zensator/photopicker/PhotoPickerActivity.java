/*
 * On start it either shows a two-item chooser (camera or album) or goes straight to the album,
 * depending on the EXTRA_SHOW_CAMERA extra, which defaults to true. The camera path first checks
 * for or requests the camera permission. All picture results pass to PictureSelecting, which calls
 * back onPicked with the file; onPicked sets RESULT_OK and finishes, otherwise the screen finishes
 * with no result set.
 */
package cc.zensator.photopicker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

import dalvenix.zensator.cc.core.utils.PictureSelecting;

/**
 * The picker screen: takes a photo with the camera (when offered) or picks one from the system
 * album through PictureSelecting, and finishes with the picture's file path under
 * PhotoPicker.KEY_SELECTED_PHOTOS. Backing out finishes with RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private PictureSelecting pictureSelecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback ignores the type argument and uses only the file.
        pictureSelecting = new PictureSelecting(this, (file, type) -> onPicked(file));
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true)) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                        // Index 0 is the first item, the camera; any other index opens the album.
                        if (which == 0) {
                            openCamera();
                        } else {
                            pictureSelecting.openSystemAlbum(REQUEST_ALBUM);
                        }
                    })
                    .setOnCancelListener(dialog -> finish())
                    .show();
        } else {
            pictureSelecting.openSystemAlbum(REQUEST_ALBUM);
        }
    }

    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            pictureSelecting.takePictures(REQUEST_CAMERA);
        } else {
            // REQUEST_CAMERA serves both as this permission request code and as the activity
            // request code for taking the picture.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result, as when the request is interrupted, finishes the screen
        // without a result. requestCode is not checked, and this is the only permission request
        // made here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pictureSelecting.takePictures(REQUEST_CAMERA);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pictureSelecting.handleImageResult(requestCode, resultCode, data);
        // Nothing picked: onPicked was not called, so the caller gets RESULT_CANCELED.
        if (!isFinishing()) {
            finish();
        }
    }

    private void onPicked(File file) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(file.getPath());
        // setResult comes before finish so that the caller receives RESULT_OK together with the
        // list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        finish();
    }
}
