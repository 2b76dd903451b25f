/*
 * Node that answers whether a value is callable by delegating to JSRuntime.isCallable. The create
 * factory builds instances through IsCallableNodeGen.
 */
package com.oracle.truffle.js.nodes.unary;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * IsCallable.
 */
public abstract class IsCallableNode extends JavaScriptBaseNode {

    protected IsCallableNode() {
    }

    public static IsCallableNode create() {
        return IsCallableNodeGen.create();
    }

    public boolean executeBoolean(Object value) {
        return JSRuntime.isCallable(value);
    }
}
