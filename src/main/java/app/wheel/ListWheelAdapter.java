package app.wheel;

import java.util.List;

/**
 * The simple List wheel adapter of generic type
 *
 * @param <T> the element type
 */
public
class ListWheelAdapter<T> implements WheelAdapter {

    /**
     * The default visible items count
     */
    public static final int DEFAULT_VISIBLE_COUNT = 4;

    // items
    private List<T> items;

    // visible items
    private int visibleItems;

    /**
     * Constructor
     *
     * @param items the items
     */
    public ListWheelAdapter(List<T> items) {
        this(items, DEFAULT_VISIBLE_COUNT);
    }

    /**
     * Constructor
     *
     * @param items        the items
     * @param visibleItems the visible items length
     */
    public ListWheelAdapter(List<T> items, int visibleItems) {

        // The list is kept as given, so later changes to it show up in the wheel.
        this.items = items;
        this.visibleItems = visibleItems;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index returns an empty string instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Matches with equals and returns the first match, or -1 if the item is absent.
     */
    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }



}
