package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * Whether a value is an Object (the specification's type).
 */
public final class IsObjectNode extends JavaScriptBaseNode {

    private IsObjectNode() {
    }

    public static IsObjectNode create() {
        return new IsObjectNode();
    }

    public boolean executeBoolean(Object value) {
        return JSRuntime.isObject(value);
    }
}
