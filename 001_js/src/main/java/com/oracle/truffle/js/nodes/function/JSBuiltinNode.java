/*
 * Base node for builtin function bodies; it keeps the context it was built with, and subclasses
 * supply their argument nodes through getArguments.
 */
package com.oracle.truffle.js.nodes.function;

import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRealm;

/**
 * The base of the nodes that implement builtin functions.
 */
public abstract class JSBuiltinNode extends JavaScriptNode {

    private final JSContext context;

    protected JSBuiltinNode(JSContext context, JSBuiltin builtin) {
        this.context = context;
    }

    public JSContext getContext() {
        return context;
    }

    @Override
    public JSRealm getRealm() {
        // The realm is the one this node's context created, so a node built under one context
        // keeps answering that realm even after a newer context becomes current.
        return context.getRealm();
    }

    public abstract JavaScriptNode[] getArguments();
}
