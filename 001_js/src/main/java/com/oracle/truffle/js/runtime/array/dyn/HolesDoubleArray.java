package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Storage of double elements that may have holes.
 */
public final class HolesDoubleArray extends AbstractDoubleArray {

    public static final HolesDoubleArray INSTANCE = new HolesDoubleArray();

    private HolesDoubleArray() {
    }

    @Override
    public boolean isHolesType() {
        return true;
    }
}
