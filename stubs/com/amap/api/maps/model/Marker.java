// Stand-in for the AMap SDK (not served): a marker the map keeps until it is removed.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private static int nextId = 1;

    private final String id;
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;
    private boolean visible;
    private boolean clickable = true;
    private boolean infoWindowShown;
    private boolean removed;
    private Object object;
    private Integer pixelX;
    private Integer pixelY;

    /**
     * Anchor, alpha, draggable and the info-window switch from the options are not copied into the
     * marker here, while AMap draws the icon at its anchor with that alpha and lets a draggable
     * marker be dragged.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        synchronized (Marker.class) {
            this.id = "Marker" + nextId++;
        }
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixelX = null;
        this.pixelY = null;
    }

    /** Pins the marker to a screen position; getPosition keeps the last geographic one. */
    public void setPositionByPixels(int x, int y) {
        this.pixelX = x;
        this.pixelY = y;
    }

    public boolean isPositionByPixels() {
        return pixelX != null;
    }

    public int getPixelX() {
        return pixelX == null ? 0 : pixelX;
    }

    public int getPixelY() {
        return pixelY == null ? 0 : pixelY;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /** Puts the marker above all others. */
    public void setToTop() {
        float top = zIndex;
        if (owner != null) {
            synchronized (owner) {
                for (Marker marker : owner) {
                    top = Math.max(top, marker.zIndex);
                }
            }
        }
        zIndex = top + 1;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Only a flag is set in this stub and no window is drawn, unlike AMap, which shows the
     * marker's info window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        if (owner != null) {
            synchronized (owner) {
                owner.remove(this);
            }
        }
    }

    public void destroy() {
        remove();
        object = null;
    }
}
