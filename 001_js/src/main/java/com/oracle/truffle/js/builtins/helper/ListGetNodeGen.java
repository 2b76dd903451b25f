package com.oracle.truffle.js.builtins.helper;

/**
 * The factory of {@link ListGetNode}.
 */
public final class ListGetNodeGen extends ListGetNode {

    private ListGetNodeGen() {
    }

    public static ListGetNode create() {
        return new ListGetNodeGen();
    }
}
