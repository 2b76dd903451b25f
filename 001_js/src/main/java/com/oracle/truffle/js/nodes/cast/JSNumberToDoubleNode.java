package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;

/**
 * A Number (Integer or Double) as a double.
 */
public abstract class JSNumberToDoubleNode extends JavaScriptBaseNode {

    protected JSNumberToDoubleNode() {
    }

    public double execute(Node node, Object value) {
        return ((Number) value).doubleValue();
    }
}
