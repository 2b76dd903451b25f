/*
 * Stateless node applying JSRuntime.toIntegerOrInfinity to a value.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * ToIntegerOrInfinity.
 */
public final class JSToIntegerOrInfinityNode extends JavaScriptBaseNode {

    private JSToIntegerOrInfinityNode() {
    }

    public static JSToIntegerOrInfinityNode create() {
        return new JSToIntegerOrInfinityNode();
    }

    /**
     * Returns a double so infinite results survive, unlike the int cast in JSToIntegerAsIntNode.
     */
    public double executeDouble(Object value) {
        return JSRuntime.toIntegerOrInfinity(value);
    }
}
