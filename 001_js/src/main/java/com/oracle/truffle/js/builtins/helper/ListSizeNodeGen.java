/*
 * Concrete subclass; its static create method is the only way to obtain an instance.
 */
package com.oracle.truffle.js.builtins.helper;

/**
 * The factory of {@link ListSizeNode}.
 */
public final class ListSizeNodeGen extends ListSizeNode {

    private ListSizeNodeGen() {
    }

    public static ListSizeNode create() {
        return new ListSizeNodeGen();
    }
}
