/*
 * Stand-in for the framework API that the engine was written against: a description of a node's
 * specializations, for tools.
 */
package com.oracle.truffle.api.dsl;

import com.oracle.truffle.api.nodes.Node;

public final class Introspection {

    private final Object[] data;

    private Introspection(Object[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return java.util.Arrays.deepToString(data);
    }

    public interface Provider {

        default Introspection getIntrospectionData() {
            return null;
        }

        default Introspection getIntrospectionData(Node inlineParent) {
            return getIntrospectionData();
        }

        static Introspection create(Object... data) {
            return new Introspection(data);
        }
    }
}
