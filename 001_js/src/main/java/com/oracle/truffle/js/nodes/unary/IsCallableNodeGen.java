/*
 * Concrete IsCallableNode. The create method builds a new node on every call, while getUncached
 * returns one shared instance made when the class loads.
 */
package com.oracle.truffle.js.nodes.unary;

/**
 * The factories of {@link IsCallableNode}.
 */
public final class IsCallableNodeGen extends IsCallableNode {

    private static final IsCallableNodeGen UNCACHED = new IsCallableNodeGen();

    private IsCallableNodeGen() {
    }

    public static IsCallableNode create() {
        return new IsCallableNodeGen();
    }

    public static IsCallableNode getUncached() {
        return UNCACHED;
    }
}
