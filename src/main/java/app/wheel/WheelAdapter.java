package app.wheel;

/**
 * The items a wheel picker shows.
 */
public interface WheelAdapter {

    /** The item at index. */
    Object getItem(int index);

    int getCount();

    /** Index of the item, or -1. */
    int indexOf(Object o);
}
