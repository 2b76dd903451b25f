package com.oracle.truffle.js.nodes.function;

import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRealm;

/**
 * The base of the nodes that implement builtin functions.
 */
public abstract class JSBuiltinNode extends JavaScriptNode {

    private final JSContext context;
    private final JSBuiltin builtin;

    protected JSBuiltinNode(JSContext context, JSBuiltin builtin) {
        this.context = context;
        this.builtin = builtin;
    }

    public JSContext getContext() {
        return context;
    }

    @Override
    public JSRealm getRealm() {
        return context.getRealm();
    }

    public JSBuiltin getBuiltin() {
        return builtin;
    }

    public abstract JavaScriptNode[] getArguments();
}
