package com.oracle.truffle.js.nodes.function;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.builtins.JSFunction;

/**
 * Calls a function with an arguments array in the call layout {this, function, arguments...}.
 */
public final class JSFunctionCallNode extends JavaScriptBaseNode {

    private static final JSFunctionCallNode UNCACHED = new JSFunctionCallNode();

    private JSFunctionCallNode() {
    }

    public static JSFunctionCallNode createCall() {
        return new JSFunctionCallNode();
    }

    public static JSFunctionCallNode getUncachedCall() {
        return UNCACHED;
    }

    public Object executeCall(Object[] arguments) {
        return JSFunction.call(arguments);
    }
}
