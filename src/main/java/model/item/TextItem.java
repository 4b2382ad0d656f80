package model.item;

/**
 * Base type of the small value items that the app posts as events and shows in lists.
 */
public class TextItem {
}
