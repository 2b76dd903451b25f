package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Dense storage of JavaScript object elements: every index below the length holds one.
 */
public final class JSObjectArray extends AbstractJSObjectArray {

    public static final JSObjectArray INSTANCE = new JSObjectArray();

    private JSObjectArray() {
    }

    @Override
    public boolean isHolesType() {
        return false;
    }
}
