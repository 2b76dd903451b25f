/*
 * Builds the executable nodes for the two static builtins on the Temporal PlainDateTime
 * constructor, from and compare. Each node evaluates its two argument child nodes and then checks
 * an int state field. If the state is clear, it drops to the interpreter, inserts the helper child
 * nodes it needs, marks the state and calls the inherited from or compare method. Later executions
 * see the marked state and call that method directly with the cached children, so specialization
 * happens once per node.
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
import com.oracle.truffle.js.nodes.temporal.ToTemporalDateTimeNode;
import com.oracle.truffle.js.nodes.temporal.ToTemporalDateTimeNodeGen;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateTimeObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Holds one node class per builtin; each class's static create method is its way in.
 */
@GeneratedBy(TemporalPlainDateTimeFunctionBuiltins.class)
public final class TemporalPlainDateTimeFunctionBuiltinsFactory {

    /**
     * Node for from(item, options), which converts with a ToTemporalDateTimeNode and reads options
     * with a TemporalGetOptionNode, using two inlined profiles.
     */
    @GeneratedBy(TemporalPlainDateTimeFunctionBuiltins.JSTemporalPlainDateTimeFromNode.class)
    public static final class JSTemporalPlainDateTimeFromNodeGen extends TemporalPlainDateTimeFunctionBuiltins.JSTemporalPlainDateTimeFromNode implements Introspection.Provider {

