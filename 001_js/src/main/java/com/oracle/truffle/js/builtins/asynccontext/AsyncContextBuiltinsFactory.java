/*
 * Builds two constructor nodes whose execute step accepts only JSDynamicObject values as the first
 * argument and throws UnsupportedSpecializationException for anything else. The snapshot node
 * passes its single target straight to construct. The variable node also takes an options value
 * and, the first time it specializes, creates five helper children: an object test, a string
 * conversion, a has-property check and two property reads for the keys Strings.NAME and
 * Strings.DEFAULT_VALUE. It hands them to construct on every call. Each node has one path and one
 * state bit, set after the first accepted call.
 */
package com.oracle.truffle.js.builtins.asynccontext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.HasPropertyCacheNode;
import com.oracle.truffle.js.nodes.access.IsObjectNode;
import com.oracle.truffle.js.nodes.access.PropertyGetNode;
import com.oracle.truffle.js.nodes.cast.JSToStringNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

@GeneratedBy(AsyncContextBuiltins.class)
public final class AsyncContextBuiltinsFactory {

    @GeneratedBy(AsyncContextBuiltins.ConstructAsyncContextSnapshotNode.class)
    public static final class ConstructAsyncContextSnapshotNodeGen extends AsyncContextBuiltins.ConstructAsyncContextSnapshotNode implements Introspection.Provider {

        /**
         * Zero until the first JSDynamicObject target is seen, then 1; no other value is stored.
         */
        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child private JavaScriptNode targetNode;

        /**
         * The newTarget flag is only forwarded to the superclass; this class does not read it.
         */
        private ConstructAsyncContextSnapshotNodeGen(JSContext context, JSBuiltin builtin, boolean newTarget, JavaScriptNode[] arguments) {
            super(context, builtin, newTarget);
            this.targetNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{targetNode};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateValue = state;
            Object target = targetNode.execute(frameValue);
            // The type test runs on every call even once active. A non-JSDynamicObject target at
            // any time goes to executeAndSpecialize, which then throws.
            if (stateValue != 0 /* is-active */ && target instanceof JSDynamicObject) {
                JSDynamicObject targetCast = (JSDynamicObject) target;
                return construct(targetCast);
            }
            // Invalidation runs before executeAndSpecialize, even when that call only throws,
            // because it may also set the state bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * The only path is construct; any other target type, null included, raises an exception
         * that carries the target child and the offending value.
         */
        private JSObject executeAndSpecialize(Object target) {
            int stateValue = state;
            if (target instanceof JSDynamicObject) {
                JSDynamicObject targetCast = (JSDynamicObject) target;
                stateValue = stateValue | 1;
                state = stateValue;
                return construct(targetCast);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{targetNode}, target);
        }

        @Override
        public NodeCost getCost() {
            int stateValue = state;
            // With one path, the only states are 0 (UNINITIALIZED) and 1 (MONOMORPHIC).
            if (stateValue == 0 /* is-not-active construct(JSDynamicObject) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            int stateValue = state;
            // Reports the single construct path with its active flag; it has no cached values.
            return Introspection.Provider.create(new Object[]{
                            0,
                            new Object[]{
                                            "construct",
                                            stateValue != 0 /* is-active */ ? Byte.valueOf((byte) 1) : (byte) 0,
                                            null
                            }
            });
        }

