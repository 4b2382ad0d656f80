package cc.zensator.indicator.buildins.commonnavigator.titles.badge;

/**
 * The edge of a title (or of its content) that a badge is placed against.
 */
public enum BadgeAnchor {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM,
    CENTER_X,
    CENTER_Y
}
