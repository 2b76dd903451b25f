/*
 * Stand-in for the framework API that the engine was written against: how specialized a node is.
 */
package com.oracle.truffle.api.nodes;

public enum NodeCost {
    NONE,
    UNINITIALIZED,
    MONOMORPHIC,
    POLYMORPHIC,
    MEGAMORPHIC
}
