package com.sensetime.liveness.motion;

import java.util.List;

public class ImageManager {

    /**
     * Images captured by the last liveness detection; null until the first set call.
     */
    private List<byte[]> imageResult;

    public List<byte[]> getImageResult() {
        return imageResult;
    }

    public void setImageResult(List<byte[]> imageResult) {
        this.imageResult = imageResult;
    }

    private ImageManager() {

    }

    public static ImageManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        private static final ImageManager INSTANCE = new ImageManager();
    }
}
