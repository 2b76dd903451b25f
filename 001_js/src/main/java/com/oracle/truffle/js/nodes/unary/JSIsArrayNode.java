/*
 * Reports a value as an array only when it is a JSArrayObject instance. Objects that merely
 * inherit from an array prototype give false.
 */
package com.oracle.truffle.js.nodes.unary;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;

/**
 * IsArray: whether a value is an Array exotic object.
 */
public final class JSIsArrayNode extends JavaScriptBaseNode {

    private JSIsArrayNode() {
    }

    public static JSIsArrayNode createIsArrayLike() {
        return new JSIsArrayNode();
    }

    public boolean execute(Object value) {
        return value instanceof JSArrayObject;
    }
}
