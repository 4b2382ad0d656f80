/*
 * A list of objects that also exposes its contents through getItems.
 */
package provider;

import java.util.List;

public interface ItemList extends List<Object> {
    List<Object> getItems();
}
