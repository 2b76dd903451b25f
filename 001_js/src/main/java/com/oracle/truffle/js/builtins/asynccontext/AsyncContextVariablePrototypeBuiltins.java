/*
 * Implements the name getter, get and run of AsyncContext.Variable.prototype as builtin nodes over
 * one context-wide mapping from variable objects to values. get reads that mapping and falls back
 * to the variable's default value. run installs a copy of the mapping with one entry changed,
 * calls fn, and swaps the previous mapping back in a finally block. Each node also has an
 * invalidReceiver method that throws a TypeError through the shared throwInvalidReceiver helper.
 */
package com.oracle.truffle.js.builtins.asynccontext;

import java.util.HashMap;
import java.util.Map;

import com.oracle.truffle.js.builtins.asynccontext.AsyncContextVariablePrototypeBuiltinsFactory.AsyncContextGetNodeGen;
import com.oracle.truffle.js.builtins.asynccontext.AsyncContextVariablePrototypeBuiltinsFactory.AsyncContextNameNodeGen;
import com.oracle.truffle.js.builtins.asynccontext.AsyncContextVariablePrototypeBuiltinsFactory.AsyncContextRunNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.runtime.Errors;
import com.oracle.truffle.js.runtime.JSArguments;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.JSRuntime;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextVariableObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The functions of %AsyncContext.Variable.prototype%: the name getter, get and run.
 */
public final class AsyncContextVariablePrototypeBuiltins {

    /** The getter of the name accessor. */
    public static final JSBuiltin NAME_GETTER = new JSBuiltin("get name", 0,
                    (context, builtin) -> AsyncContextNameNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(true, 0, false)));

    /**
     * get takes no arguments. run has the count 2 and is the only entry that sets the last flag of
     * createArgumentNodes, which matches the trailing Object[] args parameter of its run method.
     */
    public static final JSBuiltin[] BUILTINS = {
                    new JSBuiltin("get", 0, (context, builtin) -> AsyncContextGetNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(true, 0, false))),
                    new JSBuiltin("run", 2, (context, builtin) -> AsyncContextRunNodeGen.create(context, builtin, JSBuiltin.createArgumentNodes(true, 2, true))),
    };

    /**
     * Private, so the class is used only through its static members.
     */
    private AsyncContextVariablePrototypeBuiltins() {
    }

    /** RequireInternalSlot(this, [[AsyncVariableName]]) failed. */
    static Object throwInvalidReceiver(Object thisObj) {
        // Never returns normally; the Object return type lets callers write return
        // throwInvalidReceiver(...) in methods that must yield a value, and safeToString builds
        // the message from any receiver.
        throw Errors.createTypeError(JSRuntime.safeToString(thisObj) + " is not an AsyncContext.Variable");
    }

    /**
     * get AsyncContext.Variable.prototype.name: the variable's name.
     */
    public abstract static class AsyncContextNameNode extends JSBuiltinNode {

        protected AsyncContextNameNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        /**
         * Returns the name stored on the variable object, unchanged.
         */
        protected Object name(JSAsyncContextVariableObject variable) {
            return variable.getName();
        }

        protected Object invalidReceiver(Object thisObj) {
            return throwInvalidReceiver(thisObj);
        }
    }

    /**
     * AsyncContext.Variable.prototype.get(): the variable's value in the current mapping, else its
     * default value.
     */
    public abstract static class AsyncContextGetNode extends JSBuiltinNode {

        protected AsyncContextGetNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object get(JSAsyncContextVariableObject variable) {
            // A null from the lookup means the current mapping has no entry for this variable, so
            // the default value is returned instead; before any run call, for example, get() gives
            // the default.
            Object value = getContext().getAsyncContextMapping().get(variable);
            return value == null ? variable.getDefaultValue() : value;
        }

        /**
         * Throws instead of returning, so a wrong receiver never reaches the mapping.
         */
        protected Object invalidReceiver(Object thisObj) {
            return throwInvalidReceiver(thisObj);
        }
    }

    /**
     * AsyncContext.Variable.prototype.run(value, fn, ...args): calls fn(...args) with this undefined
     * while the variable maps to value, then restores the mapping, also when fn throws.
     */
    public abstract static class AsyncContextRunNode extends JSBuiltinNode {

        protected AsyncContextRunNode(JSContext context, JSBuiltin builtin) {
            super(context, builtin);
        }

        protected Object run(JSAsyncContextVariableObject variable, Object value, Object fn, Object[] args, JSFunctionCallNode callNode) {
            JSContext context = getContext();
            // Copies the current mapping first, so the put below leaves the mapping kept as
            // previous untouched; the put either adds the variable or replaces the value an outer
            // run gave it.
            Map<JSAsyncContextVariableObject, Object> mapping = new HashMap<>(context.getAsyncContextMapping());
            mapping.put(variable, value);
            // Map.copyOf makes the new mapping unmodifiable, and swapAsyncContextMapping installs
            // it and hands back the one it replaced. With nested runs of the same variable with
            // values 1 then 2, the inner fn sees 2, and after it returns or throws the outer
            // mapping with 1 is back in place.
            Map<JSAsyncContextVariableObject, Object> previous = context.swapAsyncContextMapping(Map.copyOf(mapping));
            try {
                // Calls fn with undefined as this and the remaining arguments; its result or its
                // exception becomes run's outcome.
                return callNode.executeCall(JSArguments.create(Undefined.instance, fn, args));
            } finally {
                context.swapAsyncContextMapping(previous);
            }
        }

        /**
         * Has the same parameters as run so it can stand in for it; it throws before the mapping
         * is touched, so fn is never called.
         */
        protected Object invalidReceiver(Object thisObj, Object value, Object fn, Object[] args) {
            return throwInvalidReceiver(thisObj);
        }
    }
}
