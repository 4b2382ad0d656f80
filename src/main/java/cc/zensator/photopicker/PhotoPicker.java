package cc.zensator.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the photo picker screen. The picked picture's file path comes back to the caller's
 * onActivityResult as a one-item string list under KEY_SELECTED_PHOTOS.
 */
public class PhotoPicker {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private boolean showCamera = true;

        /** The picker hands back one photo per pick; callers ask for 1. */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            return this;
        }

        /** true also offers taking a new photo with the camera, besides the album. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /** The system album lists GIFs among the other images. */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        /** There is no preview step: a picked photo is returned at once. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
