/*
 * Pairs an iterator object with its next method as two fixed values; create is the only way to
 * build one, and the record never changes after that.
 */
package com.oracle.truffle.js.runtime.objects;

/**
 * An Iterator Record: the iterator object and its next method.
 */
public final class IteratorRecord {

    private final Object iterator;
    private final Object nextMethod;

    private IteratorRecord(Object iterator, Object nextMethod) {
        this.iterator = iterator;
        this.nextMethod = nextMethod;
    }

    public static IteratorRecord create(Object iterator, Object nextMethod) {
        return new IteratorRecord(iterator, nextMethod);
    }

    public Object getIterator() {
        return iterator;
    }

    public Object getNextMethod() {
        return nextMethod;
    }
}
