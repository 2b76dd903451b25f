package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Storage of int elements that may have holes.
 */
public final class HolesIntArray extends AbstractIntArray {

    public static final HolesIntArray INSTANCE = new HolesIntArray();

    private HolesIntArray() {
    }

    @Override
    public boolean isHolesType() {
        return true;
    }
}
