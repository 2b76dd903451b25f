/*
 * Keeps array elements in a double[] through the newStorage, read and write hooks that setElement
 * and convert in AbstractWritableArray call; reading a hole gives null, which those callers treat
 * as an absent element.
 */
package com.oracle.truffle.js.runtime.array.dyn;

import java.util.Arrays;

/**
 * Storage of double elements (int values are widened). A hole is a NaN with a bit pattern that no
 * stored value has: every NaN is stored as the canonical one.
 */
public abstract class AbstractDoubleArray extends AbstractWritableArray {

    public static final long HOLE_BITS = 0x7ff4_dead_0000_beefL;
    public static final double HOLE = Double.longBitsToDouble(HOLE_BITS);

    protected AbstractDoubleArray() {
    }

    public static boolean isHole(double value) {
        // Raw bits are compared because == is false for every NaN, and doubleToLongBits would turn
        // every NaN into the canonical one, so the hole would never match.
        return Double.doubleToRawLongBits(value) == HOLE_BITS;
    }

    @Override
    public AbstractWritableArray toHoles() {
        return HolesDoubleArray.INSTANCE;
    }

    @Override
    public AbstractWritableArray generalize(Object value) {
        return isHolesType() ? HolesObjectArray.INSTANCE : ObjectArray.INSTANCE;
    }

    @Override
    public boolean canStore(Object value) {
        return value instanceof Integer || value instanceof Double;
    }

    @Override
    protected Object newStorage(int capacity) {
        double[] storage = new double[capacity];
        // Java zero-fills new arrays, so without this the slots past the old capacity would read
        // as 0.0 instead of as holes after the storage grows.
        Arrays.fill(storage, HOLE);
        return storage;
    }

    @Override
    protected int capacity(Object storage) {
        return ((double[]) storage).length;
    }

    @Override
    protected Object read(Object storage, int index) {
        double value = ((double[]) storage)[index];
        return isHole(value) ? null : (Object) value;
    }

    @Override
    protected void write(Object storage, int index, Object value) {
        // Any Number is widened: an Integer 3 is stored and read back as 3.0. Every NaN value is
        // stored as Double.NaN, so no stored value shares the hole's bits.
        double d = value == null ? HOLE : ((Number) value).doubleValue();
        ((double[]) storage)[index] = value != null && Double.isNaN(d) ? Double.NaN : d;
    }
}
