package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSException;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * IteratorClose(iteratorRecord, completion): calls the iterator's return method if it has one.
 * {@link #executeVoid} closes with a normal (or return) completion: errors of GetMethod and of the
 * call propagate, and a result that is not an object is a TypeError. {@link #executeAbrupt} closes
 * with a throw completion: it ignores whatever return does, and the caller rethrows its exception.
 */
public final class IteratorCloseNode extends JavaScriptBaseNode {

    @Child private GetMethodNode getReturnNode;
    @Child private JSFunctionCallNode callNode = insert(JSFunctionCallNode.createCall());

    private IteratorCloseNode(JSContext context) {
        this.getReturnNode = insert(GetMethodNode.create(context, Strings.RETURN));
    }

    public static IteratorCloseNode create(JSContext context) {
        return new IteratorCloseNode(context);
    }

    public void executeVoid(Object iterator) {
        Object returnMethod = getReturnNode.executeWithTarget(iterator);
        if (returnMethod == Undefined.instance) {
            return;
        }
        Object innerResult = callNode.executeCall(JSArguments.create(iterator, returnMethod));
        if (!JSRuntime.isObject(innerResult)) {
            throw Errors.createTypeErrorNotAnObject(innerResult);
        }
    }

    public void executeAbrupt(Object iterator) {
        try {
            Object returnMethod = getReturnNode.executeWithTarget(iterator);
            if (returnMethod != Undefined.instance) {
                callNode.executeCall(JSArguments.create(iterator, returnMethod));
            }
        } catch (JSException e) {
            // The completion that closes the iterator is the caller's throw completion.
        }
    }
}
