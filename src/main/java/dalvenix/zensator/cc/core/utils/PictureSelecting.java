/*
 * The two start methods record their request code and launch the camera or the gallery from the
 * context, which must be an Activity. handleImageResult matches the returned code against those
 * recorded codes to choose a source: the camera's "data" extra, or a stream decoded from the
 * picked URI. The bitmap is optionally scaled down, written as a JPEG at quality 90 to a
 * timestamp-named file in the cache dir, and then passed to the listener.
 */
package dalvenix.zensator.cc.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, and hands the picture over as a
 * JPEG file in the app's cache, with the request code it was asked with. The screen passes its
 * onActivityResult on to handleImageResult.
 */
public class PictureSelecting {

    public interface OnResultListener {
        void fileResult(File file, Integer type);
    }

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final OnResultListener listener;
    private final boolean compress;
    /**
     * -1 stays here until the matching start method runs, so an incoming code matches a source
     * only after that method has set it.
     */
    private int cameraRequest = -1;
    private int albumRequest = -1;

    public PictureSelecting(Context context, OnResultListener listener) {
        this(context, listener, false);
    }

    /** compress: scale the picture down to at most 1280 px on its longest side. */
    public PictureSelecting(Context context, OnResultListener listener, boolean compress) {
        this.context = context;
        this.listener = listener;
        this.compress = compress;
    }

    public void takePictures(int requestCode) {
        cameraRequest = requestCode;
        ((Activity) context).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public void openSystemAlbum(int requestCode) {
        albumRequest = requestCode;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void handleImageResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap bitmap = null;
            // The capture intent carries no output URI, so the picture comes back as the thumbnail
            // Bitmap in the "data" extra.
            if (requestCode == cameraRequest && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == albumRequest && data.getData() != null) {
                Uri uri = data.getData();
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            // This is reached when the code matches neither request, the extras or URI are
            // missing, or decoding failed; the listener is then not called.
            if (bitmap == null) {
                return;
            }
            if (compress) {
                bitmap = scaleDown(bitmap);
            }
            File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            listener.fileResult(file, requestCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        // For example, a 4000×3000 picture gives a scale of 1280/4000 = 0.32 and a result of
        // 1280×960, so the aspect ratio is kept and each side is rounded to whole pixels.
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
