/*
 * Single-threaded deque backed by a LinkedList; each mutator returns this so calls can be chained.
 */
package util.collection;

import collection.IDequeList;

import com.github.houbb.heaven.annotation.NotThreadSafe;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@NotThreadSafe
public class DequeList<T> implements IDequeList<T> {

    private LinkedList<T> items;

    public DequeList() {
        this.items = new LinkedList();
    }

    /**
     * Returns a view backed by the list, not a copy; structural changes made outside the view
     * invalidate it.
     */
    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return this.items.subList(fromIndex, toIndex);
    }

    @Override
    public IDequeList addFirst(T item) {
        this.items.addFirst(item);
        return this;
    }

    @Override
    public IDequeList addLast(T item) {
        this.items.addLast(item);
        return this;
    }

    /**
     * The result is a read-only view rather than a copy: later additions and removals show through
     * it, and writes through it throw UnsupportedOperationException.
     */
    @Override
    public List<T> asList() {
        return Collections.unmodifiableList(this.items);
    }

    /**
     * Like remove and set, this throws IndexOutOfBoundsException for an index outside 0 to size
     * minus 1.
     */
    @Override
    public T get(int index) {
        return this.items.get(index);
    }

    /**
     * getFirst and getLast, like removeFirst and removeLast, throw NoSuchElementException on an
     * empty deque.
     */
    @Override
    public T getFirst() {
        return this.items.getFirst();
    }

    @Override
    public T getLast() {
        return this.items.getLast();
    }

    @Override
    public IDequeList remove(int index) {
        this.items.remove(index);
        return this;
    }

    @Override
    public IDequeList removeFirst() {
        this.items.removeFirst();
        return this;
    }

    @Override
    public IDequeList removeLast() {
        this.items.removeLast();
        return this;
    }

    @Override
    public IDequeList set(int index, T item) {
        this.items.set(index, item);
        return this;
    }
}
