/*
 * Implements next for iterators that come from outside JavaScript through Truffle interop, and
 * returns iterator result objects. A receiver may be a JSForeignIteratorObject wrapper, whose
 * stored iterator is used, or a foreign iterator itself. Elements are imported into JavaScript
 * values before being wrapped, and an exhausted iterator gives a done result with an undefined
 * value.
 */
package com.oracle.truffle.js.builtins.foreign;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.StopIterationException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.foreign.ForeignIteratorPrototypeBuiltinsFactory.NextNodeGen;
import com.oracle.truffle.js.nodes.access.CreateIterResultObjectNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.nodes.interop.ImportValueNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.builtins.JSForeignIteratorObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The functions of the prototype that foreign iterators read through: next.
 */
public final class ForeignIteratorPrototypeBuiltins {

    /**
     * next is the only function here and takes no arguments besides the receiver.
     */
    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("next", 0, (context, builtin) -> NextNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(true, 0, false))),
    };

    private ForeignIteratorPrototypeBuiltins() {
    }

    /**
     * next() of a foreign iterator (itself, or wrapped by [Symbol.iterator]() of a foreign
     * iterable): its next element as a JavaScript value, or done when it has none. Anything else
     * is a TypeError.
     */
    public abstract static class NextNode extends JSBuiltinNode {

        protected NextNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected JSObject next(VirtualFrame frame, Object thisObj, InteropLibrary interop, CreateIterResultObjectNode createIterResult, ImportValueNode importValue,
                        InlinedBranchProfile errorBranch) {
            // Unwraps the iterator held by a wrapper object; any other receiver is tested as an
            // iterator directly.
            Object iterator = thisObj instanceof JSForeignIteratorObject wrapper ? wrapper.getIterator() : thisObj;
            if (interop.isIterator(iterator)) {
                try {
                    // Asks first whether another element exists, so a finished iterator yields a
                    // done result without getIteratorNextElement being called.
                    if (interop.hasIteratorNextElement(iterator)) {
                        // The foreign element goes through importValue before it becomes the value
                        // of a result that is not done.
                        return createIterResult.execute(frame, importValue.executeWithTarget(interop.getIteratorNextElement(iterator)), false);
                    }
                    return createIterResult.execute(frame, Undefined.instance, true);
                } catch (StopIterationException e) {
                    // An iterator that reports an element but then signals stop is treated as
                    // finished too, with the same done result.
                    return createIterResult.execute(frame, Undefined.instance, true);
                } catch (UnsupportedMessageException e) {
                    // falls through to the TypeError
                }
            }
            // Reached when the receiver is not an iterator or refuses an iterator message; the
            // profile marks this path as rarely taken.
            errorBranch.enter(this);
            throw Errors.createTypeError(JSRuntime.safeToString(thisObj) + " is not an iterator");
        }
    }
}
