package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * @see WriteElementNode
 */
@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    @GeneratedBy(WriteElementNode.DoubleArrayWriteElementCacheNode.class)
    static final class DoubleArrayWriteElementCacheNodeGen extends WriteElementNode.DoubleArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_DoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_DoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(14, 1)));
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(
                        InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        private DoubleArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject object, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state = state_0_;
            if ((state & 0b1) != 0 /* is-active doDoubleArray(JSDynamicObject, AbstractDoubleArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */ && array instanceof AbstractDoubleArray) {
                AbstractDoubleArray arrayCast_ = (AbstractDoubleArray) array;
                return doDoubleArray(object, arrayCast_, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state = state_0_;
            {
                if (array instanceof AbstractDoubleArray arrayCast) {
                    state_0_ = state = state | 0b1 /* add-active doDoubleArray(JSDynamicObject, AbstractDoubleArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */;
                    return doDoubleArray(object, arrayCast, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, object, array, index, value, node);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0b0 /* is-not-active doDoubleArray(JSDynamicObject, AbstractDoubleArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];

            data[0] = 0; // rather reserved
            int state = state_0_;
            Object[] info = new Object[3];
            info[0] = "doDoubleArray";
            if ((state & 0b1) != 0 /* is-active doDoubleArray(JSDynamicObject, AbstractDoubleArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                info[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                {
                    cached.add(Arrays.asList(INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                }
                info[2] = cached;
            }
            if (info[1] == null) {
                info[1] = (byte) 0;
            }
            data[1] = info;
            return Introspection.Provider.create(data);
        }
        @NeverDefault
        public static WriteElementNode.DoubleArrayWriteElementCacheNode create() {
            return new DoubleArrayWriteElementCacheNodeGen();
        }

    }

    @GeneratedBy(WriteElementNode.ObjectArrayWriteElementCacheNode.class)
    static final class ObjectArrayWriteElementCacheNodeGen extends WriteElementNode.ObjectArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_ObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_ObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(11, 1)));
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(
                        InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        private ObjectArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject object, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state = state_0_;
            if ((state & 0b1) != 0 /* is-active doObjectArray(JSDynamicObject, AbstractObjectArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */ && array instanceof AbstractObjectArray) {
                AbstractObjectArray arrayCast_ = (AbstractObjectArray) array;
                return doObjectArray(object, arrayCast_, index, value, node, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state = state_0_;
            {
                if (array instanceof AbstractObjectArray arrayCast) {
                    state_0_ = state = state | 0b1 /* add-active doObjectArray(JSDynamicObject, AbstractObjectArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */;
                    return doObjectArray(object, arrayCast, index, value, node, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, object, array, index, value, node);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0b0 /* is-not-active doObjectArray(JSDynamicObject, AbstractObjectArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];

            data[0] = 0; // rather reserved
            int state = state_0_;
            Object[] info = new Object[3];
            info[0] = "doObjectArray";
            if ((state & 0b1) != 0 /* is-active doObjectArray(JSDynamicObject, AbstractObjectArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                info[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                {
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                }
                info[2] = cached;
            }
            if (info[1] == null) {
                info[1] = (byte) 0;
            }
            data[1] = info;
            return Introspection.Provider.create(data);
        }
        @NeverDefault
        public static WriteElementNode.ObjectArrayWriteElementCacheNode create() {
            return new ObjectArrayWriteElementCacheNodeGen();
        }

    }
}
