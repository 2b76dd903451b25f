/*
 * Stateless node converting a value with JSRuntime.toNumber and returning the boxed Number result;
 * create makes a new instance on each call.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * ToNumber: an Integer or a Double.
 */
public final class JSToNumberNode extends JavaScriptBaseNode {

    private JSToNumberNode() {
    }

    public static JSToNumberNode create() {
        return new JSToNumberNode();
    }

    public Number executeNumber(Object value) {
        return JSRuntime.toNumber(value);
    }
}
