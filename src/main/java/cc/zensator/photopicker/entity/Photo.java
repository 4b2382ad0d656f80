/*
 * A picture's media id and path, where equality and hash depend on the path alone.
 */
package cc.zensator.photopicker.entity;

/**
 * A picture on the device: its media id and file path.
 */
public class Photo {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        // Two photos with the same path are equal even with different ids; a null path equals only
        // the same instance.
        return path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
