/*
 * Node that tests whether a value can serve as a constructor, delegating to
 * JSRuntime.isConstructor. Each create call returns a new node.
 */
package com.oracle.truffle.js.nodes.unary;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * IsConstructor.
 */
public final class IsConstructorNode extends JavaScriptBaseNode {

    private IsConstructorNode() {
    }

    public static IsConstructorNode create() {
        return new IsConstructorNode();
    }

    public boolean executeBoolean(Object value) {
        return JSRuntime.isConstructor(value);
    }
}
