/*
 * Stateless node converting any value to a Java int through JSRuntime.toInt32; it holds no fields,
 * so instances carry no per-site state.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * ToInt32.
 */
public final class JSToInt32Node extends JavaScriptBaseNode {

    private JSToInt32Node() {
    }

    public static JSToInt32Node create() {
        return new JSToInt32Node();
    }

    public int executeInt(Object value) {
        return JSRuntime.toInt32(value);
    }
}
