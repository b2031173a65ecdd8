/*
 * Forwards to a wrapped iterator, casts each element to String and refuses removal. The public
 * iterator field must be set before use, or each call fails with a NullPointerException.
 */
package analytics;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public Iterator iterator;

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // A non-String element fails here with ClassCastException.
        return (String)this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
