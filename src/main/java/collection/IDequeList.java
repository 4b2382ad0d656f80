package collection;

import java.util.List;

/**
 * A list used as a double-ended queue: add and remove at both ends, read and replace by index.
 */
public interface IDequeList<T> {

    List<T> subList(int fromIndex, int toIndex);

    IDequeList addFirst(T item);

    IDequeList addLast(T item);

    List<T> asList();

    T get(int index);

    T getFirst();

    T getLast();

    IDequeList remove(int index);

    IDequeList removeFirst();

    IDequeList removeLast();

    IDequeList set(int index, T item);
}