        /**
         * Finds the int field by the name "state" through a method-handle lookup, so renaming that
         * field would break both inlined profiles below.
         */
        private final static InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * The error branch profile takes one bit at offset 1, clear of bit 0, which marks the from
         * specialization as active.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(1, 1)));
        /**
         * The condition profile takes two bits starting at offset 2, so bits 1 to 3 of the state
         * belong to the profiles.
         */
        private static final InlinedConditionProfile INLINED_OPTION_UNDEFINED = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(2, 2)));

        @Node.Child private JavaScriptNode argument0;
        @Node.Child private JavaScriptNode argument1;
        /**
         * Compiled code treats this as a constant; it changes only in the interpreter after
         * invalidation, and the inlined profiles also write their bits here.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
        @Node.Child private ToTemporalDateTimeNode toTemporalDateTime;
        @Node.Child private TemporalGetOptionNode getOptionNode;

        private JSTemporalPlainDateTimeFromNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // A null or too-short arguments array leaves the matching child null instead of
            // throwing here.
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a new array on each call, so callers cannot alter the node's own child
            // fields through it.
            return new JavaScriptNode[]{argument0, argument1};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Reads the state once, so the check below uses one snapshot even if another thread
            // specializes at the same time.
            int stateValue0 = state;
            // Both arguments are evaluated before any dispatch, so their side effects happen in
            // order on every path, including the first, unspecialized call.
            Object argument0Value = argument0.execute(frameValue);
            Object argument1Value = argument1.execute(frameValue);
            if ((stateValue0 & 0x1) != 0) /* is-active from(Object, Object, ToTemporalDateTimeNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile) */ {
                // The fast path runs only when both cached children are present as well as the
                // active bit; otherwise control goes on to specialization.
                if (this.toTemporalDateTime != null && this.getOptionNode != null) {
                    return from(argument0Value, argument1Value, toTemporalDateTime, getOptionNode, INLINED_ERROR_BRANCH, INLINED_OPTION_UNDEFINED);
                }
            }
            // Discards compiled code for this node, so the tree change below is made in the
            // interpreter and recompiled later.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Runs on the first execution; it creates the cached children, sets bit 0 and then
         * performs the same call as the fast path.
         */
        private JSTemporalPlainDateTimeObject executeAndSpecialize(Object argument0Value, Object argument1Value) {
            int stateValue0 = this.state;
            {
                // insert adopts the new node into this node's tree, so it gets a parent and is
                // part of the AST.
                ToTemporalDateTimeNode toTemporalDateTimeNode = this.insert(ToTemporalDateTimeNodeGen.create());
                toTemporalDateTimeNode = Objects.requireNonNull(toTemporalDateTimeNode, "Specialization 'from(Object, Object, ToTemporalDateTimeNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile)' cache 'toTemporalDateTime' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence publishes the fully built child before its reference, so a thread
                // reading the field never sees a half-initialized node.
                VarHandle.storeStoreFence();
                this.toTemporalDateTime = toTemporalDateTimeNode;
                TemporalGetOptionNode getOptionNodeNode = this.insert(TemporalGetOptionNodeGen.create());
                getOptionNodeNode = Objects.requireNonNull(getOptionNodeNode, "Specialization 'from(Object, Object, ToTemporalDateTimeNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile)' cache 'getOptionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getOptionNode = getOptionNodeNode;
                // The active bit is set only after both children are stored, so a reader that sees
                // the bit finds them present.
                this.state = stateValue0 = stateValue0 | 0x1 /* add-active from(Object, Object, ToTemporalDateTimeNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile) */;
            }
            return from(argument0Value, argument1Value, toTemporalDateTime, getOptionNode, INLINED_ERROR_BRANCH, INLINED_OPTION_UNDEFINED);
        }

        @Override
        public NodeCost getCost() {
            int stateValue0 = state;
            // Only bit 0 is tested, so profile bits 1 to 3 have no effect; for example, a state of
            // 0b0110 still counts as UNINITIALIZED.
            if ((stateValue0 & 0x1) == 0b0 /* is-not from(Object, Object, ToTemporalDateTimeNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            ArrayList<Object> cached0_cachedData_ = null;
            int state = this.state;
            Object[] cached0_ = null;
            if ((state & 0x1) != 0 /* is-active from(Object, Object, ToTemporalDateTimeNode, TemporalGetOptionNode, InlinedBranchProfile, InlinedConditionProfile) */) {
                if (toTemporalDateTime != null && getOptionNode != null) {
                    // The cached values are listed in parameter order after the two arguments: the
                    // two children and then the two shared profile instances.
                    cached0_ = new Object[]{toTemporalDateTime, getOptionNode, INLINED_ERROR_BRANCH, INLINED_OPTION_UNDEFINED};
                    if (cached0_cachedData_ == null) {
                        cached0_cachedData_ = new ArrayList<>();
                        cached0_cachedData_.add(Arrays.asList(cached0_));
                    }
                }
            }
            // The layout is a leading 0 followed by one entry per specialization, holding its
            // name, 1 or 0 for active, and the list of its cached values.
            return Introspection.Provider.create(new Object[]{0, new Object[]{"from", (byte) (cached0_ != null ? 1 : 0), cached0_cachedData_}});
        }

        /**
         * Marked never-default because it always returns a new node, never null.
         */
        @NeverDefault
        public static TemporalPlainDateTimeFunctionBuiltins.JSTemporalPlainDateTimeFromNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSTemporalPlainDateTimeFromNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Node for compare(one, two), which converts both arguments with one ToTemporalDateTimeNode
     * and returns an int.
     */
    @GeneratedBy(TemporalPlainDateTimeFunctionBuiltins.JSTemporalPlainDateTimeCompareNode.class)
    public static final class JSTemporalPlainDateTimeCompareNodeGen extends TemporalPlainDateTimeFunctionBuiltins.JSTemporalPlainDateTimeCompareNode implements Introspection.Provider {

        @Node.Child private JavaScriptNode argument0;
        @Node.Child private JavaScriptNode argument1;
        /**
         * No inlined profiles share this field, so it serves only as a flag: 0 means not
         * specialized, 1 means compare is active.
         */
        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child private ToTemporalDateTimeNode toTemporalDateTime;

        private JSTemporalPlainDateTimeCompareNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{argument0, argument1};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateValue0 = state;
            Object argument0Value = argument0.execute(frameValue);
            Object argument1Value = argument1.execute(frameValue);
            // With no other bits in use, any nonzero state means compare is active.
            if (stateValue0 != 0) /* is-active compare(Object, Object, ToTemporalDateTimeNode) */ {
                if (this.toTemporalDateTime != null) {
                    return compare(argument0Value, argument1Value, toTemporalDateTime);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value);
        }

        /**
         * Gives the same result as execute but as a primitive int, so callers that expect an int
         * avoid boxing; execute boxes the int into an Object.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) {
            int stateValue0 = state;
            Object argument0Value = argument0.execute(frameValue);
            Object argument1Value = argument1.execute(frameValue);
            if (stateValue0 != 0) /* is-active compare(Object, Object, ToTemporalDateTimeNode) */ {
                if (this.toTemporalDateTime != null) {
                    return compare(argument0Value, argument1Value, toTemporalDateTime);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // Goes through executeInt, so a discarded comparison result is never boxed.
            executeInt(frameValue);
        }

        private int executeAndSpecialize(Object argument0Value, Object argument1Value) {
            int stateValue0 = this.state;
            {
                ToTemporalDateTimeNode toTemporalDateTimeNode = this.insert(ToTemporalDateTimeNodeGen.create());
                toTemporalDateTimeNode = Objects.requireNonNull(toTemporalDateTimeNode, "Specialization 'compare(Object, Object, ToTemporalDateTimeNode)' cache 'toTemporalDateTime' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toTemporalDateTime = toTemporalDateTimeNode;
                // Turns the state from 0 into 1 only after the child is stored and fenced.
                this.state = stateValue0 = stateValue0 | 0x1 /* add-active compare(Object, Object, ToTemporalDateTimeNode) */;
            }
            return compare(argument0Value, argument1Value, toTemporalDateTime);
        }

        @Override
        public NodeCost getCost() {
            int stateValue0 = state;
            if (stateValue0 == 0b0 /* is-not compare(Object, Object, ToTemporalDateTimeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            ArrayList<Object> cached0_cachedData_ = null;
            int state = this.state;
            Object[] cached0_ = null;
            // Uses the same nonzero test as execute, since bit 0 is the only bit this node ever
            // sets.
            if (state != 0 /* is-active compare(Object, Object, ToTemporalDateTimeNode) */) {
                if (toTemporalDateTime != null) {
                    cached0_ = new Object[]{toTemporalDateTime};
                    if (cached0_cachedData_ == null) {
                        cached0_cachedData_ = new ArrayList<>();
                        cached0_cachedData_.add(Arrays.asList(cached0_));
                    }
                }
            }
            return Introspection.Provider.create(new Object[]{0, new Object[]{"compare", (byte) (cached0_ != null ? 1 : 0), cached0_cachedData_}});
        }

        /**
         * Like the from factory, this always returns a new node and never null.
         */
        @NeverDefault
        public static TemporalPlainDateTimeFunctionBuiltins.JSTemporalPlainDateTimeCompareNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSTemporalPlainDateTimeCompareNodeGen(context, builtin, arguments);
        }

    }
}
