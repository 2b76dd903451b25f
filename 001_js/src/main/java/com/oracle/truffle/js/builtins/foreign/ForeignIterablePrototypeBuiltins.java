package com.oracle.truffle.js.builtins.foreign;

import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.foreign.ForeignIterablePrototypeBuiltinsFactory.IteratorNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.builtins.JSForeignIteratorObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

/**
 * The functions of the prototype that foreign iterables read through: [Symbol.iterator].
 */
public final class ForeignIterablePrototypeBuiltins {

    /** [Symbol.iterator](), installed under the key Symbol.iterator. */
    public static final JSBuiltin ITERATOR = new JSBuiltin("[Symbol.iterator]", 0,
                    (context, builtin) -> IteratorNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(true, 0, false)));

    private ForeignIterablePrototypeBuiltins() {
    }

    /**
     * [Symbol.iterator]() of a foreign iterable: its foreign iterator, wrapped in an iterator
     * object of the foreign iterator prototype. A value that has no iterator is a TypeError.
     */
    public abstract static class IteratorNode extends JSBuiltinNode {

        protected IteratorNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected JSDynamicObject iterator(Object thisObj, InteropLibrary interop, InlinedBranchProfile errorBranch) {
            if (interop.hasIterator(thisObj)) {
                try {
                    return JSForeignIteratorObject.create(getRealm(), interop.getIterator(thisObj));
                } catch (UnsupportedMessageException e) {
                    // falls through to the TypeError
                }
            }
            errorBranch.enter(this);
            throw Errors.createTypeError(JSRuntime.safeToString(thisObj) + " is not iterable");
        }
    }
}
