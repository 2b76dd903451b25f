/*
 * Supplies instances of the direct-iterator node: create makes a new node on each call, while
 * getUncached returns one shared instance made when the class loads.
 */
package com.oracle.truffle.js.nodes.access;

/**
 * The factories of {@link GetIteratorDirectNode}.
 */
public final class GetIteratorDirectNodeGen extends GetIteratorDirectNode {

    private static final GetIteratorDirectNodeGen UNCACHED = new GetIteratorDirectNodeGen();

    private GetIteratorDirectNodeGen() {
    }

    public static GetIteratorDirectNode create() {
        return new GetIteratorDirectNodeGen();
    }

    public static GetIteratorDirectNode getUncached() {
        return UNCACHED;
    }
}
