/*
 * Turns a value into an iterator record for flattening. It rejects primitives (strings optionally
 * excepted), looks up an iterator method, and either calls it or takes the value as its own
 * iterator. It then checks that the iterator is an object and reads its next method. In async mode
 * an async iterator method is preferred, and a record built from a sync iterator method is wrapped
 * in an async-from-sync iterator whose own next method goes into the returned record.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSAsyncFromSyncIteratorObject;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * GetIteratorFlattenable(obj, primitiveHandling): rejectStrings selects reject-primitives, else
 * strings are iterated. With async (async iterator helpers proposal), obj[Symbol.asyncIterator] is
 * tried first, and a sync iterator is wrapped by CreateAsyncFromSyncIterator.
 */
public abstract class GetIteratorFlattenableNode extends JavaScriptBaseNode {

    protected final boolean rejectStrings;
    protected final boolean async;
    protected final JSContext context;

    protected GetIteratorFlattenableNode(boolean rejectStrings, boolean async, JSContext context) {
        this.rejectStrings = rejectStrings;
        this.async = async;
        this.context = context;
    }

    public abstract IteratorRecord execute(Object iterated);

    protected IteratorRecord getIteratorFlattenable(Object iterated, IsObjectNode isObjectNode, IsObjectNode isIteratorObjectNode, IsCallableNode isCallableNode,
                    GetMethodNode getAsyncIteratorMethodNode, GetMethodNode getIteratorMethodNode, JSFunctionCallNode iteratorCallNode, PropertyGetNode getNextMethodNode,
                    InlinedBranchProfile errorBranch) {
        // A primitive passes only when it is a string and strings are not rejected. For example,
        // with rejectStrings false a string goes on to the method lookup, while 5, or any string
        // with rejectStrings true, is a TypeError.
        if (!isObjectNode.executeBoolean(iterated) && (rejectStrings || !(iterated instanceof TruffleString))) {
            errorBranch.enter(this);
            throw Errors.createTypeErrorNotAnObject(iterated);
        }
        // Without async, method starts as undefined, which fails the callable test, so the sync
        // lookup below runs. In async mode the sync lookup runs only when the async method is
        // undefined or null, since GetMethod throws for any other non-callable value.
        Object method = async ? getAsyncIteratorMethodNode.executeWithTarget(iterated) : Undefined.instance;
        // Tells whether the method that will be used yields an async iterator; it is cleared when
        // the sync method is looked up instead.
        boolean alreadyAsync = async;
        if (!isCallableNode.executeBoolean(method)) {
            method = getIteratorMethodNode.executeWithTarget(iterated);
            alreadyAsync = false;
        }
        Object iterator;
        if (isCallableNode.executeBoolean(method)) {
            iterator = iteratorCallNode.executeCall(JSArguments.create(iterated, method));
        } else {
            // A value with no callable iterator method is taken as its own iterator. Setting
            // alreadyAsync means that, in async mode, it is used as is rather than wrapped.
            iterator = iterated;
            alreadyAsync = true;
        }
        // This check covers both the value a called method returned and a value taken as its own
        // iterator. A string that reached this point without a callable method is rejected here.
        if (!isIteratorObjectNode.executeBoolean(iterator)) {
            errorBranch.enter(this);
            throw Errors.createTypeErrorNotAnObject(iterator);
        }
        IteratorRecord iteratorRecord = IteratorRecord.create(iterator, getNextMethodNode.getValue(iterator));
        if (async && !alreadyAsync) {
            // The wrapper is given the whole sync record, and the returned record pairs the
            // wrapper with the next method read from the wrapper itself.
            Object asyncIterator = JSAsyncFromSyncIteratorObject.create(context.getRealm(), iteratorRecord);
            return IteratorRecord.create(asyncIterator, getNextMethodNode.getValue(asyncIterator));
        }
        return iteratorRecord;
    }
}
