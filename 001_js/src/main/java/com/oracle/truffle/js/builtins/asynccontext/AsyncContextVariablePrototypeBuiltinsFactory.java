/*
 * Supplies node factories for three prototype builtins of async context variables: one that
 * returns a variable's name, one that returns its value, and one that runs a call under it. Each
 * node first evaluates its receiver child. The run node also evaluates two argument children and a
 * rest-argument array. It then dispatches through a bitmask, state_0, whose bits record which
 * handlers have already been reached. A miss drops to the interpreter, where executeAndSpecialize
 * sets the matching bit and calls the handler. getCost and getIntrospectionData only read that
 * mask, and instances are obtained through each class's static create method.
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
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextVariable;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextVariableObject;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Holder class with no state of its own; each nested node class is independent and shares nothing
 * with the others.
 */
@GeneratedBy(AsyncContextVariablePrototypeBuiltins.class)
public final class AsyncContextVariablePrototypeBuiltinsFactory {

    /**
     * Node for the name accessor: bit 0b1 routes receivers that are JSAsyncContextVariableObject
     * to name, and bit 0b10 routes values rejected by isJSAsyncContextVariable to invalidReceiver.
     */
    @GeneratedBy(AsyncContextVariablePrototypeBuiltins.AsyncContextNameNode.class)
    public static final class AsyncContextNameNodeGen extends AsyncContextVariablePrototypeBuiltins.AsyncContextNameNode implements Introspection.Provider {

        /**
         * Evaluates the receiver on every execute; it is the only child of this node.
         */
        @Child private JavaScriptNode receiverNode_;

        /**
         * Bitmask of activated handlers. Bits are only ever ORed in, never cleared, so the node
         * can move from monomorphic to polymorphic but never back.
         */
        @CompilerDirectives.CompilationFinal private int state_0;

