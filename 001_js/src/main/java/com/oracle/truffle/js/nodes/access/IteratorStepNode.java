/*
 * Advances an iterator record by one step. It calls the stored next method on the iterator,
 * requires the result to be an object, and reads its done property to decide between handing back
 * the result and signalling the end.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

/**
 * IteratorStep(iteratorRecord): the next result object, or Boolean.FALSE when the iterator is done.
 */
public final class IteratorStepNode extends JavaScriptBaseNode {

    @Child private JSFunctionCallNode callNode = insert(JSFunctionCallNode.createCall());

    private IteratorStepNode() {
    }

    public static IteratorStepNode create() {
        return new IteratorStepNode();
    }

    public Object execute(IteratorRecord iteratorRecord) {
        // The next method is called with the iterator as this and no arguments.
        Object result = callNode.executeCall(JSArguments.create(iteratorRecord.getIterator(), iteratorRecord.getNextMethod()));
        if (!JSRuntime.isObject(result)) {
            throw Errors.createTypeError("Iterator result " + JSRuntime.safeToString(result) + " is not an object");
        }
        // The done value goes through ToBoolean, so done: 1 ends iteration, while a missing done
        // reads undefined and iteration goes on. GroupByNode tests the result with ==
        // Boolean.FALSE, which works because a result returned here is always an object.
        return JSRuntime.toBoolean(JSRuntime.getV(result, Strings.DONE)) ? Boolean.FALSE : result;
    }
}
