package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * ToNumber, as a double.
 */
public final class JSToDoubleNode extends JavaScriptBaseNode {

    private JSToDoubleNode() {
    }

    public static JSToDoubleNode create() {
        return new JSToDoubleNode();
    }

    public double executeDouble(Object value) {
        return JSRuntime.toDouble(value);
    }
}
