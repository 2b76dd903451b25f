/*
 * Factory for the shape-properties check: its constructor is private, and create returns a new
 * node on each call.
 */
package com.oracle.truffle.js.nodes.access;

/**
 * The factory of {@link HasOnlyShapePropertiesNode}.
 */
public final class HasOnlyShapePropertiesNodeGen extends HasOnlyShapePropertiesNode {

    private HasOnlyShapePropertiesNodeGen() {
    }

    public static HasOnlyShapePropertiesNode create() {
        return new HasOnlyShapePropertiesNodeGen();
    }
}
