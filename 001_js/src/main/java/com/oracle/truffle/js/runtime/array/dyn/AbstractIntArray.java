/*
 * Keeps elements in an int[] and reserves Integer.MIN_VALUE as the hole. A value this kind refuses
 * makes AbstractWritableArray move the elements into a double or object kind.
 */
package com.oracle.truffle.js.runtime.array.dyn;

import java.util.Arrays;

/**
 * Storage of int elements. A hole is the int {@link #HOLE}, so an array with holes cannot hold that
 * value.
 */
public abstract class AbstractIntArray extends AbstractWritableArray {

    public static final int HOLE = Integer.MIN_VALUE;

    protected AbstractIntArray() {
    }

    @Override
    public AbstractWritableArray toHoles() {
        return HolesIntArray.INSTANCE;
    }

    @Override
    public AbstractWritableArray generalize(Object value) {
        // An Integer only gets here as the hole value in a holes kind. For example, MIN_VALUE
        // written to HolesIntArray moves the array to HolesDoubleArray, where it is stored as
        // -2.147483648E9.
        if (value instanceof Integer || value instanceof Double) {
            return isHolesType() ? HolesDoubleArray.INSTANCE : DoubleArray.INSTANCE;
        }
        return isHolesType() ? HolesObjectArray.INSTANCE : ObjectArray.INSTANCE;
    }

    @Override
    public boolean canStore(Object value) {
        return value instanceof Integer i && (!isHolesType() || i != HOLE);
    }

    @Override
    protected Object newStorage(int capacity) {
        int[] storage = new int[capacity];
        Arrays.fill(storage, HOLE);
        return storage;
    }

    @Override
    protected int capacity(Object storage) {
        return ((int[]) storage).length;
    }

    @Override
    protected Object read(Object storage, int index) {
        int value = ((int[]) storage)[index];
        // In a dense kind MIN_VALUE is an ordinary element, because dense storage has no holes
        // below the length.
        return value == HOLE && isHolesType() ? null : (Object) value;
    }

    @Override
    protected void write(Object storage, int index, Object value) {
        ((int[]) storage)[index] = value == null ? HOLE : (Integer) value;
    }
}
