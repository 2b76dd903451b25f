/*
 * Builds a SetRecord from an arbitrary value by handing the value, together with a fixed set of
 * helper nodes, to the get method declared in GetSetRecordNode. The first execution runs
 * executeAndSpecialize, which creates and adopts the child nodes: an object test, three property
 * getters, two number conversions and a callable test. It then publishes them and sets bit 0 of
 * state_0_. Later calls to execute read the children back and go straight to get. Two further
 * helpers are static inlined nodes that keep their state in bit ranges of the same state_0_ field.
 * getCost and getIntrospectionData only read state_0_ and the child fields to report whether the
 * single specialization is active.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNodeGen;
import com.oracle.truffle.js.nodes.cast.JSToIntegerOrInfinityNode;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.Strings;
import com.oracle.truffle.js.runtime.builtins.SetRecord;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(GetSetRecordNode.class)
public final class GetSetRecordNodeGen extends GetSetRecordNode implements Introspection.Provider {

    /**
     * Updater for state_0_. Its subUpdaters hand slices of the int to the inlined nodes, so one
     * field holds both the specialization flag and their profile bits.
     */
    private static final InlineSupport.StateField STATE_0_GetSetRecordNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Gets bits 1 through 5 of state_0_ (offset 1, length 5), leaving bit 0 free for the active
     * flag. The instance is static because inlined nodes keep no fields of their own; their state
     * lives in the reserved bits of state_0_.
     */
    private static final JSNumberToDoubleNode INLINED_NUMBER_TO_DOUBLE_NODE_ = JSNumberToDoubleNodeGen.inline(InlineSupport.InlineTarget.create(JSNumberToDoubleNode.class, STATE_0_GetSetRecordNode_UPDATER.subUpdater(1, 5)));
    /**
     * Takes bit 6 of state_0_, just above the five bits given to the number-to-double node, so the
     * two ranges do not overlap.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetSetRecordNode_UPDATER.subUpdater(6, 1)));

    /**
     * Bit 0 marks the get specialization active, and bits 1 to 6 belong to the inlined nodes
     * above. CompilationFinal lets compiled code treat the value as a constant, which is why
     * execute invalidates before any change is made.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Children stay null until executeAndSpecialize runs. execute and getIntrospectionData check
     * each one for null before use, so a node whose children are not all present falls back to
     * specialization.
     */
    @Node.Child private IsObjectNode isObjectNode_;
    @Node.Child private PropertyGetNode getSizeNode_;
    @Node.Child private PropertyGetNode getHasNode_;
    @Node.Child private PropertyGetNode getKeysNode_;
    @Node.Child private JSToNumberNode toNumberNode_;
    @Node.Child private JSToIntegerOrInfinityNode toIntegerOrInfinityNode_;
    @Node.Child private IsCallableNode isCallableNode_;

    private GetSetRecordNodeGen(JSContext context) {
        super(context);
    }

    @Override
    public SetRecord execute(Object value) {
        // Reads the field once into a local, so the flag test uses a single snapshot.
        int state_0 = state_0_;
        // Fast path, taken only when bit 0 is set and every child is non-null. For example,
        // state_0_ = 0b1 with all seven children present goes straight to get.
        if ((state_0 & 0b1) != 0 /* is-active get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile) */) {
            IsObjectNode isObjectNode__ = this.isObjectNode_;
            if (isObjectNode__ != null) {
                PropertyGetNode getSizeNode__ = this.getSizeNode_;
                if (getSizeNode__ != null) {
                    PropertyGetNode getHasNode__ = this.getHasNode_;
                    if (getHasNode__ != null) {
                        PropertyGetNode getKeysNode__ = this.getKeysNode_;
                        if (getKeysNode__ != null) {
                            JSToNumberNode toNumberNode__ = this.toNumberNode_;
                            if (toNumberNode__ != null) {
                                JSToIntegerOrInfinityNode toIntegerOrInfinityNode__ = this.toIntegerOrInfinityNode_;
                                if (toIntegerOrInfinityNode__ != null) {
                                    IsCallableNode isCallableNode__ = this.isCallableNode_;
                                    if (isCallableNode__ != null) {
                                        // The two static inlined nodes are passed in the same
                                        // argument slots that the cached children fill, so get
                                        // sees one uniform parameter list.
                                        return get(value, isObjectNode__, getSizeNode__, getHasNode__, getKeysNode__, toNumberNode__, toIntegerOrInfinityNode__, INLINED_NUMBER_TO_DOUBLE_NODE_, isCallableNode__, INLINED_ERROR_BRANCH_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any other state reaches this line. It discards compiled code that assumed the old state
        // before the tree is changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    /**
     * Creates all seven children, adopts them through insert and records the specialization. It
     * does not reuse children that are already present, so each call replaces them.
     */
    private SetRecord executeAndSpecialize(Object value) {
        int state_0 = state_0_;
        IsObjectNode isObjectNode__;
        isObjectNode__ = this.insert(IsObjectNode.create());
        // Each factory must return a node. A null result fails here with an explanatory message
        // rather than later inside get.
        Objects.requireNonNull(isObjectNode__, "Specialization 'get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile)' cache 'isObjectNode' returned a 'null' default value." +
                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the child's construction before the field write, so a thread that sees
        // the field non-null also sees a fully built node.
        VarHandle.storeStoreFence();
        this.isObjectNode_ = isObjectNode__;
        PropertyGetNode getSizeNode__;
        // Property getter bound to the Strings.SIZE key and the context held by the superclass.
        getSizeNode__ = this.insert(PropertyGetNode.create(Strings.SIZE, context));
        Objects.requireNonNull(getSizeNode__, "Specialization 'get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile)' cache 'getSizeNode' returned a 'null' default value." +
                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getSizeNode_ = getSizeNode__;
        PropertyGetNode getHasNode__;
        // Same pattern for Strings.HAS and, below, Strings.KEYS. The three getters differ only in
        // the key.
        getHasNode__ = this.insert(PropertyGetNode.create(Strings.HAS, context));
        Objects.requireNonNull(getHasNode__, "Specialization 'get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile)' cache 'getHasNode' returned a 'null' default value." +
                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getHasNode_ = getHasNode__;
        PropertyGetNode getKeysNode__;
        getKeysNode__ = this.insert(PropertyGetNode.create(Strings.KEYS, context));
        Objects.requireNonNull(getKeysNode__, "Specialization 'get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile)' cache 'getKeysNode' returned a 'null' default value." +
                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getKeysNode_ = getKeysNode__;
        JSToNumberNode toNumberNode__;
        toNumberNode__ = this.insert(JSToNumberNode.create());
        Objects.requireNonNull(toNumberNode__, "Specialization 'get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile)' cache 'toNumberNode' returned a 'null' default value." +
                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.toNumberNode_ = toNumberNode__;
        JSToIntegerOrInfinityNode toIntegerOrInfinityNode__;
        toIntegerOrInfinityNode__ = this.insert(JSToIntegerOrInfinityNode.create());
        Objects.requireNonNull(toIntegerOrInfinityNode__, "Specialization 'get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile)' cache 'toIntegerOrInfinityNode' returned a 'null' default value." +
                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.toIntegerOrInfinityNode_ = toIntegerOrInfinityNode__;
        IsCallableNode isCallableNode__;
        isCallableNode__ = this.insert(IsCallableNode.create());
        Objects.requireNonNull(isCallableNode__, "Specialization 'get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile)' cache 'isCallableNode' returned a 'null' default value." +
                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.isCallableNode_ = isCallableNode__;
        // The flag is set only after all children are stored, so a reader that sees bit 0 finds
        // them present. Bits 1 to 6 are carried over unchanged by the OR.
        state_0 = state_0 | 0b1 /* add-active get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile) */;
        state_0_ = state_0;
        // The first call's result comes from the same get call as the fast path, using the freshly
        // created children.
        return get(value, isObjectNode__, getSizeNode__, getHasNode__, getKeysNode__, toNumberNode__, toIntegerOrInfinityNode__, INLINED_NUMBER_TO_DOUBLE_NODE_, isCallableNode__, INLINED_ERROR_BRANCH_);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC afterwards. There is only one
        // specialization, so no other cost is possible.
        if ((state_0 & 0b1) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @Override
    public Introspection getIntrospectionData() {
        // Layout: data[0] is 0, and data[1] holds the entry for the single specialization, get.
        Object[] data = new Object[2];
        data[0] = 0;
        int state_0 = state_0_;
        // Entry layout: [name, active flag as a byte, list of cached values].
        Object[] specialization = new Object[3];
        specialization[0] = "get";
        if ((state_0 & 0b1) != 0 /* is-active get(Object, IsObjectNode, PropertyGetNode, PropertyGetNode, PropertyGetNode, JSToNumberNode, JSToIntegerOrInfinityNode, JSNumberToDoubleNode, IsCallableNode, InlinedBranchProfile) */) {
            IsObjectNode isObjectNode__ = this.isObjectNode_;
            if (isObjectNode__ != null) {
                PropertyGetNode getSizeNode__ = this.getSizeNode_;
                if (getSizeNode__ != null) {
                    PropertyGetNode getHasNode__ = this.getHasNode_;
                    if (getHasNode__ != null) {
                        PropertyGetNode getKeysNode__ = this.getKeysNode_;
                        if (getKeysNode__ != null) {
                            JSToNumberNode toNumberNode__ = this.toNumberNode_;
                            if (toNumberNode__ != null) {
                                JSToIntegerOrInfinityNode toIntegerOrInfinityNode__ = this.toIntegerOrInfinityNode_;
                                if (toIntegerOrInfinityNode__ != null) {
                                    IsCallableNode isCallableNode__ = this.isCallableNode_;
                                    if (isCallableNode__ != null) {
                                        // Marked active only when the flag is set and all children
                                        // are present, matching the fast-path test in execute.
                                        specialization[1] = (byte) 1 /* active */;
                                        List<Object> cached = new ArrayList<>();
                                        // Cached values in the order get receives them, including
                                        // the two static inlined nodes.
                                        cached.add(Arrays.asList(isObjectNode_, getSizeNode_, getHasNode_, getKeysNode_, toNumberNode_, toIntegerOrInfinityNode_, INLINED_NUMBER_TO_DOUBLE_NODE_, isCallableNode_, INLINED_ERROR_BRANCH_));
                                        specialization[2] = cached;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The entry is inactive if the bit is clear or any child is still null, and
        // specialization[2] then stays null.
        if (specialization[1] == null) {
            specialization[1] = (byte) 0 /* inactive */;
        }
        data[1] = specialization;
        return Introspection.Provider.create(data);
    }

    @NeverDefault
    public static GetSetRecordNode create(JSContext context) {
        return new GetSetRecordNodeGen(context);
    }

}
