/*
 * Holds an image's integer type and path, both given at construction, plus a fileKey that stays
 * null until setFileKey is called.
 */
package com.quarero.gac.passengercar.bean;

public class ImageEntity {
    private int type;
    private String path;
    private String fileKey;

    /**
     * There is no no-argument constructor, so every instance starts with a type and a path.
     */
    public ImageEntity(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
