package app.wheel;

/**
 * The simple Range wheel adapter
 */
public
class RangeWheelAdapter implements WheelAdapter {

    /**
     * The default min value
     */
    private static final int DEFAULT_SOCKET = 0;

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX = 9;

    // range
    private int minValue;
    private int maxValue;

    /**
     * Default constructor
     */
    public RangeWheelAdapter() {
        this(DEFAULT_SOCKET, DEFAULT_MAX);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public RangeWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getCount()) {
            return minValue + index;
        }
        // An out-of-range index returns 0 instead of throwing.
        return 0;
    }

    @Override
    public int getCount() {
        // The range is inclusive: 0 to 9 gives 10. If min is greater than max the count drops to
        // zero or below, so getItem always returns 0.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // A value outside the range gives an index outside the wheel, for example 15 gives 15
            // when min is 0. Null or a non-Integer gives -1.
            return (Integer) o - minValue;
        } catch (Exception e) {
        }
        return -1;
    }
}
