package com.oracle.truffle.js.runtime.objects;

/**
 * An Iterator Record: the iterator object, its next method, and whether it is done.
 */
public final class IteratorRecord {

    private final Object iterator;
    private final Object nextMethod;
    private boolean done;

    private IteratorRecord(Object iterator, Object nextMethod) {
        this.iterator = iterator;
        this.nextMethod = nextMethod;
    }

    /** A record that is not done. */
    public static IteratorRecord create(Object iterator, Object nextMethod) {
        return new IteratorRecord(iterator, nextMethod);
    }

    public Object getIterator() {
        return iterator;
    }

    public Object getNextMethod() {
        return nextMethod;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
