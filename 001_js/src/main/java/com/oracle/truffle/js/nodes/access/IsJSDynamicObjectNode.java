package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * Whether a value is a JavaScript object of this engine (a JSDynamicObject).
 */
public final class IsJSDynamicObjectNode extends JavaScriptBaseNode {

    private IsJSDynamicObjectNode() {
    }

    public static IsJSDynamicObjectNode create() {
        return new IsJSDynamicObjectNode();
    }

    public boolean executeBoolean(Object value) {
        return value instanceof JSDynamicObject;
    }
}
