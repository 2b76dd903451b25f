/*
 * Creates AsyncContext.Snapshot and AsyncContext.Variable instances. A Snapshot holds the
 * context's async context mapping as it stands when the snapshot is constructed. A Variable takes
 * its name and default value from an optional options object. Both take their prototype from
 * new.target, falling back to the realm's own prototype. The construct methods receive their
 * helper nodes as parameters instead of holding them as fields.
 */
package com.oracle.truffle.js.builtins.asynccontext;

import java.util.Map;

import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.builtins.asynccontext.AsyncContextBuiltinsFactory.ConstructAsyncContextSnapshotNodeGen;
import com.oracle.truffle.js.builtins.asynccontext.AsyncContextBuiltinsFactory.ConstructAsyncContextVariableNodeGen;
import com.oracle.truffle.js.nodes.access.HasPropertyCacheNode;
import com.oracle.truffle.js.nodes.access.IsObjectNode;
import com.oracle.truffle.js.nodes.access.PropertyGetNode;
import com.oracle.truffle.js.nodes.cast.JSToStringNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSBuiltinNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.JSFunction;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextSnapshotObject;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextVariableObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.objects.Undefined;

/**
 * The constructors of the AsyncContext namespace: Snapshot and Variable. Both are construct-only;
 * slot 0 of their nodes is new.target.
 */
public final class AsyncContextBuiltins {

    /**
     * Snapshot declares length 0 and takes no argument after new.target. Variable declares length
     * 1 and takes one argument, options. The true passed in each case is the newTarget flag.
     */
    public static final JSBuiltin SNAPSHOT = JSBuiltin.createConstructor("Snapshot", 0,
                    (context, builtin) -> ConstructAsyncContextSnapshotNodeGen.create(context, builtin, true, JSBuiltin.createArgumentNodes(true, 0, false)));
    public static final JSBuiltin VARIABLE = JSBuiltin.createConstructor("Variable", 1,
                    (context, builtin) -> ConstructAsyncContextVariableNodeGen.create(context, builtin, true, JSBuiltin.createArgumentNodes(true, 1, false)));

    private AsyncContextBuiltins() {
    }

    /**
     * new AsyncContext.Snapshot(): an object holding the current async context mapping.
     */
    public abstract static class ConstructAsyncContextSnapshotNode extends JSBuiltinNode {

        /** newTarget tells whether slot 0 is the real new.target or the callee; both serve as it. */
        protected ConstructAsyncContextSnapshotNode(JSContext context, JSBuiltin builtin, boolean newTarget) {
            // The flag is not stored and does not change how construct behaves.
            super(context, builtin);
        }

        protected JSObject construct(JSDynamicObject newTarget) {
            // The map reference the context holds is passed to the snapshot object as is; this
            // method makes no copy.
            Map<JSAsyncContextVariableObject, Object> mapping = getContext().getAsyncContextMapping();
            // Uses new.target's prototype property when that is an object, otherwise the realm's
            // Snapshot prototype.
            JSDynamicObject prototype = JSFunction.getPrototypeFromConstructor(newTarget, getRealm().getAsyncContextSnapshotPrototype());
            return new JSAsyncContextSnapshotObject(prototype, mapping);
        }
    }

    /**
     * new AsyncContext.Variable(options): a variable named by options.name (ToString; "" when
     * absent) with options.defaultValue as its default.
     */
    public abstract static class ConstructAsyncContextVariableNode extends JSBuiltinNode {

        /** newTarget tells whether slot 0 is the real new.target or the callee; both serve as it. */
        protected ConstructAsyncContextVariableNode(JSContext context, JSBuiltin builtin, boolean newTarget) {
            super(context, builtin);
        }

        protected JSObject construct(JSDynamicObject newTarget, Object options, IsObjectNode isObject, JSToStringNode toString, HasPropertyCacheNode hasName,
                        PropertyGetNode getName, PropertyGetNode getDefaultValue) {
            // These defaults stand when options is undefined or any other non-object: the name is
            // the empty string and defaultValue is undefined.
            TruffleString name = Strings.EMPTY_STRING;
            Object defaultValue = Undefined.instance;
            if (isObject.executeBoolean(options)) {
                // The has check keeps an absent name empty. A present name is converted with
                // ToString even when its value is undefined, so { name: undefined } gives the name
                // "undefined".
                if (hasName.hasProperty(options)) {
                    name = toString.executeString(getName.getValue(options));
                }
                // defaultValue is read without a has check because an absent property already
                // reads as undefined. It is read after name, so getters on options run in that
                // order.
                defaultValue = getDefaultValue.getValue(options);
            }
            // Uses new.target's prototype property when that is an object, otherwise the realm's
            // Variable prototype.
            JSDynamicObject prototype = JSFunction.getPrototypeFromConstructor(newTarget, getRealm().getAsyncContextVariablePrototype());
            return new JSAsyncContextVariableObject(prototype, name, defaultValue);
        }
    }
}
