/*
 * An empty public class in PlaceBook; it declares no members at all.
 */
package PlaceBook;

public class nearest {
}
