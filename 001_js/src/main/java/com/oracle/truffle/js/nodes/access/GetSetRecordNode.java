/*
 * Validates a set-like argument and bundles it, with its integer size and its has and keys
 * methods, into a SetRecord. The properties are read in a fixed order (size, then has, then keys),
 * and each is checked right after it is read. So a getter that throws, or a bad value, stops the
 * reads that follow.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptBaseNode;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSToIntegerOrInfinityNode;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.builtins.SetRecord;

/**
 * GetSetRecord(obj), for the argument of the Set methods that take a set-like object: its size
 * (ToNumber; NaN is a TypeError, a negative integer a RangeError) and its has and keys methods
 * (each must be callable). An argument that is not an object is a TypeError.
 */
public abstract class GetSetRecordNode extends JavaScriptBaseNode {

    protected final JSContext context;

    protected GetSetRecordNode(JSContext context) {
        this.context = context;
    }

    public abstract SetRecord execute(Object value);

    protected SetRecord get(Object value, IsObjectNode isObjectNode, PropertyGetNode getSizeNode, PropertyGetNode getHasNode, PropertyGetNode getKeysNode,
                    JSToNumberNode toNumberNode, JSToIntegerOrInfinityNode toIntegerOrInfinityNode, JSNumberToDoubleNode numberToDoubleNode, IsCallableNode isCallableNode,
                    InlinedBranchProfile errorBranch) {
        // A primitive, a string included, is a TypeError before any property is read.
        if (!isObjectNode.executeBoolean(value)) {
            errorBranch.enter(this);
            throw Errors.createTypeErrorNotAnObject(value);
        }
        // ToNumber may run user code. For example, a size of "3" becomes 3, while undefined
        // becomes NaN and is rejected next.
        Number numSize = toNumberNode.executeNumber(getSizeNode.getValue(value));
        // The number is widened to a double only to test for NaN.
        if (Double.isNaN(numberToDoubleNode.execute(this, numSize))) {
            errorBranch.enter(this);
            throw Errors.createTypeError("The size of a set-like object must be a number, not NaN");
        }
        // ToIntegerOrInfinity truncates toward zero, so 2.7 becomes 2 and -0.5 becomes 0 and
        // passes. Infinity is accepted, while -Infinity or -1 fails the test below.
        double intSize = toIntegerOrInfinityNode.executeDouble(numSize);
        if (intSize < 0) {
            errorBranch.enter(this);
            throw Errors.createRangeError("The size of a set-like object must not be negative: " + JSRuntime.safeToString(numSize));
        }
        Object has = getHasNode.getValue(value);
        if (!isCallableNode.executeBoolean(has)) {
            errorBranch.enter(this);
            throw Errors.createTypeError("The has property of a set-like object must be callable");
        }
        Object keys = getKeysNode.getValue(value);
        if (!isCallableNode.executeBoolean(keys)) {
            errorBranch.enter(this);
            throw Errors.createTypeError("The keys property of a set-like object must be callable");
        }
        // The size is stored as the truncated double, so an infinite size stays Infinity.
        return new SetRecord(value, intSize, has, keys);
    }
}
