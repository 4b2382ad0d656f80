/*
 * An empty public class of the PlaceBook package, with no members.
 */
package PlaceBook;

public class Place {
}
