package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * GetIterator(obj, sync) and GetIteratorFromMethod(obj, method). {@code execute(node, obj, method)}
 * takes the iterator method, or undefined to look up obj[Symbol.iterator]; a method that is not
 * callable (no iterator method) and an iterator that is not an object are TypeErrors. The node
 * argument holds the state of an inlined instance (the host node); a cached or uncached instance
 * accepts any node.
 */
public abstract class GetIteratorNode extends JavaScriptBaseNode {

    protected GetIteratorNode() {
    }

    public abstract IteratorRecord execute(Node node, Object iteratedObject, Object method);

    protected static IteratorRecord doGetIterator(Node node, Object iteratedObject, Object method, GetMethodNode getIteratorMethodNode, IsCallableNode isCallableNode,
                    JSFunctionCallNode iteratorCallNode, GetIteratorDirectNode getIteratorDirectNode, InlinedBranchProfile errorBranch) {
        Object iteratorMethod = method == Undefined.instance ? getIteratorMethodNode.executeWithTarget(iteratedObject) : method;
        if (!isCallableNode.executeBoolean(iteratorMethod)) {
            errorBranch.enter(node);
            throw Errors.createTypeError(JSRuntime.safeToString(iteratedObject) + " is not iterable");
        }
        Object iterator = iteratorCallNode.executeCall(JSArguments.create(iteratedObject, iteratorMethod));
        if (!JSRuntime.isObject(iterator)) {
            errorBranch.enter(node);
            throw Errors.createTypeErrorNotAnObject(iterator);
        }
        return getIteratorDirectNode.execute(iterator);
    }

    protected static GetMethodNode createIteratorMethodNode() {
        return GetMethodNode.create(JSContext.getCurrent(), Symbol.SYMBOL_ITERATOR);
    }

    protected static GetMethodNode uncachedIteratorMethodNode() {
        return createIteratorMethodNode();
    }
}
