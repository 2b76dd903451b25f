/*
 * Evaluates a child expression and gets a synchronous iterator from its value through
 * Symbol.iterator, for constructs that iterate over one operand.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * GetIterator(value, sync) of the value of an operand node, as for-of and spread do.
 */
public abstract class GetIteratorUnaryNode extends JavaScriptNode {

    @Child protected JavaScriptNode objectNode;

    protected GetIteratorUnaryNode(JavaScriptNode objectNode) {
        this.objectNode = insert(objectNode);
    }

    @Override
    public abstract IteratorRecord execute(VirtualFrame frame);

    protected IteratorRecord doGetIterator(Object iteratedObject, GetIteratorNode getIteratorNode) {
        // Passing undefined as the method makes the iterator node look up Symbol.iterator itself,
        // and passing this node lets an inlined iterator node keep its state here.
        return getIteratorNode.execute(this, iteratedObject, Undefined.instance);
    }
}
