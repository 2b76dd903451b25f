/*
 * Runs the group-by operation through a single specialization that is activated on first use. The
 * first execute call finds state_0_ at zero, leaves compiled code, builds a GroupByData holder
 * filled with adopted child nodes, publishes it and sets bit 0; every later call passes that
 * holder's children straight to GroupByNode.groupBy. Three inlined helpers keep their profiling
 * state in bit slices of the holder's groupBy_state_0_ field instead of being separate nodes.
 * getCost and getIntrospectionData read the same state_0_ and cache to report to tooling, and new
 * instances are obtained through create.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.helper.JSCollectionsNormalizeNode;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNodeGen;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@GeneratedBy(GroupByNode.class)
public final class GroupByNodeGen extends GroupByNode implements Introspection.Provider {

    /**
     * Updater over the holder's groupBy_state_0_ int; the three inlined nodes below each get a
     * one-bit slice of it (get-iterator bit 0, long conversion bit 1, error profile bit 2), so
     * their slices must not overlap if more are added.
     */
    private static final InlineSupport.StateField GROUP_BY__GROUP_BY_NODE_GROUP_BY_STATE_0_UPDATER = InlineSupport.StateField.create(GroupByData.lookup_(), "groupBy_state_0_");
    /**
     * The get-iterator node also keeps a node reference in the holder field
     * getIteratorNode__field1_, reached through the holder's lookup_.
     */
    private static final GetIteratorNode INLINED_GET_ITERATOR_NODE_ = GetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorNode.class, GROUP_BY__GROUP_BY_NODE_GROUP_BY_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(GroupByData.lookup_(), "getIteratorNode__field1_", Node.class)));
    private static final LongToIntOrDoubleNode INLINED_TO_INT_OR_DOUBLE_NODE_ = LongToIntOrDoubleNodeGen.inline(InlineSupport.InlineTarget.create(LongToIntOrDoubleNode.class, GROUP_BY__GROUP_BY_NODE_GROUP_BY_STATE_0_UPDATER.subUpdater(1, 1)));
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GROUP_BY__GROUP_BY_NODE_GROUP_BY_STATE_0_UPDATER.subUpdater(2, 1)));

    /**
     * Bit 0 is set once the groupBy specialization is active; being compilation-final, compiled
     * code folds it as a constant, which is why any change goes through
     * transferToInterpreterAndInvalidate first.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Holder for all cached children; stays null until executeAndSpecialize publishes it.
     */
    @Child private GroupByData groupBy_cache;

    private GroupByNodeGen(JSContext context, boolean toPropertyKeyCoercion) {
        super(context, toPropertyKeyCoercion);
    }

    @Override
    public Map<Object, List<Object>> execute(Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        // The fast path needs both the active bit and a non-null holder; if either is missing,
        // control falls through to specialization.
        if (state_0 != 0 /* is-active groupBy(Object, Object, Node, RequireObjectCoercibleNode, IsCallableNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, JSFunctionCallNode, LongToIntOrDoubleNode, JSToPropertyKeyNode, JSCollectionsNormalizeNode, InlinedBranchProfile) */) {
            GroupByData s0_ = groupBy_cache;
            if (s0_ != null) {
                // The holder is passed as the node argument so the static inlined nodes read and
                // write their state in that holder's fields rather than in this node.
                Node node__ = s0_;
                return GroupByNode.groupBy(arg0Value, arg1Value, node__, s0_.requireObjectCoercibleNode_, s0_.isCallableNode_, INLINED_GET_ITERATOR_NODE_, s0_.iteratorStepNode_, s0_.iteratorValueNode_, s0_.iteratorCloseNode_, s0_.callNode_, INLINED_TO_INT_OR_DOUBLE_NODE_, s0_.toPropertyKeyNode_, s0_.normalizeKeyNode_, INLINED_ERROR_BRANCH_);
            }
        }
        // Invalidates compiled code before specializing, since state_0_ and the cache are about to
        // change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value, arg1Value);
    }

    /**
     * Builds a fresh holder, creates each cached child, publishes the holder and then runs groupBy
     * once with the new children.
     */
    private Map<Object, List<Object>> executeAndSpecialize(Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        Node node__ = null;
        // insert adopts the holder under this node, so the children inserted into it below get a
        // parent chain back to this node.
        GroupByData s0_ = insert(new GroupByData());
        node__ = s0_;
        RequireObjectCoercibleNode requireObjectCoercibleNode__ = s0_.insert(RequireObjectCoercibleNode.create());
        // Each cached child must be non-null; a null from a factory fails here with a
        // NullPointerException instead of leaving an empty slot.
        Objects.requireNonNull(requireObjectCoercibleNode__, "Specialization 'groupBy(Object, Object, Node, RequireObjectCoercibleNode, IsCallableNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, JSFunctionCallNode, LongToIntOrDoubleNode, JSToPropertyKeyNode, JSCollectionsNormalizeNode, InlinedBranchProfile)' cache 'requireObjectCoercibleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.requireObjectCoercibleNode_ = requireObjectCoercibleNode__;
        IsCallableNode isCallableNode__ = s0_.insert(IsCallableNode.create());
        Objects.requireNonNull(isCallableNode__, "Specialization 'groupBy(Object, Object, Node, RequireObjectCoercibleNode, IsCallableNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, JSFunctionCallNode, LongToIntOrDoubleNode, JSToPropertyKeyNode, JSCollectionsNormalizeNode, InlinedBranchProfile)' cache 'isCallableNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.isCallableNode_ = isCallableNode__;
        IteratorStepNode iteratorStepNode__ = s0_.insert(IteratorStepNode.create());
        Objects.requireNonNull(iteratorStepNode__, "Specialization 'groupBy(Object, Object, Node, RequireObjectCoercibleNode, IsCallableNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, JSFunctionCallNode, LongToIntOrDoubleNode, JSToPropertyKeyNode, JSCollectionsNormalizeNode, InlinedBranchProfile)' cache 'iteratorStepNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.iteratorStepNode_ = iteratorStepNode__;
        IteratorValueNode iteratorValueNode__ = s0_.insert(IteratorValueNode.create());
        Objects.requireNonNull(iteratorValueNode__, "Specialization 'groupBy(Object, Object, Node, RequireObjectCoercibleNode, IsCallableNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, JSFunctionCallNode, LongToIntOrDoubleNode, JSToPropertyKeyNode, JSCollectionsNormalizeNode, InlinedBranchProfile)' cache 'iteratorValueNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.iteratorValueNode_ = iteratorValueNode__;
        // Only the iterator close node is built with the context.
        IteratorCloseNode iteratorCloseNode__ = s0_.insert(IteratorCloseNode.create(context));
        Objects.requireNonNull(iteratorCloseNode__, "Specialization 'groupBy(Object, Object, Node, RequireObjectCoercibleNode, IsCallableNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, JSFunctionCallNode, LongToIntOrDoubleNode, JSToPropertyKeyNode, JSCollectionsNormalizeNode, InlinedBranchProfile)' cache 'iteratorCloseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.iteratorCloseNode_ = iteratorCloseNode__;
        JSFunctionCallNode callNode__ = s0_.insert(JSFunctionCallNode.createCall());
        Objects.requireNonNull(callNode__, "Specialization 'groupBy(Object, Object, Node, RequireObjectCoercibleNode, IsCallableNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, JSFunctionCallNode, LongToIntOrDoubleNode, JSToPropertyKeyNode, JSCollectionsNormalizeNode, InlinedBranchProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.callNode_ = callNode__;
        {
            // These two children come from factories that take toPropertyKeyCoercion and, unlike
            // the children above, are stored without a null check.
            s0_.toPropertyKeyNode_ = s0_.insert(GroupByNode.maybeCreateToPropertyKeyNode(toPropertyKeyCoercion));
        }
        {
            s0_.normalizeKeyNode_ = s0_.insert(GroupByNode.maybeCreateNormalizeKeyNode(toPropertyKeyCoercion));
        }
        // Makes every field write on the holder visible before the holder reference is stored, so
        // a thread reading groupBy_cache in execute cannot see a partly filled holder.
        VarHandle.storeStoreFence();
        groupBy_cache = s0_;
        // The active bit is set only after the cache is published, so execute never finds the bit
        // set while the holder is still being filled.
        state_0 = state_0 | 0b1 /* add-active groupBy(Object, Object, Node, RequireObjectCoercibleNode, IsCallableNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, JSFunctionCallNode, LongToIntOrDoubleNode, JSToPropertyKeyNode, JSCollectionsNormalizeNode, InlinedBranchProfile) */;
        state_0_ = state_0;
        // The first call uses the local child references just created; later calls read the same
        // objects from the holder.
        return GroupByNode.groupBy(arg0Value, arg1Value, node__, requireObjectCoercibleNode__, isCallableNode__, INLINED_GET_ITERATOR_NODE_, iteratorStepNode__, iteratorValueNode__, iteratorCloseNode__, callNode__, INLINED_TO_INT_OR_DOUBLE_NODE_, s0_.toPropertyKeyNode_, s0_.normalizeKeyNode_, INLINED_ERROR_BRANCH_);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        }
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Introspection getIntrospectionData() {
        Object[] data = new Object[2];
        data[0] = 0;
        int state_0 = state_0_;
        Object[] s;
        s = new Object[3];
        s[0] = "groupBy";
        {
            // The cached-value list is filled only when the specialization is active and the
            // holder exists; it holds one list with the eleven children and inlined nodes in
            // groupBy's parameter order.
            if (state_0 != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                GroupByData s0_ = groupBy_cache;
                {
                    if (s0_ != null) {
                        cached.add(Arrays.asList(s0_.requireObjectCoercibleNode_, s0_.isCallableNode_, INLINED_GET_ITERATOR_NODE_, s0_.iteratorStepNode_, s0_.iteratorValueNode_, s0_.iteratorCloseNode_, s0_.callNode_, INLINED_TO_INT_OR_DOUBLE_NODE_, s0_.toPropertyKeyNode_, s0_.normalizeKeyNode_, INLINED_ERROR_BRANCH_));
                    }
                }
                s[2] = cached;
            }
        }
        // An inactive specialization gets activity byte 0 and leaves s[2] null.
        if (s[1] == null) {
            s[1] = (byte) 0;
        }
        data[1] = s;
        return Introspection.Provider.create(data);
    }

    @NeverDefault
    public static GroupByNode create(JSContext context, boolean toPropertyKeyCoercion) {
        return new GroupByNodeGen(context, toPropertyKeyCoercion);
    }

    /**
     * Holds the specialization's children and inlined state; DenyReplace keeps it from being
     * swapped out by node replacement.
     */
    @GeneratedBy(GroupByNode.class)
    @DenyReplace
    private static final class GroupByData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bit field backing the three inlined nodes' slices; written through the updater rather
         * than by plain field access.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int groupBy_state_0_;
        @Child RequireObjectCoercibleNode requireObjectCoercibleNode_;
        @Child IsCallableNode isCallableNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIteratorNode__field1_;
        @Child IteratorStepNode iteratorStepNode_;
        @Child IteratorValueNode iteratorValueNode_;
        @Child IteratorCloseNode iteratorCloseNode_;
        @Child JSFunctionCallNode callNode_;
        @Child JSToPropertyKeyNode toPropertyKeyNode_;
        @Child JSCollectionsNormalizeNode normalizeKeyNode_;

        GroupByData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives InlineSupport access to this class's private fields when the static field
         * descriptors are created.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
