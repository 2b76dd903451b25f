/*
 * Stand-in for the framework API that the engine was written against: thrown when no
 * specialization of a node accepts the given values.
 */
package com.oracle.truffle.api.dsl;

import java.util.Arrays;

import com.oracle.truffle.api.nodes.Node;

public final class UnsupportedSpecializationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UnsupportedSpecializationException(Node node, Node[] suppliedNodes, Object... suppliedValues) {
        super("Unexpected values provided for " + (node == null ? null : node.getClass().getName()) + ": " + Arrays.toString(suppliedValues));
    }
}
