// Stand-in for the PictureSelector library (io.github.lucksiege:pictureselector, not served):
// a plain stand-in for the camera and the gallery. This environment has neither, so a request
// ends as the user backing out of the picker: the listener's onCancel.
package com.luck.picture.lib.basic;

import android.app.Activity;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public Model openGallery(int mimeType) {
        return new Model(activity);
    }

    public Model openCamera(int mimeType) {
        return new Model(activity);
    }

    public static final class Model {
        private final Activity activity;

        Model(Activity activity) {
            this.activity = activity;
        }

        public Model setSelectionMode(int mode) {
            return this;
        }

        public Model isDisplayCamera(boolean display) {
            return this;
        }

        public Model setImageEngine(ImageEngine engine) {
            return this;
        }

        public Model setCropEngine(CropFileEngine engine) {
            return this;
        }

        public Model setCompressEngine(CompressFileEngine engine) {
            return this;
        }

        /** No camera or gallery here: the request is answered as cancelled, on the UI thread. */
        public void forResult(OnResultCallbackListener<LocalMedia> listener) {
            if (listener != null) {
                activity.runOnUiThread(listener::onCancel);
            }
        }
    }
}
