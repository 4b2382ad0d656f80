/*
 * Holds one path; the field is public, so it can be read or written directly as well as through
 * the accessors.
 */
package com.quarero.gac.passengercar.bean;

public class ImageItem {
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
