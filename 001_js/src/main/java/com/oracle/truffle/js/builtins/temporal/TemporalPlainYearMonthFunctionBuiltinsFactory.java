/*
 * Provides the executable nodes behind the year-month `from` and `compare` builtins. Each node
 * evaluates two child argument expressions and hands the values to the parent class's `from` or
 * `compare` method, together with lazily created helper nodes. The first execution runs in the
 * interpreter: it inserts the helpers, records an "active" bit in the node's state, and makes the
 * call. Later executions check that bit and the cached helpers, then call straight through. Cost
 * and introspection queries report the same state, so they show whether the node has run yet.
 */
package com.oracle.truffle.js.builtins.temporal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.temporal.TemporalGetOptionNode;
import com.oracle.truffle.js.nodes.temporal.TemporalGetOptionNodeGen;
import com.oracle.truffle.js.nodes.temporal.ToTemporalYearMonthNode;
import com.oracle.truffle.js.nodes.temporal.ToTemporalYearMonthNodeGen;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainYearMonthObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Holds one nested node class per builtin; callers obtain instances through each class's static
 * `create` method rather than a constructor.
 */
@GeneratedBy(TemporalPlainYearMonthFunctionBuiltins.class)
public final class TemporalPlainYearMonthFunctionBuiltinsFactory {

    /**
     * Node for `from`: converts its first argument with a cached conversion node and reads options
     * from the second, using two inlined profiles whose bits live in `state_0_`.
     */
    @GeneratedBy(TemporalPlainYearMonthFunctionBuiltins.JSTemporalPlainYearMonthFromNode.class)
    public static final class JSTemporalPlainYearMonthFromNodeGen extends TemporalPlainYearMonthFunctionBuiltins.JSTemporalPlainYearMonthFromNode implements Introspection.Provider {

