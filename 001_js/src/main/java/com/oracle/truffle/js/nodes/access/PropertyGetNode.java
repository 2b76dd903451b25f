package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * GetV(V, P) for one property key: primitives read through their prototype; undefined and null are
 * a TypeError.
 */
public final class PropertyGetNode extends JavaScriptBaseNode {

    private final Object key;

    private PropertyGetNode(Object key) {
        this.key = key;
    }

    public static PropertyGetNode create(Object key, JSContext context) {
        return new PropertyGetNode(key);
    }

    public Object getValue(Object target) {
        return JSRuntime.getV(target, key);
    }
}
