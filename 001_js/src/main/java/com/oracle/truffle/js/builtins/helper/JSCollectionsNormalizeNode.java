package com.oracle.truffle.js.builtins.helper;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;

/**
 * Normalizes a key of a Map-like collection so that Java equals and hashCode compare keys by
 * SameValueZero: -0 becomes +0 and an integral Double the Integer of the same value.
 */
public final class JSCollectionsNormalizeNode extends JavaScriptBaseNode {

    private JSCollectionsNormalizeNode() {
    }

    public static JSCollectionsNormalizeNode create() {
        return new JSCollectionsNormalizeNode();
    }

    public Object execute(Object key) {
        if (key instanceof Double d) {
            return d == 0 ? Integer.valueOf(0) : JSRuntime.doubleToNumber(d);
        }
        return key;
    }
}
