/*
 * Turns a value into an IteratorRecord by calling doGetIterator with four helper child nodes and
 * an error-branch profile. The cached variant builds a GetIteratorData holder for those children
 * on its first execution. It publishes the holder, sets state bit 0, and after that takes the fast
 * path only. The Inlined variant does the same work, but keeps its active bit and its holder
 * reference in fields of the owning node passed as arg0Value. The Uncached singleton keeps no
 * state and fetches uncached helpers on each call. Every path writes the holder before the state
 * bit, so an active bit implies the children exist.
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
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNodeGen;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

@GeneratedBy(GetIteratorNode.class)
@SuppressWarnings("unused")
public final class GetIteratorNodeGen extends GetIteratorNode implements Introspection.Provider {

    /**
     * The updater targets GetIteratorData.getIterator_state_0_, not a field of this class.
     * lookup_() supplies the private Lookup needed to reach that field.
     */
    private static final InlineSupport.StateField GET_ITERATOR__GET_ITERATOR_NODE_GET_ITERATOR_STATE_0_UPDATER = InlineSupport.StateField.create(GetIteratorData.lookup_(), "getIterator_state_0_");
    /**
     * A single static profile serves every node. Its one bit (subUpdater(0, 1)) is stored in
     * whichever GetIteratorData is passed as the node argument, so each holder records its own
     * error branch.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GET_ITERATOR__GET_ITERATOR_NODE_GET_ITERATOR_STATE_0_UPDATER.subUpdater(0, 1)));
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 is set once doGetIterator has been specialized; 0 means the node has never run. No
     * other bits are used.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Stays null until the first executeAndSpecialize; after that it is never cleared.
     */
    @Child private GetIteratorData getIterator_cache;

    private GetIteratorNodeGen() {
    }

    @Override
    public IteratorRecord execute(Node arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = state_0_;
        // The fast path needs both the active bit and a non-null holder; if either is missing,
        // control falls through to specialization.
        if (state_0 != 0 /* is-active doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile) */ && getIterator_cache != null) {
            GetIteratorData s0_ = getIterator_cache;
            return doGetIterator(s0_, arg1Value, arg2Value, s0_.getIteratorMethodNode_, s0_.isCallableNode_, s0_.iteratorCallNode_, s0_.getIteratorDirectNode_, INLINED_ERROR_BRANCH_);
        }
        // The next step writes compilation-final fields, so compiled code is invalidated and
        // execution continues in the interpreter first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
    }

    /**
     * Each call builds a fresh holder. Once state_0_ and getIterator_cache are set, execute no
     * longer reaches this method.
     */
    private IteratorRecord executeAndSpecialize(Node arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = state_0_;
        // insert adopts the holder as a child of this node, and the helper nodes are then adopted
        // by the holder rather than by this node.
        GetIteratorData s0_ = insert(new GetIteratorData());
        GetMethodNode getIteratorMethodNode__ = s0_.insert(createIteratorMethodNode());
        // A null from createIteratorMethodNode fails here with NullPointerException before
        // anything is published. The same check applies to the callable and call nodes, but
        // getIteratorDirectNode_ is assigned unchecked.
        Objects.requireNonNull(getIteratorMethodNode__, "Specialization 'doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile)' cache 'getIteratorMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.getIteratorMethodNode_ = getIteratorMethodNode__;
        IsCallableNode isCallableNode__ = s0_.insert(IsCallableNode.create());
        Objects.requireNonNull(isCallableNode__, "Specialization 'doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile)' cache 'isCallableNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.isCallableNode_ = isCallableNode__;
        JSFunctionCallNode iteratorCallNode__ = s0_.insert(JSFunctionCallNode.createCall());
        Objects.requireNonNull(iteratorCallNode__, "Specialization 'doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile)' cache 'iteratorCallNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.iteratorCallNode_ = iteratorCallNode__;
        s0_.getIteratorDirectNode_ = s0_.insert(GetIteratorDirectNode.create());
        // The fence makes the holder's child fields visible before the holder reference itself. A
        // thread that sees a non-null cache therefore also sees initialized children.
        VarHandle.storeStoreFence();
        // The cache is stored before the state bit, so the fast-path condition can never hold
        // while the holder is missing.
        getIterator_cache = s0_;
        state_0 = state_0 | 0b1 /* add-active doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile) */;
        state_0_ = state_0;
        // The first result uses the freshly built locals instead of re-reading the fields.
        return doGetIterator(s0_, arg1Value, arg2Value, getIteratorMethodNode__, isCallableNode__, iteratorCallNode__, s0_.getIteratorDirectNode_, INLINED_ERROR_BRANCH_);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0b0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @Override
    public Introspection getIntrospectionData() {
        // data[0] is 0 and data[1] is one entry of the form [name, active flag, cache list]. The
        // cache list holds the four children plus the profile.
        Object[] data = new Object[2];
        data[0] = 0;

        int state_0 = state_0_;
        Object[] s = new Object[3];
        /*doGetIterator*/
        s[0] = "doGetIterator";
        // When inactive, s[2] stays null and only the flag 0 is filled in below.
        if (state_0 != 0) {
            ArrayList<Object> doGetIterator_cache = new ArrayList<>();
            s[1] = (byte) 1;
            GetIteratorData s0_ = getIterator_cache;
            if (s0_ != null) {
                doGetIterator_cache.add(Arrays.asList(/*getIteratorMethodNode*/ s0_.getIteratorMethodNode_, /*isCallableNode*/ s0_.isCallableNode_, /*iteratorCallNode*/ s0_.iteratorCallNode_,
                                /*getIteratorDirectNode*/ s0_.getIteratorDirectNode_, /*errorBranch*/ INLINED_ERROR_BRANCH_));
            }
            s[2] = doGetIterator_cache;
        }
        // s[1] is still null only when state_0 was 0, which marks the specialization as inactive.
        if (s[1] == null) {
            s[1] = (byte) 0;
        }
        data[1] = s;
        return Introspection.Provider.create(data);
    }

    @NeverDefault
    public static GetIteratorNode create() {
        return new GetIteratorNodeGen();
    }

    @NeverDefault
    public static GetIteratorNode getUncached() {
        return UNCACHED;
    }

    @NeverDefault
    public static GetIteratorNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 1) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new GetIteratorNodeGen.Inlined(target);
    }

    @GeneratedBy(GetIteratorNode.class)
    @SuppressWarnings("unused")
    @DenyReplace
    private static final class Inlined extends GetIteratorNode implements Introspection.Provider {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<GetIteratorData> getIterator_cache;
        private final InlinedBranchProfile errorBranch_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(GetIteratorNode.class);
            this.state_0_ = target.getState(0, 1);
            this.getIterator_cache = target.getReference(1, GetIteratorData.class);
            // The profile uses the holder's own state field, so the bit taken from the target is
            // only the active flag.
            this.errorBranch_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GET_ITERATOR__GET_ITERATOR_NODE_GET_ITERATOR_STATE_0_UPDATER.subUpdater(0, 1)));
        }

        @Override
        public IteratorRecord execute(Node arg0Value, Object arg1Value, Object arg2Value) {
            // arg0Value must be the node that declares the fields described by the InlineTarget;
            // otherwise the accessors read foreign storage.
            int state_0 = this.state_0_.get(arg0Value);
            if (state_0 != 0 /* is-active doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile) */ && this.getIterator_cache.get(arg0Value) != null) {
                GetIteratorData s0_ = this.getIterator_cache.get(arg0Value);
                return doGetIterator(s0_, arg1Value, arg2Value, s0_.getIteratorMethodNode_, s0_.isCallableNode_, s0_.iteratorCallNode_, s0_.getIteratorDirectNode_, this.errorBranch_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private IteratorRecord executeAndSpecialize(Node arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = this.state_0_.get(arg0Value);
            // The holder is adopted by arg0Value because this Inlined object is not adoptable and
            // so cannot own children.
            GetIteratorData s0_ = arg0Value.insert(new GetIteratorData());
            GetMethodNode getIteratorMethodNode__ = s0_.insert(createIteratorMethodNode());
            Objects.requireNonNull(getIteratorMethodNode__, "Specialization 'doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile)' cache 'getIteratorMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.getIteratorMethodNode_ = getIteratorMethodNode__;
            IsCallableNode isCallableNode__ = s0_.insert(IsCallableNode.create());
            Objects.requireNonNull(isCallableNode__, "Specialization 'doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile)' cache 'isCallableNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.isCallableNode_ = isCallableNode__;
            JSFunctionCallNode iteratorCallNode__ = s0_.insert(JSFunctionCallNode.createCall());
            Objects.requireNonNull(iteratorCallNode__, "Specialization 'doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile)' cache 'iteratorCallNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.iteratorCallNode_ = iteratorCallNode__;
            s0_.getIteratorDirectNode_ = s0_.insert(GetIteratorDirectNode.create());
            VarHandle.storeStoreFence();
            // The fence is placed before this set, so the holder is published only after its
            // children are filled in, and then the bit follows.
            this.getIterator_cache.set(arg0Value, s0_);
            state_0 = state_0 | 0b1 /* add-active doGetIterator(Node, Object, Object, GetMethodNode, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile) */;
            this.state_0_.set(arg0Value, state_0);
            return doGetIterator(s0_, arg1Value, arg2Value, getIteratorMethodNode__, isCallableNode__, iteratorCallNode__, s0_.getIteratorDirectNode_, this.errorBranch_);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

        @Override
        public Introspection getIntrospectionData(Node arg0Value) {
            Object[] data = new Object[2];
            data[0] = 0;

            int state_0 = this.state_0_.get(arg0Value);
            Object[] s = new Object[3];
            /*doGetIterator*/
            s[0] = "doGetIterator";
            if (state_0 != 0) {
                ArrayList<Object> doGetIterator_cache = new ArrayList<>();
                s[1] = (byte) 1;
                GetIteratorData s0_ = this.getIterator_cache.get(arg0Value);
                if (s0_ != null) {
                    doGetIterator_cache.add(Arrays.asList(/*getIteratorMethodNode*/ s0_.getIteratorMethodNode_, /*isCallableNode*/ s0_.isCallableNode_, /*iteratorCallNode*/ s0_.iteratorCallNode_,
                                    /*getIteratorDirectNode*/ s0_.getIteratorDirectNode_, /*errorBranch*/ this.errorBranch_));
                }
                s[2] = doGetIterator_cache;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

    }

    @GeneratedBy(GetIteratorNode.class)
    @DenyReplace
    @SuppressWarnings("javadoc")
    private static final class GetIteratorData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * This field is accessed through
         * GET_ITERATOR__GET_ITERATOR_NODE_GET_ITERATOR_STATE_0_UPDATER. Only bit 0 is used, by the
         * error-branch profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getIterator_state_0_;

        @Child GetMethodNode getIteratorMethodNode_;
        @Child IsCallableNode isCallableNode_;
        @Child JSFunctionCallNode iteratorCallNode_;
        @Child GetIteratorDirectNode getIteratorDirectNode_;

        GetIteratorData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Returns a Lookup with private access to this class, which
         * InlineSupport.StateField.create needs to reach getIterator_state_0_.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    @GeneratedBy(GetIteratorNode.class)
    @SuppressWarnings("unused")
    @DenyReplace
    private static final class Uncached extends GetIteratorNode {

        /**
         * The boundary keeps partial evaluation from compiling through this path.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public IteratorRecord execute(Node arg0Value, Object arg1Value, Object arg2Value) {
            return doGetIterator(arg0Value, arg1Value, arg2Value, GetIteratorNode.uncachedIteratorMethodNode(), IsCallableNodeGen.getUncached(), JSFunctionCallNode.getUncachedCall(), GetIteratorDirectNodeGen.getUncached(), InlinedBranchProfile.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
