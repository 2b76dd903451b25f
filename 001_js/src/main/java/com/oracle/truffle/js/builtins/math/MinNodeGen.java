/*
 * Implements a builtin call node that evaluates one child to an Object[] of arguments and
 * dispatches on its length to one of five handlers: do0 for none, do1, do2, do3, and do4OrMore for
 * four or more. The int state_0_ records in bits 0 to 4 which handlers have been reached; the fast
 * paths in execute, executeDouble and executeVoid consult those bits. When no active handler fits,
 * the fast path drops to the interpreter and executeAndSpecialize sets the missing bit.
 * executeAndSpecialize also lazily inserts the JSToNumberNode children, which the handlers share.
 */
package com.oracle.truffle.js.builtins.math;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNodeGen;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Node whose behaviour widens as new argument counts are seen. Once a bit in state_0_ is set it is
 * never cleared, so each argument count already seen stays on the fast path. It also reports its
 * state through Introspection.Provider.
 */
@GeneratedBy(MinNode.class)
public final class MinNodeGen extends MinNode implements Introspection.Provider {

    /**
     * Handle onto state_0_ that the two inlined helpers below use to read and write their own bits
     * inside the same int.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Branch profile stored inside state_0_ through subUpdater(5, 1), a one-bit slice just above
     * the five handler bits. It is passed to do2, do3 and do4OrMore, so the three handlers share
     * one profile state.
     */
    private static final InlinedBranchProfile INLINED_IS_INT_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, MinNodeGen.STATE_0_UPDATER.subUpdater(5, 1)));
    /**
     * Number-to-double conversion inlined into state_0_ through subUpdater(6, 5), the slice after
     * the profile bit. It is one static instance whose state lives in each node's own field, so no
     * child node is allocated for it.
     */
    private static final JSNumberToDoubleNode INLINED_NUMBER_TO_DOUBLE = JSNumberToDoubleNodeGen.inline(InlineSupport.InlineTarget.create(JSNumberToDoubleNode.class, MinNodeGen.STATE_0_UPDATER.subUpdater(6, 5)));

    /**
     * Bits 0 to 4 mark do1, do2, do3, do4OrMore and do0 as active, and the higher bits belong to
     * the inlined helpers. Compiled code treats the value as a constant, so any change must be
     * preceded by invalidation, as execute and executeDouble do before specializing.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Shared by every handler taking one or more arguments. Null means not yet created, and that
     * null is what the fast paths test before using it.
     */
    @Node.Child private JSToNumberNode toNumber0Node;
    /**
     * Shared by do2, do3 and do4OrMore. It is created only when one of them is first reached.
     */
    @Node.Child private JSToNumberNode toNumber1Node;
    /**
     * Shared by do3 and do4OrMore. It stays null until a call with three or more arguments
     * arrives.
     */
    @Node.Child private JSToNumberNode toNumber2Node;
    /**
     * The only child evaluated per call. Every handler requires its value to be an Object[].
     */
    @Node.Child private JavaScriptNode arguments0_;

    private MinNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        super(context, builtin);
        {
            // Only the first array element is kept and any further elements are ignored. A null or
            // empty array leaves the child null.
            this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0]
                            : null;
        }
    }

    /**
     * Builds a new one-element array on every call, so callers changing it do not alter the node.
     */
    @Override
    public JavaScriptNode[] getArguments() {
        return new JavaScriptNode[] {arguments0_};
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // The state is read once into a local so that all the guard checks below test one
        // consistent snapshot.
        int state_0 = state_0_;
        // The child is evaluated before any state check, so its side effects happen exactly once,
        // even when the call falls through to executeAndSpecialize with the value already
        // computed.
        Object arguments0Value_ = this.arguments0_.execute(frameValue);
        // The low five bits are all clear only before the first call. In that case every guard is
        // skipped and the call goes straight to specialization.
        if ((state_0 & 0b11111) != 0 /* is-active do1(Object[], JSToNumberNode) || do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) || do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) || do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) || do0(Object[]) */) {
            // Each handler is tried in bit order; its guards repeat the type, cached-node and
            // length tests that executeAndSpecialize used when it set the bit. For example, with
            // state 0b1010 and a five-element array, the do2 check fails on length and the
            // do4OrMore check then returns.
            if ((state_0 & 0b1) != 0 /* is-active do1(Object[], JSToNumberNode) */) {
                if (arguments0Value_ instanceof Object[]) {
                    Object[] arguments0Value__ = (Object[]) arguments0Value_;
                    if (arguments0Value__.length == 1) {
                        JSToNumberNode toNumber0Node_ = this.toNumber0Node;
                        // A set bit alone is not trusted. The cached node is also checked for null
                        // before the handler is used.
                        if (toNumber0Node_ != null) {
                            return MinMaxNode.do1(arguments0Value__, toNumber0Node_);
                        }
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) */) {
                if (arguments0Value_ instanceof Object[]) {
                    Object[] arguments0Value__ = (Object[]) arguments0Value_;
                    JSToNumberNode toNumber0Node_1 = this.toNumber0Node;
                    if (toNumber0Node_1 != null) {
                        JSToNumberNode toNumber1Node_ = this.toNumber1Node;
                        if (toNumber1Node_ != null) {
                            if (arguments0Value__.length == 2) {
                                return do2(arguments0Value__, INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, toNumber0Node_1, toNumber1Node_);
                            }
                        }
                    }
                }
            }
            if ((state_0 & 0b100) != 0 /* is-active do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) */) {
                if (arguments0Value_ instanceof Object[]) {
                    Object[] arguments0Value__ = (Object[]) arguments0Value_;
                    JSToNumberNode toNumber0Node_2 = this.toNumber0Node;
                    if (toNumber0Node_2 != null) {
                        JSToNumberNode toNumber1Node_1 = this.toNumber1Node;
                        if (toNumber1Node_1 != null) {
                            JSToNumberNode toNumber2Node_ = this.toNumber2Node;
                            if (toNumber2Node_ != null) {
                                if (arguments0Value__.length == 3) {
                                    return do3(arguments0Value__, INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, toNumber0Node_2, toNumber1Node_1, toNumber2Node_);
                                }
                            }
                        }
                    }
                }
            }
            if ((state_0 & 0b1000) != 0 /* is-active do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) */) {
                if (arguments0Value_ instanceof Object[]) {
                    Object[] arguments0Value__ = (Object[]) arguments0Value_;
                    JSToNumberNode toNumber0Node_3 = this.toNumber0Node;
                    if (toNumber0Node_3 != null) {
                        JSToNumberNode toNumber1Node_2 = this.toNumber1Node;
                        if (toNumber1Node_2 != null) {
                            JSToNumberNode toNumber2Node_1 = this.toNumber2Node;
                            if (toNumber2Node_1 != null) {
                                // This is the only range guard; the others need an exact length.
                                // That is why one bit covers every count from four upward.
                                if (arguments0Value__.length >= 4) {
                                    return do4OrMore(arguments0Value__, INLINED_IS_INT_BRANCH, toNumber0Node_3, toNumber1Node_2, toNumber2Node_1, INLINED_NUMBER_TO_DOUBLE);
                                }
                            }
                        }
                    }
                }
            }
            if ((state_0 & 0b10000) != 0 /* is-active do0(Object[]) */) {
                if (arguments0Value_ instanceof Object[]) {
                    Object[] arguments0Value__ = (Object[]) arguments0Value_;
                    if (arguments0Value__.length == 0) {
                        return MinNode.do0(arguments0Value__);
                    }
                }
            }
        }
        // Reached when no active handler fits, for example when state is 0b10 and a three-element
        // array arrives. Compiled code is discarded before state_0_ changes, because it assumed
        // the old value.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arguments0Value_);
    }

    @Override
    public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
        // Argument evaluation is deferred here, unlike execute, because the first branch hands the
        // whole call to execute.
        int state_0 = state_0_;
        // If any handler other than do0 is active, the result may not be a double. The call goes
        // through execute, and expectDouble throws UnexpectedResultException when the value is not
        // a Double.
        if ((state_0 & 0b1111) != 0 /* is-active do1(Object[], JSToNumberNode) || do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) || do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) || do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) */) {
            return JSTypesGen.expectDouble(execute(frameValue));
        }
        Object arguments0Value_ = this.arguments0_.execute(frameValue);
        // Only do0 can be active at this point, and its result is returned directly as a double
        // without boxing.
        if ((state_0 & 0b10000) != 0 /* is-active do0(Object[]) */) {
            if (arguments0Value_ instanceof Object[]) {
                Object[] arguments0Value__ = (Object[]) arguments0Value_;
                if (arguments0Value__.length == 0) {
                    return MinNode.do0(arguments0Value__);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // A new argument count seen here still specializes. If its handler returns a non-double,
        // expectDouble throws, and the caller must fall back to the generic result.
        return JSTypesGen.expectDouble(executeAndSpecialize(arguments0Value_));
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        int state_0 = state_0_;
        try {
            // Takes the double path only when do0 is the sole active handler, meaning bits 0 to 3
            // are clear and at least one of bits 0 to 4 is set. Every other state, including the
            // uninitialized state 0, goes through the generic execute.
            if ((state_0 & 0b1111) == 0 /* is-not-active do1(Object[], JSToNumberNode) && do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) && do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) && do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) */ && (state_0 & 0b11111) != 0 /* is-active do1(Object[], JSToNumberNode) || do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) || do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) || do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) || do0(Object[]) */) {
                // The result is discarded, and the call is made only for its side effects.
                this.executeDouble(frameValue);
                return;
            } else {
                execute(frameValue);
                return;
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
        }
    }

    /**
     * Runs only in the interpreter, after invalidation. It selects the handler by array length,
     * creates any missing shared children, sets that handler's bit, and then calls it once with
     * the value already evaluated.
     */
    private Object executeAndSpecialize(Object arguments0Value) {
        // The local copy is OR-ed with the new bit and written back in one store, so bits set by
        // earlier calls are kept.
        int state_0 = state_0_;
        if (arguments0Value instanceof Object[]) {
            Object[] arguments0Value_ = (Object[]) arguments0Value;
            if (arguments0Value_.length == 1) {
                JSToNumberNode toNumber0Node_shared = this.toNumber0Node;
                JSToNumberNode toNumber0Node_;
                // A node created for an earlier arity is reused. For example, after a two-argument
                // call, a one-argument call finds toNumber0Node already set and allocates nothing.
                if (toNumber0Node_shared != null) {
                    toNumber0Node_ = toNumber0Node_shared;
                } else {
                    // insert adopts the new node as a child of this node before it is used.
                    toNumber0Node_ = super.insert(JSToNumberNode.create());
                    // Null is reserved to mean not yet created. A factory that returned null would
                    // make the fast path treat the cache as missing forever, so it is rejected at
                    // once.
                    if (toNumber0Node_ == null) {
                        throw new IllegalStateException("Specialization 'do1(Object[], JSToNumberNode)' contains a shared cache with name 'toNumber0Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The field is written only if still null, so a node that is already published is
                // never replaced.
                if (this.toNumber0Node == null) {
                    // The fence orders the new node's construction before its publication, so a
                    // thread that sees a non-null field also sees a fully built child.
                    VarHandle.storeStoreFence();
                    this.toNumber0Node = toNumber0Node_;
                }
                state_0 = state_0 | 0b1;
                // The state is written before the handler runs, so a later call with the same
                // length takes the fast path even if this call throws.
                state_0_ = state_0;
                return MinMaxNode.do1(arguments0Value_, toNumber0Node_);
            } else if (arguments0Value_.length == 2) {
                JSToNumberNode toNumber0Node_1_shared = this.toNumber0Node;
                JSToNumberNode toNumber0Node_1;
                if (toNumber0Node_1_shared != null) {
                    toNumber0Node_1 = toNumber0Node_1_shared;
                } else {
                    toNumber0Node_1 = super.insert(JSToNumberNode.create());
                    if (toNumber0Node_1 == null) {
                        throw new IllegalStateException("Specialization 'do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode)' contains a shared cache with name 'toNumber0Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The shared nodes are created in index order, 0 then 1 then 2. This matches the
                // nested null checks on the fast path, which test them in the same order.
                if (this.toNumber0Node == null) {
                    VarHandle.storeStoreFence();
                    this.toNumber0Node = toNumber0Node_1;
                }
                JSToNumberNode toNumber1Node_shared = this.toNumber1Node;
                JSToNumberNode toNumber1Node_;
                if (toNumber1Node_shared != null) {
                    toNumber1Node_ = toNumber1Node_shared;
                } else {
                    toNumber1Node_ = super.insert(JSToNumberNode.create());
                    if (toNumber1Node_ == null) {
                        throw new IllegalStateException("Specialization 'do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode)' contains a shared cache with name 'toNumber1Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toNumber1Node == null) {
                    VarHandle.storeStoreFence();
                    this.toNumber1Node = toNumber1Node_;
                }
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return do2(arguments0Value_, INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, toNumber0Node_1, toNumber1Node_);
            } else if (arguments0Value_.length == 3) {
                JSToNumberNode toNumber0Node_2_shared = this.toNumber0Node;
                JSToNumberNode toNumber0Node_2;
                if (toNumber0Node_2_shared != null) {
                    toNumber0Node_2 = toNumber0Node_2_shared;
                } else {
                    toNumber0Node_2 = super.insert(JSToNumberNode.create());
                    if (toNumber0Node_2 == null) {
                        throw new IllegalStateException("Specialization 'do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode)' contains a shared cache with name 'toNumber0Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toNumber0Node == null) {
                    VarHandle.storeStoreFence();
                    this.toNumber0Node = toNumber0Node_2;
                }
                JSToNumberNode toNumber1Node_1_shared = this.toNumber1Node;
                JSToNumberNode toNumber1Node_1;
                if (toNumber1Node_1_shared != null) {
                    toNumber1Node_1 = toNumber1Node_1_shared;
                } else {
                    toNumber1Node_1 = super.insert(JSToNumberNode.create());
                    if (toNumber1Node_1 == null) {
                        throw new IllegalStateException("Specialization 'do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode)' contains a shared cache with name 'toNumber1Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toNumber1Node == null) {
                    VarHandle.storeStoreFence();
                    this.toNumber1Node = toNumber1Node_1;
                }
                JSToNumberNode toNumber2Node_shared = this.toNumber2Node;
                JSToNumberNode toNumber2Node_;
                if (toNumber2Node_shared != null) {
                    toNumber2Node_ = toNumber2Node_shared;
                } else {
                    toNumber2Node_ = super.insert(JSToNumberNode.create());
                    if (toNumber2Node_ == null) {
                        throw new IllegalStateException("Specialization 'do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode)' contains a shared cache with name 'toNumber2Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toNumber2Node == null) {
                    VarHandle.storeStoreFence();
                    this.toNumber2Node = toNumber2Node_;
                }
                state_0 = state_0 | 0b100;
                state_0_ = state_0;
                return do3(arguments0Value_, INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, toNumber0Node_2, toNumber1Node_1, toNumber2Node_);
            } else if (arguments0Value_.length >= 4) {
                JSToNumberNode toNumber0Node_3_shared = this.toNumber0Node;
                JSToNumberNode toNumber0Node_3;
                if (toNumber0Node_3_shared != null) {
                    toNumber0Node_3 = toNumber0Node_3_shared;
                } else {
                    toNumber0Node_3 = super.insert(JSToNumberNode.create());
                    if (toNumber0Node_3 == null) {
                        throw new IllegalStateException("Specialization 'do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode)' contains a shared cache with name 'toNumber0Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toNumber0Node == null) {
                    VarHandle.storeStoreFence();
                    this.toNumber0Node = toNumber0Node_3;
                }
                JSToNumberNode toNumber1Node_2_shared = this.toNumber1Node;
                JSToNumberNode toNumber1Node_2;
                if (toNumber1Node_2_shared != null) {
                    toNumber1Node_2 = toNumber1Node_2_shared;
                } else {
                    toNumber1Node_2 = super.insert(JSToNumberNode.create());
                    if (toNumber1Node_2 == null) {
                        throw new IllegalStateException("Specialization 'do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode)' contains a shared cache with name 'toNumber1Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toNumber1Node == null) {
                    VarHandle.storeStoreFence();
                    this.toNumber1Node = toNumber1Node_2;
                }
                JSToNumberNode toNumber2Node_1_shared = this.toNumber2Node;
                JSToNumberNode toNumber2Node_1;
                if (toNumber2Node_1_shared != null) {
                    toNumber2Node_1 = toNumber2Node_1_shared;
                } else {
                    toNumber2Node_1 = super.insert(JSToNumberNode.create());
                    if (toNumber2Node_1 == null) {
                        throw new IllegalStateException("Specialization 'do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode)' contains a shared cache with name 'toNumber2Node' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toNumber2Node == null) {
                    VarHandle.storeStoreFence();
                    this.toNumber2Node = toNumber2Node_1;
                }
                state_0 = state_0 | 0b1000;
                state_0_ = state_0;
                return do4OrMore(arguments0Value_, INLINED_IS_INT_BRANCH, toNumber0Node_3, toNumber1Node_2, toNumber2Node_1, INLINED_NUMBER_TO_DOUBLE);
            } else if (arguments0Value_.length == 0) {
                state_0 = state_0 | 0b10000;
                state_0_ = state_0;
                return MinNode.do0(arguments0Value_);
            }
        }
        // Reached for any value that is not an Object[]. Such a value matches no handler, and the
        // exception reports this node, its child and the offending value.
        throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
    }

    /**
     * The cost is derived from the five handler bits alone, and bits used by the inlined helpers
     * are masked out.
     */
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11111) == 0 /* is-not-active do1(Object[], JSToNumberNode) && do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) && do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) && do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) && do0(Object[]) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set. For example, 0b100 gives 0b100 & 0b011 = 0, which is monomorphic, while
            // 0b110 gives 0b110 & 0b101 = 0b100, which is polymorphic.
            if (((state_0 & 0b11111) & ((state_0 & 0b11111) - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Builds an array whose slot 0 is 0, followed by one entry per handler in bit order. Each
     * entry is {name, state byte, cached values}.
     */
    public Introspection getIntrospectionData() {
        Object[] data = new Object[6];

        {
            data[0] = 0;
            int state_0 = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "do1";
                // A handler is reported as successful only if its bit is set and every shared node
                // it needs is non-null. Otherwise slot 1 falls back to 0 and slot 2 stays null.
                if ((state_0 & 0b1) != 0 /* is-active do1(Object[], JSToNumberNode) */) {
                    JSToNumberNode toNumber0Node_ = this.toNumber0Node;
                    if (toNumber0Node_ != null) {
                        s[1] = (byte) 1 /* SUCCESS */;
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(this.toNumber0Node));
                        s[2] = cached;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0 /* failed */;
                }
                data[1] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "do2";
                if ((state_0 & 0b10) != 0 /* is-active do2(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode) */) {
                    JSToNumberNode toNumber0Node_1 = this.toNumber0Node;
                    if (toNumber0Node_1 != null) {
                        JSToNumberNode toNumber1Node_ = this.toNumber1Node;
                        if (toNumber1Node_ != null) {
                            s[1] = (byte) 1 /* SUCCESS */;
                            ArrayList<Object> cached = new ArrayList<>();
                            // The list also holds the static inlined helpers. They look the same
                            // for every node, because their state lives in this node's state_0_
                            // rather than in the objects themselves.
                            cached.add(Arrays.asList(INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, this.toNumber0Node, this.toNumber1Node));
                            s[2] = cached;
                        }
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0 /* failed */;
                }
                data[2] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "do3";
                if ((state_0 & 0b100) != 0 /* is-active do3(Object[], InlinedBranchProfile, JSNumberToDoubleNode, JSToNumberNode, JSToNumberNode, JSToNumberNode) */) {
                    JSToNumberNode toNumber0Node_2 = this.toNumber0Node;
                    if (toNumber0Node_2 != null) {
                        JSToNumberNode toNumber1Node_1 = this.toNumber1Node;
                        if (toNumber1Node_1 != null) {
                            JSToNumberNode toNumber2Node_ = this.toNumber2Node;
                            if (toNumber2Node_ != null) {
                                s[1] = (byte) 1 /* SUCCESS */;
                                ArrayList<Object> cached = new ArrayList<>();
                                cached.add(Arrays.asList(INLINED_IS_INT_BRANCH, INLINED_NUMBER_TO_DOUBLE, this.toNumber0Node, this.toNumber1Node, this.toNumber2Node));
                                s[2] = cached;
                            }
                        }
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0 /* failed */;
                }
                data[3] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "do4OrMore";
                if ((state_0 & 0b1000) != 0 /* is-active do4OrMore(Object[], InlinedBranchProfile, JSToNumberNode, JSToNumberNode, JSToNumberNode, JSNumberToDoubleNode) */) {
                    JSToNumberNode toNumber0Node_3 = this.toNumber0Node;
                    if (toNumber0Node_3 != null) {
                        JSToNumberNode toNumber1Node_2 = this.toNumber1Node;
                        if (toNumber1Node_2 != null) {
                            JSToNumberNode toNumber2Node_1 = this.toNumber2Node;
                            if (toNumber2Node_1 != null) {
                                s[1] = (byte) 1 /* SUCCESS */;
                                ArrayList<Object> cached = new ArrayList<>();
                                cached.add(Arrays.asList(INLINED_IS_INT_BRANCH, this.toNumber0Node, this.toNumber1Node, this.toNumber2Node, INLINED_NUMBER_TO_DOUBLE));
                                s[2] = cached;
                            }
                        }
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0 /* failed */;
                }
                data[4] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "do0";
                // do0 keeps no cached values, so its slot 2 is always null.
                if ((state_0 & 0b10000) != 0 /* is-active do0(Object[]) */) {
                    s[1] = (byte) 1 /* SUCCESS */;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0 /* failed */;
                }
                data[5] = s;
            }
        }

        return Introspection.Provider.create(data);
    }

    /**
     * Factory used in place of the private constructor. The annotation marks the result as never
     * null.
     */
    @NeverDefault
    public static MinNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        return new MinNodeGen(context, builtin, arguments);
    }

}
