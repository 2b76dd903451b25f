/*
 * Keeps object elements in a JSDynamicObject[] whose default null slots are the holes, so
 * newStorage needs no fill.
 */
package com.oracle.truffle.js.runtime.array.dyn;

import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * Storage of JavaScript object elements; a hole is null.
 */
public abstract class AbstractJSObjectArray extends AbstractWritableArray {

    protected AbstractJSObjectArray() {
    }

    @Override
    public AbstractWritableArray toHoles() {
        return HolesJSObjectArray.INSTANCE;
    }

    @Override
    public AbstractWritableArray generalize(Object value) {
        // Any other value, numbers included, goes straight to the object kind, never to an int or
        // double kind.
        return isHolesType() ? HolesObjectArray.INSTANCE : ObjectArray.INSTANCE;
    }

    @Override
    public boolean canStore(Object value) {
        // Null fails instanceof, so null is never stored as a value; it only ever marks a hole.
        return value instanceof JSDynamicObject;
    }

    @Override
    protected Object newStorage(int capacity) {
        return new JSDynamicObject[capacity];
    }

    @Override
    protected int capacity(Object storage) {
        return ((JSDynamicObject[]) storage).length;
    }

    @Override
    protected Object read(Object storage, int index) {
        return ((JSDynamicObject[]) storage)[index];
    }

    @Override
    protected void write(Object storage, int index, Object value) {
        ((JSDynamicObject[]) storage)[index] = (JSDynamicObject) value;
    }
}
