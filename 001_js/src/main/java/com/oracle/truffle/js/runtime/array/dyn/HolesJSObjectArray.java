package com.oracle.truffle.js.runtime.array.dyn;

/**
 * Storage of JavaScript object elements that may have holes.
 */
public final class HolesJSObjectArray extends AbstractJSObjectArray {

    public static final HolesJSObjectArray INSTANCE = new HolesJSObjectArray();

    private HolesJSObjectArray() {
    }

    @Override
    public boolean isHolesType() {
        return true;
    }
}
