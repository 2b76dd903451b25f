package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Dense storage of int elements: every index below the length holds one.
 */
public final class IntArray extends AbstractIntArray {

    public static final IntArray INSTANCE = new IntArray();

    private IntArray() {
    }

    @Override
    public boolean isHolesType() {
        return false;
    }
}