        @NeverDefault
        public static AsyncContextBuiltins.ConstructAsyncContextSnapshotNode create(JSContext context, JSBuiltin builtin, boolean newTarget, JavaScriptNode[] arguments) {
            // Creates the node; arguments may be null or short, leaving targetNode null, which
            // execute does not allow.
            return new AsyncContextBuiltinsFactory.ConstructAsyncContextSnapshotNodeGen(context, builtin, newTarget, arguments);
        }

    }
    @GeneratedBy(AsyncContextBuiltins.ConstructAsyncContextVariableNode.class)
    public static final class ConstructAsyncContextVariableNodeGen extends AsyncContextBuiltins.ConstructAsyncContextVariableNode implements Introspection.Provider {

        /**
         * Bit 0 is set only after all five helper children have been stored.
         */
        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child private JavaScriptNode newTargetNode;
        @Node.Child private JavaScriptNode optionsNode;
        /**
         * The five helper children start null and are filled in only by executeAndSpecialize.
         */
        @Node.Child private IsObjectNode isObjectNode;
        @Node.Child private JSToStringNode toStringNode;
        @Node.Child private HasPropertyCacheNode hasNameNode;
        @Node.Child private PropertyGetNode getNameNode;
        @Node.Child private PropertyGetNode getDefaultValueNode;

        private ConstructAsyncContextVariableNodeGen(JSContext context, JSBuiltin builtin, boolean newTarget, JavaScriptNode[] arguments) {
            super(context, builtin, newTarget);
            this.newTargetNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            // The options child is optional in the arguments array, but execute evaluates it
            // without a null check.
            this.optionsNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{newTargetNode, optionsNode};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateValue = state;
            Object newTarget = newTargetNode.execute(frameValue);
            Object options = optionsNode.execute(frameValue);
            // Each cached child is read into a local and null-checked before use, so even a node
            // whose state bit is visible runs construct only when all five helpers are present.
            // Otherwise it falls back to specialization.
            if (stateValue != 0 /* is-active */ && newTarget instanceof JSDynamicObject) {
                JSDynamicObject newTargetCast = (JSDynamicObject) newTarget;
                {
                    IsObjectNode isObject_ = this.isObjectNode;
                    if (isObject_ != null) {
                        JSToStringNode toString_ = this.toStringNode;
                        if (toString_ != null) {
                            HasPropertyCacheNode hasName_ = this.hasNameNode;
                            if (hasName_ != null) {
                                PropertyGetNode getName_ = this.getNameNode;
                                if (getName_ != null) {
                                    PropertyGetNode getDefaultValue_ = this.getDefaultValueNode;
                                    if (getDefaultValue_ != null) {
                                        return construct(newTargetCast, options, isObject_, toString_, hasName_, getName_, getDefaultValue_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(newTarget, options);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private JSObject executeAndSpecialize(Object newTarget, Object options) {
            int stateValue = state;
            if (newTarget instanceof JSDynamicObject) {
                JSDynamicObject newTargetCast = (JSDynamicObject) newTarget;
                // insert adopts the new node into this node's tree before it is stored in a field.
                IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
                // A null from the factory would leave the fast path forever failing its null
                // check, so it is rejected at once.
                Objects.requireNonNull(isObjectNode__, "Specialization 'construct(JSDynamicObject, Object, IsObjectNode, JSToStringNode, HasPropertyCacheNode, PropertyGetNode, PropertyGetNode)' cache 'isObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence keeps the new node's own field writes ahead of its
                // publication in this field, so a thread that reads a non-null helper sees it
                // fully built. The same pattern repeats for each helper below.
                VarHandle.storeStoreFence();
                this.isObjectNode = isObjectNode__;
                JSToStringNode toStringNode__ = this.insert(JSToStringNode.create());
                Objects.requireNonNull(toStringNode__, "Specialization 'construct(JSDynamicObject, Object, IsObjectNode, JSToStringNode, HasPropertyCacheNode, PropertyGetNode, PropertyGetNode)' cache 'toString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toStringNode = toStringNode__;
                // Both this check and the next property read use the key Strings.NAME, and the
                // last helper uses Strings.DEFAULT_VALUE; all three are bound to this node's
                // context.
                HasPropertyCacheNode hasNameNode__ = this.insert(HasPropertyCacheNode.create(Strings.NAME, getContext()));
                Objects.requireNonNull(hasNameNode__, "Specialization 'construct(JSDynamicObject, Object, IsObjectNode, JSToStringNode, HasPropertyCacheNode, PropertyGetNode, PropertyGetNode)' cache 'hasName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.hasNameNode = hasNameNode__;
                PropertyGetNode getNameNode__ = this.insert(PropertyGetNode.create(Strings.NAME, getContext()));
                Objects.requireNonNull(getNameNode__, "Specialization 'construct(JSDynamicObject, Object, IsObjectNode, JSToStringNode, HasPropertyCacheNode, PropertyGetNode, PropertyGetNode)' cache 'getName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getNameNode = getNameNode__;
                PropertyGetNode getDefaultValueNode__ = this.insert(PropertyGetNode.create(Strings.DEFAULT_VALUE, getContext()));
                Objects.requireNonNull(getDefaultValueNode__, "Specialization 'construct(JSDynamicObject, Object, IsObjectNode, JSToStringNode, HasPropertyCacheNode, PropertyGetNode, PropertyGetNode)' cache 'getDefaultValue' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getDefaultValueNode = getDefaultValueNode__;
                // The bit is written last, after all five helpers are stored, so the fast path
                // never sees an active state paired with a missing helper written here.
                stateValue = stateValue | 1;
                state = stateValue;
                // Passes the local references just created rather than rereading the fields.
                return construct(newTargetCast, options, isObjectNode__, toStringNode__, hasNameNode__, getNameNode__, getDefaultValueNode__);
            }
            // A non-JSDynamicObject newTarget is rejected with both children and both values, even
            // though only newTarget failed the test.
            throw new UnsupportedSpecializationException(this, new Node[]{newTargetNode, optionsNode}, newTarget, options);
        }

        @Override
        public NodeCost getCost() {
            int stateValue = state;
            // With one path, a zero state means UNINITIALIZED and any other value MONOMORPHIC.
            if (stateValue == 0 /* is-not-active construct(JSDynamicObject, Object, IsObjectNode, JSToStringNode, HasPropertyCacheNode, PropertyGetNode, PropertyGetNode) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            int stateValue = state;
            // Once active, the cached list gives the five helpers in the order construct receives
            // them; before that it is null.
            return Introspection.Provider.create(new Object[]{
                            0,
                            new Object[]{
                                            "construct",
                                            stateValue != 0 /* is-active */ ? Byte.valueOf((byte) 1) : (byte) 0,
                                            stateValue != 0 /* is-active */ ? new ArrayList<Object>(Arrays.asList(Arrays.asList(
                                                            new Object[]{
                                                                            this.isObjectNode,
                                                                            this.toStringNode,
                                                                            this.hasNameNode,
                                                                            this.getNameNode,
                                                                            this.getDefaultValueNode
                                                            }))) : null
                            }
            });
        }

        @NeverDefault
        public static AsyncContextBuiltins.ConstructAsyncContextVariableNode create(JSContext context, JSBuiltin builtin, boolean newTarget, JavaScriptNode[] arguments) {
            // Creates the node; its helper children stay null until the first call with a
            // JSDynamicObject newTarget.
            return new AsyncContextBuiltinsFactory.ConstructAsyncContextVariableNodeGen(context, builtin, newTarget, arguments);
        }

    }
}
