/*
 * Base for nodes that evaluate in a frame. Subclasses implement only execute; the void, double and
 * int variants run it and either drop the result or check its type.
 */
package com.oracle.truffle.js.nodes;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

/**
 * A node that evaluates to a value in a frame.
 */
public abstract class JavaScriptNode extends JavaScriptBaseNode {

    protected JavaScriptNode() {
    }

    public abstract Object execute(VirtualFrame frame);

    public void executeVoid(VirtualFrame frame) {
        execute(frame);
    }

    /**
     * The typed variants do not convert: a result of another type throws UnexpectedResultException
     * carrying that value, so the caller can take the generic path.
     */
    public double executeDouble(VirtualFrame frame) throws UnexpectedResultException {
        return JSTypesGen.expectDouble(execute(frame));
    }

    public int executeInt(VirtualFrame frame) throws UnexpectedResultException {
        return JSTypesGen.expectInteger(execute(frame));
    }
}
