/*
 * Stateless node that converts a value to a property key by delegating to JSRuntime.toPropertyKey,
 * returning the result typed only as Object.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * ToPropertyKey: a TruffleString or a Symbol.
 */
public final class JSToPropertyKeyNode extends JavaScriptBaseNode {

    private JSToPropertyKeyNode() {
    }

    public static JSToPropertyKeyNode create() {
        return new JSToPropertyKeyNode();
    }

    public Object execute(Object value) {
        return JSRuntime.toPropertyKey(value);
    }
}