        /**
         * Gives the inlined profiles access to `state_0_`; bit 0 is this node's own
         * "specialization active" flag, so the profiles are handed slices starting above it.
         */
        private static final InlineSupport.StateField STATE_0_JSTemporalPlainYearMonthFromNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Branch profile stored in a one-bit slice at offset 1 of `state_0_`; the instance is
         * static and shared, but the recorded profile is per node because it reads the calling
         * node's field.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSTemporalPlainYearMonthFromNode_UPDATER.subUpdater(1, 1)));
        /**
         * Condition profile stored in a two-bit slice at offsets 2 and 3 of `state_0_`, which
         * keeps it separate from bit 0 and the branch profile at bit 1.
         */
        private static final InlinedConditionProfile INLINED_OPTION_UNDEFINED = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSTemporalPlainYearMonthFromNode_UPDATER.subUpdater(2, 2)));

        /**
         * Child expressions for the two call arguments; `execute` dereferences both, so the
         * creator must pass an array with at least two nodes.
         */
        @Node.Child private JavaScriptNode arguments0;
        @Node.Child private JavaScriptNode arguments1;

        /**
         * Packs the active flag and both profiles into one int; `CompilationFinal` lets compiled
         * code treat it as a constant, so any later change must go through an invalidation first.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Both helper children stay null until `executeAndSpecialize` inserts them.
         */
        @Node.Child private ToTemporalYearMonthNode toTemporalYearMonthNode;
        @Node.Child private TemporalGetOptionNode getOptionNode;

        private JSTemporalPlainYearMonthFromNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // A null array, or one shorter than the index needs, leaves the field null instead of
            // throwing here.
            this.arguments0 = arguments == null || 0 >= arguments.length ? null : arguments[0];
            this.arguments1 = arguments == null || 1 >= arguments.length ? null : arguments[1];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a fresh array on each call, so changing it does not replace the node's
            // children.
            return new JavaScriptNode[] { this.arguments0, this.arguments1 };
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Snapshots the state before the arguments run, so the check below uses the value read
            // at entry.
            int state_0 = state_0_;
            // Both arguments are evaluated before any dispatch, so their side effects happen
            // exactly once on both the fast and the specializing path.
            Object arguments0Value_ = this.arguments0.execute(frameValue);
            Object arguments1Value_ = this.arguments1.execute(frameValue);
            // The fast path needs bit 0 set and both helpers present; if any of these is missing,
            // execution falls through to specialization.
            if ((state_0 & 0b1) != 0 /* is-active from(Object, Object, ToTemporalYearMonthNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile) */) {
                ToTemporalYearMonthNode toTemporalYearMonthNodeNode_ = this.toTemporalYearMonthNode;
                if (toTemporalYearMonthNodeNode_ != null) {
                    TemporalGetOptionNode getOptionNodeNode_ = this.getOptionNode;
                    if (getOptionNodeNode_ != null) {
                        return from(arguments0Value_, arguments1Value_, toTemporalYearMonthNodeNode_, getOptionNodeNode_, INLINED_ERROR_BRANCH, INLINED_OPTION_UNDEFINED);
                    }
                }
            }
            // Leaves compiled code and discards it, because the `CompilationFinal` state is about
            // to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // Runs the full `execute` path and drops the result.
            JSTemporalPlainYearMonthFromNodeGen.this.execute(frameValue);
            return;
        }

        /**
         * Runs once per node under normal flow: it creates and adopts the helpers, publishes them,
         * sets the active bit, and then performs the first call with the values already computed.
         */
        private JSTemporalPlainYearMonthObject executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            // `insert` adopts the new node into this node's tree before it is stored.
            ToTemporalYearMonthNode toTemporalYearMonthNodeNode__ = super.insert(ToTemporalYearMonthNodeGen.create());
            Objects.requireNonNull(toTemporalYearMonthNodeNode__, "Specialization 'from(Object, Object, ToTemporalYearMonthNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile)' cache 'toTemporalYearMonthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The store-store fence makes the helper's construction visible before the field
            // write, so another thread reading the field sees a fully built node.
            VarHandle.storeStoreFence();
            this.toTemporalYearMonthNode = toTemporalYearMonthNodeNode__;
            TemporalGetOptionNode getOptionNodeNode__ = super.insert(TemporalGetOptionNodeGen.create());
            Objects.requireNonNull(getOptionNodeNode__, "Specialization 'from(Object, Object, ToTemporalYearMonthNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile)' cache 'getOptionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getOptionNode = getOptionNodeNode__;
            // The active bit is set only after both helpers are stored; a reader that sees the bit
            // and still finds a null field takes the slow path again.
            state_0 = state_0 | 0b1 /* add-active from(Object, Object, ToTemporalYearMonthNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile) */;
            state_0_ = state_0;
            return from(arguments0Value, arguments1Value, toTemporalYearMonthNodeNode__, getOptionNodeNode__, INLINED_ERROR_BRANCH, INLINED_OPTION_UNDEFINED);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active from(Object, Object, ToTemporalYearMonthNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            // Builds the introspection layout: slot 0 holds 0, and slot 1 holds a triple of
            // specialization name, state byte (1 for active, 0 otherwise) and a list of
            // cached-value lists.
            Object[] dynamicData = new Object[2];
            dynamicData[0] = 0;
            int state_0 = state_0_;
            Object[] s0 = new Object[3];
            s0[0] = "from";
            if ((state_0 & 0b1) != 0 /* is-active from(Object, Object, ToTemporalYearMonthNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile) */) {
                ToTemporalYearMonthNode toTemporalYearMonthNodeNode_ = this.toTemporalYearMonthNode;
                if (toTemporalYearMonthNodeNode_ != null) {
                    TemporalGetOptionNode getOptionNodeNode_ = this.getOptionNode;
                    if (getOptionNodeNode_ != null) {
                        s0[1] = (byte) 1;
                        ArrayList<Object> values0 = new ArrayList<>();
                        // Lists the cached helpers and the two shared profile instances, in the
                        // parameter order of `from`.
                        values0.add(Arrays.asList(new Object[] { toTemporalYearMonthNode, getOptionNode, INLINED_ERROR_BRANCH, INLINED_OPTION_UNDEFINED /* = [inlined] */ }));
                        s0[2] = values0;
                    }
                }
            }
            // Covers both the never-specialized case and the case where the bit is set but a
            // helper is still null; either way the state byte is 0.
            if (s0[1] == null) {
                s0[1] = (byte) 0;
            }
            dynamicData[1] = s0;
            return Introspection.Provider.create(dynamicData);
        }

        /**
         * Always returns a new node, which satisfies the `NeverDefault` contract for caches that
         * use this factory.
         */
        @NeverDefault
        public static TemporalPlainYearMonthFunctionBuiltins.JSTemporalPlainYearMonthFromNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSTemporalPlainYearMonthFromNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Node for `compare`: converts the operands through one cached conversion node and produces an
     * int; it has no profiles, so its state holds only the active flag.
     */
    @GeneratedBy(TemporalPlainYearMonthFunctionBuiltins.JSTemporalPlainYearMonthCompareNode.class)
    public static final class JSTemporalPlainYearMonthCompareNodeGen extends TemporalPlainYearMonthFunctionBuiltins.JSTemporalPlainYearMonthCompareNode implements Introspection.Provider {

        @Node.Child private JavaScriptNode arguments0;
        @Node.Child private JavaScriptNode arguments1;

        /**
         * Unlike the `from` node, the whole int is the active flag; any nonzero value means the
         * specialization is active.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private ToTemporalYearMonthNode toTemporalYearMonthNode;

        private JSTemporalPlainYearMonthCompareNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0 = arguments == null || 0 >= arguments.length ? null : arguments[0];
            this.arguments1 = arguments == null || 1 >= arguments.length ? null : arguments[1];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { this.arguments0, this.arguments1 };
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0.execute(frameValue);
            Object arguments1Value_ = this.arguments1.execute(frameValue);
            // Tests the entire int rather than bit 0, which matches how this node's state is used,
            // since bit 0 is the only bit ever set.
            if (state_0 != 0 /* is-active compare(Object, Object, ToTemporalYearMonthNode) */) {
                ToTemporalYearMonthNode toTemporalYearMonthNodeNode_ = this.toTemporalYearMonthNode;
                if (toTemporalYearMonthNodeNode_ != null) {
                    return compare(arguments0Value_, arguments1Value_, toTemporalYearMonthNodeNode_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        @Override
        public int executeInt(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0.execute(frameValue);
            Object arguments1Value_ = this.arguments1.execute(frameValue);
            if (state_0 != 0 /* is-active compare(Object, Object, ToTemporalYearMonthNode) */) {
                ToTemporalYearMonthNode toTemporalYearMonthNodeNode_ = this.toTemporalYearMonthNode;
                if (toTemporalYearMonthNodeNode_ != null) {
                    return compare(arguments0Value_, arguments1Value_, toTemporalYearMonthNodeNode_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // Routes through `executeInt` so that a discarded result is never boxed.
            JSTemporalPlainYearMonthCompareNodeGen.this.executeInt(frameValue);
            return;
        }

        /**
         * Same publish order as the `from` node: insert the helper, apply the fence, store the
         * field, and only then set the state.
         */
        private int executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            ToTemporalYearMonthNode toTemporalYearMonthNodeNode__ = super.insert(ToTemporalYearMonthNodeGen.create());
            Objects.requireNonNull(toTemporalYearMonthNodeNode__, "Specialization 'compare(Object, Object, ToTemporalYearMonthNode)' cache 'toTemporalYearMonthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toTemporalYearMonthNode = toTemporalYearMonthNodeNode__;
            // Updates the field and the local copy in one expression; after this the state equals
            // 1.
            state_0_ = state_0 = state_0 | 0b1 /* add-active compare(Object, Object, ToTemporalYearMonthNode) */;
            return compare(arguments0Value, arguments1Value, toTemporalYearMonthNodeNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // A zero state means `compare` has never run on this node.
            if (state_0 == 0 /* is-not-active compare(Object, Object, ToTemporalYearMonthNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] dynamicData = new Object[2];
            dynamicData[0] = 0;
            int state_0 = state_0_;
            Object[] s0 = new Object[3];
            s0[0] = "compare";
            if (state_0 != 0 /* is-active compare(Object, Object, ToTemporalYearMonthNode) */) {
                ToTemporalYearMonthNode toTemporalYearMonthNodeNode_ = this.toTemporalYearMonthNode;
                if (toTemporalYearMonthNodeNode_ != null) {
                    s0[1] = (byte) 1;
                    ArrayList<Object> values0 = new ArrayList<>();
                    // The only cached value is the conversion node, so each entry's list has a
                    // single element.
                    values0.add(Arrays.asList(new Object[] { toTemporalYearMonthNode }));
                    s0[2] = values0;
                }
            }
            if (s0[1] == null) {
                s0[1] = (byte) 0;
            }
            dynamicData[1] = s0;
            return Introspection.Provider.create(dynamicData);
        }

        /**
         * Always constructs a new node; the result is never null.
         */
        @NeverDefault
        public static TemporalPlainYearMonthFunctionBuiltins.JSTemporalPlainYearMonthCompareNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSTemporalPlainYearMonthCompareNodeGen(context, builtin, arguments);
        }

    }

}
