package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Storage of elements of any kind that may have holes.
 */
public final class HolesObjectArray extends AbstractObjectArray {

    public static final HolesObjectArray INSTANCE = new HolesObjectArray();

    private HolesObjectArray() {
    }

    @Override
    public boolean isHolesType() {
        return true;
    }
}
