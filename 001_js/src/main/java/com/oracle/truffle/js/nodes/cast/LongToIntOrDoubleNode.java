package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;

/**
 * A long as a Number: an Integer when it fits, else a Double.
 */
public abstract class LongToIntOrDoubleNode extends JavaScriptBaseNode {

    protected LongToIntOrDoubleNode() {
    }

    public abstract Number execute(Node node, long value);

    protected static Number toIntOrDouble(Node node, long value, InlinedBranchProfile toDoubleBranch) {
        if (value == (int) value) {
            return (int) value;
        }
        toDoubleBranch.enter(node);
        return (double) value;
    }
}
