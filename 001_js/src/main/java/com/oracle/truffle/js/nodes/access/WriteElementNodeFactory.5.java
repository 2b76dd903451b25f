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
import com.oracle.truffle.js.runtime.array.dyn.AbstractJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    @GeneratedBy(WriteElementNode.JSObjectArrayWriteElementCacheNode.class)
    static final class JSObjectArrayWriteElementCacheNodeGen extends WriteElementNode.JSObjectArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_JSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
        @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_1_;

        private JSObjectArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doJSObjectArray(JSDynamicObject, AbstractJSObjectArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                if (array instanceof AbstractJSObjectArray) {
                    AbstractJSObjectArray jsObjectArray = (AbstractJSObjectArray) array;
                    return doJSObjectArray(target, jsObjectArray, index, value, node, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof AbstractJSObjectArray) {
                AbstractJSObjectArray jsObjectArray = (AbstractJSObjectArray) array;
                {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doJSObjectArray(JSDynamicObject, AbstractJSObjectArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */;
                    return doJSObjectArray(target, jsObjectArray, index, value, node, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            } else {
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, target, array, index, value, node);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doJSObjectArray(JSDynamicObject, AbstractJSObjectArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = this.state_0_;
            Object[] s = new Object[3];
            s[0] = "doJSObjectArray";
            if ((state_0 & 0b1) != 0 /* is-active */) {
                s[1] = (byte)1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte)0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        private static final InlinedBranchProfile INLINED_JS_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(11, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(13, 1)));
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @NeverDefault
        public static WriteElementNode.JSObjectArrayWriteElementCacheNode create() {
            return new JSObjectArrayWriteElementCacheNodeGen();
        }
    }

    @GeneratedBy(WriteElementNode.HolesIntArrayWriteElementCacheNode.class)
    static final class HolesIntArrayWriteElementCacheNodeGen extends WriteElementNode.HolesIntArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_HolesIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
        @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_1_;

        private HolesIntArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                if (array instanceof HolesIntArray) {
                    HolesIntArray holesArray = (HolesIntArray) array;
                    return doHolesIntArray(target, holesArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof HolesIntArray) {
                HolesIntArray holesArray = (HolesIntArray) array;
                {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */;
                    return doHolesIntArray(target, holesArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            } else {
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, target, array, index, value, node);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, AbstractWritableArray.SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = this.state_0_;
            Object[] s = new Object[3];
            s[0] = "doHolesIntArray";
            if ((state_0 & 0b1) != 0 /* is-active */) {
                s[1] = (byte)1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte)0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(14, 2)));
        private static final InlinedConditionProfile INLINED_HAS_EXPLICIT_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(16, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(18, 1)));
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class, STATE_1_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @NeverDefault
        public static WriteElementNode.HolesIntArrayWriteElementCacheNode create() {
            return new HolesIntArrayWriteElementCacheNodeGen();
        }
    }
}