        /**
         * Takes the receiver from position 0 of arguments; a null or empty array leaves the child
         * null.
         */
        private AsyncContextNameNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a fresh array on each call, so callers cannot replace the stored child
            // through it.
            return new JavaScriptNode[] {receiverNode_};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Reads the mask once into a local, so both checks below test the same snapshot even
            // if specialization runs concurrently.
            int state_0 = this.state_0;
            Object receiverNodeValue_ = this.receiverNode_.execute(frameValue);
            // A zero mask means nothing is specialized yet, so control falls straight through to
            // the slow path.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-state_0 name(JSAsyncContextVariableObject) */ && receiverNodeValue_ instanceof JSAsyncContextVariableObject) {
                    JSAsyncContextVariableObject receiverObjectValue_ = (JSAsyncContextVariableObject) receiverNodeValue_;
                    return name(receiverObjectValue_);
                }
                // The negated test mirrors the guard used in executeAndSpecialize, so a receiver
                // is sent to invalidReceiver only under the same condition that activated the bit.
                if ((state_0 & 0b10) != 0 /* is-state_0 invalidReceiver(Object) */ && !(JSAsyncContextVariable.isJSAsyncContextVariable(receiverNodeValue_))) {
                    return invalidReceiver(receiverNodeValue_);
                }
            }
            // Reached on the first call or whenever an active bit does not match the receiver; it
            // invalidates compiled code before the mask is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverNodeValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // The result is discarded, but the receiver is still evaluated and may still throw.
            execute(frameValue);
        }

        /**
         * Receives the receiver already evaluated by execute, so the child is not run a second
         * time.
         */
        private Object executeAndSpecialize(Object receiverNodeValue_) {
            int state_0 = this.state_0;
            if (receiverNodeValue_ instanceof JSAsyncContextVariableObject) {
                // Example: with a mask of 0b10, a variable object as receiver makes the mask 0b11,
                // and the next call of execute matches the first check.
                this.state_0 = state_0 = state_0 | 0b1 /* add-active name(JSAsyncContextVariableObject) */;
                return name((JSAsyncContextVariableObject) receiverNodeValue_);
            }
            // Checked second, so a JSAsyncContextVariableObject always takes the name path even if
            // the mask already holds 0b10.
            if (!(JSAsyncContextVariable.isJSAsyncContextVariable(receiverNodeValue_))) {
                this.state_0 = state_0 = state_0 | 0b10 /* add-active invalidReceiver(Object) */;
                return invalidReceiver(receiverNodeValue_);
            }
            // Thrown only when the receiver is neither a JSAsyncContextVariableObject nor rejected
            // by isJSAsyncContextVariable; the mask is left unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {this.receiverNode_}, new Object[] {receiverNodeValue_});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Clearing the lowest set bit leaves zero only for a single bit: 0b10 & 0b01 is 0,
                // so it is monomorphic; 0b11 & 0b10 is 0b10, so it is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            // Slot 0 holds 0, and slots 1 and 2 hold one entry per handler, each shaped as name,
            // active flag, and an optional cache list.
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = this.state_0;
            Object[] s = new Object[3];
            s[0] = "name";
            if ((state_0 & 0b1) != 0) {
                s[1] = (byte) 1;
            }
            // Fills in an inactive flag of 0 when the bit test above did not set 1, so the slot is
            // never null.
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "invalidReceiver";
            if ((state_0 & 0b10) != 0) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * The only way to build this node, since the constructor is private; it never returns
         * null.
         */
        @NeverDefault
        public static AsyncContextVariablePrototypeBuiltins.AsyncContextNameNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncContextNameNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Node for the value getter, with the same two-bit scheme as the name node: 0b1 leads to get
     * and 0b10 leads to invalidReceiver.
     */
    @GeneratedBy(AsyncContextVariablePrototypeBuiltins.AsyncContextGetNode.class)
    public static final class AsyncContextGetNodeGen extends AsyncContextVariablePrototypeBuiltins.AsyncContextGetNode implements Introspection.Provider {

        @Child private JavaScriptNode receiverNode_;

        @CompilerDirectives.CompilationFinal private int state_0;

        private AsyncContextGetNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {receiverNode_};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = this.state_0;
            Object receiverNodeValue_ = this.receiverNode_.execute(frameValue);
            if (state_0 != 0) {
                // Fast path for a receiver of the variable object type; get reads the value
                // through the object passed to it.
                if ((state_0 & 0b1) != 0 /* is-state_0 get(JSAsyncContextVariableObject) */ && receiverNodeValue_ instanceof JSAsyncContextVariableObject) {
                    JSAsyncContextVariableObject receiverObjectValue_ = (JSAsyncContextVariableObject) receiverNodeValue_;
                    return get(receiverObjectValue_);
                }
                // Second fast path, taken only after invalidReceiver has been activated once, for
                // values that isJSAsyncContextVariable rejects.
                if ((state_0 & 0b10) != 0 /* is-state_0 invalidReceiver(Object) */ && !(JSAsyncContextVariable.isJSAsyncContextVariable(receiverNodeValue_))) {
                    return invalidReceiver(receiverNodeValue_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverNodeValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Same order as execute: the variable-object case is tested before the rejection case, so
         * the first one wins.
         */
        private Object executeAndSpecialize(Object receiverNodeValue_) {
            int state_0 = this.state_0;
            if (receiverNodeValue_ instanceof JSAsyncContextVariableObject) {
                this.state_0 = state_0 = state_0 | 0b1 /* add-active get(JSAsyncContextVariableObject) */;
                return get((JSAsyncContextVariableObject) receiverNodeValue_);
            }
            if (!(JSAsyncContextVariable.isJSAsyncContextVariable(receiverNodeValue_))) {
                this.state_0 = state_0 = state_0 | 0b10 /* add-active invalidReceiver(Object) */;
                return invalidReceiver(receiverNodeValue_);
            }
            // Reports the receiver child together with its value when neither guard accepts it,
            // and leaves state_0 as it was.
            throw new UnsupportedSpecializationException(this, new Node[] {this.receiverNode_}, new Object[] {receiverNodeValue_});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = this.state_0;
            Object[] s = new Object[3];
            s[0] = "get";
            if ((state_0 & 0b1) != 0) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "invalidReceiver";
            if ((state_0 & 0b10) != 0) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static AsyncContextVariablePrototypeBuiltins.AsyncContextGetNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncContextGetNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Node for the run builtin. Besides the receiver, it evaluates a first and second argument and
     * an array of the remaining arguments, and it keeps one cached JSFunctionCallNode that it
     * hands to run.
     */
    @GeneratedBy(AsyncContextVariablePrototypeBuiltins.AsyncContextRunNode.class)
    public static final class AsyncContextRunNodeGen extends AsyncContextVariablePrototypeBuiltins.AsyncContextRunNode implements Introspection.Provider {

        @Child private JavaScriptNode receiverNode_;
        @Child private JavaScriptNode firstArgumentNode_;
        @Child private JavaScriptNode secondArgumentNode_;
        /**
         * Must evaluate to an Object[]; any other value never passes the fast path and ends in
         * UnsupportedSpecializationException.
         */
        @Child private JavaScriptNode argumentsArrayNode_;

        @CompilerDirectives.CompilationFinal private int state_0;
        /**
         * Created once, when bit 0b1 is first activated, and reused on every later run call; it
         * stays null while only invalidReceiver is active.
         */
        @Child private JSFunctionCallNode runCallNode_;

        private AsyncContextRunNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.firstArgumentNode_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            this.secondArgumentNode_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            // Positions 1 to 3 are optional in the array; missing positions leave the matching
            // child null.
            this.argumentsArrayNode_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = this.state_0;
            Object receiverNodeValue_ = this.receiverNode_.execute(frameValue);
            Object firstArgumentNodeValue_ = this.firstArgumentNode_.execute(frameValue);
            Object secondArgumentNodeValue_ = this.secondArgumentNode_.execute(frameValue);
            Object argumentsArrayNodeValue_ = this.argumentsArrayNode_.execute(frameValue);
            // All four children are evaluated before any check, so their side effects happen even
            // when the call later fails.
            if (state_0 != 0 && argumentsArrayNodeValue_ instanceof Object[]) {
                Object[] argumentsArrayValue_ = (Object[]) argumentsArrayNodeValue_;
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 run(JSAsyncContextVariableObject, Object, Object, Object[], JSFunctionCallNode) */ && receiverNodeValue_ instanceof JSAsyncContextVariableObject) {
                        JSAsyncContextVariableObject receiverObjectValue_ = (JSAsyncContextVariableObject) receiverNodeValue_;
                        // The null test guards against reading the mask bit before the call node
                        // is visible; if it is null, control falls to the slow path instead of
                        // passing null to run.
                        JSFunctionCallNode runCallNodeValue_ = this.runCallNode_;
                        if (runCallNodeValue_ != null) {
                            return run(receiverObjectValue_, firstArgumentNodeValue_, secondArgumentNodeValue_, argumentsArrayValue_, runCallNodeValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 invalidReceiver(Object, Object, Object, Object[]) */ && !(JSAsyncContextVariable.isJSAsyncContextVariable(receiverNodeValue_))) {
                        return invalidReceiver(receiverNodeValue_, firstArgumentNodeValue_, secondArgumentNodeValue_, argumentsArrayValue_);
                    }
                }
            }
            // Slow path for the first call, for a receiver that no active bit matches, or for a
            // rest value that is not an Object[].
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverNodeValue_, firstArgumentNodeValue_, secondArgumentNodeValue_, argumentsArrayNodeValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private Object executeAndSpecialize(Object receiverNodeValue_, Object firstArgumentNodeValue_, Object secondArgumentNodeValue_, Object argumentsArrayNodeValue_) {
            int state_0 = this.state_0;
            // A rest value that is not an Object[] skips both handlers and reaches the exception
            // below.
            if (argumentsArrayNodeValue_ instanceof Object[]) {
                Object[] argumentsArrayValue_ = (Object[]) argumentsArrayNodeValue_;
                if (receiverNodeValue_ instanceof JSAsyncContextVariableObject) {
                    // insert adopts the new call node as a child of this node, so it takes part in
                    // the tree like the declared children.
                    JSFunctionCallNode runCallNodeValue_ = insert(JSFunctionCallNode.createCall());
                    Objects.requireNonNull(runCallNodeValue_, "Specialization 'run(JSAsyncContextVariableObject, Object, Object, Object[], JSFunctionCallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the earlier writes before the field store below, so a thread that
                    // sees runCallNode_ set also sees a fully built node; the mask bit is set only
                    // afterwards.
                    VarHandle.storeStoreFence();
                    this.runCallNode_ = runCallNodeValue_;
                    // The bit is set after the field is assigned, which is why the fast path can
                    // rely on finding the cached node once the bit is visible.
                    this.state_0 = state_0 = state_0 | 0b1 /* add-active run(JSAsyncContextVariableObject, Object, Object, Object[], JSFunctionCallNode) */;
                    return run((JSAsyncContextVariableObject) receiverNodeValue_, firstArgumentNodeValue_, secondArgumentNodeValue_, argumentsArrayValue_, runCallNodeValue_);
                }
                // Reached when the receiver is not a variable object. Rejected values are routed
                // to invalidReceiver with all arguments, so the call still gets its handler and no
                // call node is created.
                if (!(JSAsyncContextVariable.isJSAsyncContextVariable(receiverNodeValue_))) {
                    this.state_0 = state_0 = state_0 | 0b10 /* add-active invalidReceiver(Object, Object, Object, Object[]) */;
                    return invalidReceiver(receiverNodeValue_, firstArgumentNodeValue_, secondArgumentNodeValue_, argumentsArrayValue_);
                }
            }
            // Lists all four children and their values, so the report shows which input, the
            // receiver or the rest array, failed every guard.
            throw new UnsupportedSpecializationException(this, new Node[] {this.receiverNode_, this.firstArgumentNode_, this.secondArgumentNode_, this.argumentsArrayNode_}, new Object[] {receiverNodeValue_, firstArgumentNodeValue_, secondArgumentNodeValue_, argumentsArrayNodeValue_});
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {receiverNode_, firstArgumentNode_, secondArgumentNode_, argumentsArrayNode_};
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Uses the same single-bit test as the other nodes; the cached call node does not
                // affect the cost.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = this.state_0;
            Object[] s = new Object[3];
            s[0] = "run";
            // The run entry is marked active only if both the bit is set and the cached node
            // exists, so a half-published state reads as inactive.
            if ((state_0 & 0b1) != 0) {
                JSFunctionCallNode runCallNodeValue_ = this.runCallNode_;
                if (runCallNodeValue_ != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    // The cache list holds one inner list with the call node, which is the only
                    // cached value of this handler.
                    cached.add(Arrays.asList(new Object[] {this.runCallNode_}));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "invalidReceiver";
            if ((state_0 & 0b10) != 0) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * The only public constructor path. The arguments array must hold the receiver, the two
         * arguments and the rest-array nodes in that order.
         */
        @NeverDefault
        public static AsyncContextVariablePrototypeBuiltins.AsyncContextRunNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncContextRunNodeGen(context, builtin, arguments);
        }

    }

}
