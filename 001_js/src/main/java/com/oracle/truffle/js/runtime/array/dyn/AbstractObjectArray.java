/*
 * The widest writable kind holds every value in an Object[], so an array ends up here when no
 * narrower kind can hold one of its elements.
 */
package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Storage of elements of any kind; a hole is null.
 */
public abstract class AbstractObjectArray extends AbstractWritableArray {

    protected AbstractObjectArray() {
    }

    @Override
    public AbstractWritableArray toHoles() {
        return HolesObjectArray.INSTANCE;
    }

    @Override
    public AbstractWritableArray generalize(Object value) {
        // setElement and convert call this only when canStore fails, which never happens for this
        // kind.
        return this;
    }

    @Override
    public boolean canStore(Object value) {
        return true;
    }

    @Override
    protected Object newStorage(int capacity) {
        return new Object[capacity];
    }

    @Override
    protected int capacity(Object storage) {
        return ((Object[]) storage).length;
    }

    @Override
    protected Object read(Object storage, int index) {
        return ((Object[]) storage)[index];
    }

    @Override
    protected void write(Object storage, int index, Object value) {
        ((Object[]) storage)[index] = value;
    }
}
