package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Dense storage of double elements: every index below the length holds one.
 */
public final class DoubleArray extends AbstractDoubleArray {

    public static final DoubleArray INSTANCE = new DoubleArray();

    private DoubleArray() {
    }

    @Override
    public boolean isHolesType() {
        return false;
    }
}
