/*
 * Reads the value property of an iterator result object that the step node returned; the read goes
 * through GetV, so a getter on value runs here.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;

/**
 * IteratorValue(iterResult): Get(iterResult, "value").
 */
public final class IteratorValueNode extends JavaScriptBaseNode {

    private IteratorValueNode() {
    }

    public static IteratorValueNode create() {
        return new IteratorValueNode();
    }

    public Object execute(Object iterResult) {
        return JSRuntime.getV(iterResult, Strings.VALUE);
    }
}
