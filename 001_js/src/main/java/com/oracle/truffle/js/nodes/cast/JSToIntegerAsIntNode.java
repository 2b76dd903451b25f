/*
 * Stateless node turning a value into an int via JSRuntime.toIntegerOrInfinity.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * ToIntegerOrInfinity, clamped to the int range.
 */
public final class JSToIntegerAsIntNode extends JavaScriptBaseNode {

    private JSToIntegerAsIntNode() {
    }

    public static JSToIntegerAsIntNode create() {
        return new JSToIntegerAsIntNode();
    }

    public int executeInt(Object value) {
        // Java's double-to-int cast saturates: 3e10 or Infinity become 2147483647, and -Infinity
        // becomes -2147483648.
        return (int) JSRuntime.toIntegerOrInfinity(value);
    }
}
