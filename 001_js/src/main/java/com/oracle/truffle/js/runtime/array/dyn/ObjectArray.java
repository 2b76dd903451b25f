package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Dense storage of elements of any kind: every index below the length holds one.
 */
public final class ObjectArray extends AbstractObjectArray {

    public static final ObjectArray INSTANCE = new ObjectArray();

    private ObjectArray() {
    }

    @Override
    public boolean isHolesType() {
        return false;
    }
}
