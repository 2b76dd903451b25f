package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * Finds the array index a property key or number stands for, without calling ToPropertyKey: a Long
 * for an array index, otherwise the value unchanged.
 */
public final class ToArrayIndexNode extends JavaScriptBaseNode {

    private ToArrayIndexNode() {
    }

    public static ToArrayIndexNode createNoToPropertyKey() {
        return new ToArrayIndexNode();
    }

    /** A Long for an Integer >= 0, an integral Double (-0 is 0) or a canonical index string; else the value. */
    public Object execute(Object value) {
        long index = JSRuntime.propertyKeyToArrayIndex(value);
        return index >= 0 ? (Object) index : value;
    }
}
