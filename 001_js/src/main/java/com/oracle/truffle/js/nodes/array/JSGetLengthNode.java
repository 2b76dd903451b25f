/*
 * Stateless node reading a value's "length" property and converting it with JSRuntime.toLength;
 * create builds a fresh instance on each call.
 */
package com.oracle.truffle.js.nodes.array;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;

/**
 * LengthOfArrayLike: ToLength(Get(obj, "length")).
 */
public final class JSGetLengthNode extends JavaScriptBaseNode {

    private JSGetLengthNode() {
    }

    public static JSGetLengthNode create(JSContext context) {
        return new JSGetLengthNode();
    }

    /**
     * The result is a long, so lengths above the int range are kept.
     */
    public long executeLong(Object value) {
        return JSRuntime.toLength(JSRuntime.getV(value, Strings.LENGTH));
    }
}
