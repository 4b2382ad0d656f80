// Stand-in for the PictureSelector library (not served): one chosen picture and its compressed
// copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The compressed copy where there is one, else the chosen picture. */
    public String getAvailablePath() {
        return compressPath != null ? compressPath : path;
    }
}
