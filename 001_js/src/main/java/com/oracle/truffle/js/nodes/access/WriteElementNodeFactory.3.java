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
import com.oracle.truffle.js.runtime.array.dyn.AbstractConstantArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractIntArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    @GeneratedBy(WriteElementNode.WritableArrayWriteElementCacheNode.class)
    static final class WritableArrayWriteElementCacheNodeGen extends WriteElementNode.WritableArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_WritableArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {WritableArrayWriteElementCacheNodeGen.STATE_0_WritableArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private WritableArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, WriteElementNode, InlinedConditionProfile) */) {
                if (array instanceof AbstractWritableArray) {
                    AbstractWritableArray writableArray = (AbstractWritableArray) array;
                    return doWritableArray(target, writableArray, index, value, node, INLINED_IN_BOUNDS_IF_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof AbstractWritableArray) {
                AbstractWritableArray writableArray = (AbstractWritableArray) array;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, WriteElementNode, InlinedConditionProfile) */;
                return doWritableArray(target, writableArray, index, value, node, INLINED_IN_BOUNDS_IF_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, array, index, value, node);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* only-active doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, WriteElementNode, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            int state_0 = state_0_;
            return Introspection.Provider.create(new Object[] {
                            0,
                            new Object[] {
                                            "doWritableArray",
                                            (state_0 & 0b1) != 0 ? Byte.valueOf((byte) 1) /* active */ : Byte.valueOf((byte) 0) /* inactive */,
                                            (state_0 & 0b1) == 0 ? null : new ArrayList<>(
                                                            Arrays.asList(new Object[] {
                                                                            Arrays.asList(new Object[] {
                                                                                            INLINED_IN_BOUNDS_IF_
                                                                            })
                                                            }))
                            }
            });
        }

        @NeverDefault
        public static WriteElementNode.WritableArrayWriteElementCacheNode create() {
            return new WritableArrayWriteElementCacheNodeGen();
        }

    }

    @GeneratedBy(WriteElementNode.IntArrayWriteElementCacheNode.class)
    static final class IntArrayWriteElementCacheNodeGen extends WriteElementNode.IntArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_IntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_IntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)}));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)}));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)}));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)}));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)}));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NON_ZERO_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)}));
        private static final InlinedConditionProfile INLINED_SUPPORTED_ZERO_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)}));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)}));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(14, 2)}));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(16, 1)}));
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(
                        InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class,
                                        new InlineSupport.InlinableField[] {IntArrayWriteElementCacheNodeGen.STATE_1_IntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_1_;

        private IntArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-state_0 doIntArray(JSDynamicObject, AbstractIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, SetSupportedProfileAccess) */) {
                if (array instanceof AbstractIntArray) {
                    AbstractIntArray intArray = (AbstractIntArray) array;
                    return doIntArray(target, intArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_,
                                    INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_NON_ZERO_IF_, INLINED_SUPPORTED_ZERO_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_,
                                    INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof AbstractIntArray) {
                AbstractIntArray intArray = (AbstractIntArray) array;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doIntArray(JSDynamicObject, AbstractIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, SetSupportedProfileAccess) */;
                return doIntArray(target, intArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_,
                                INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_NON_ZERO_IF_, INLINED_SUPPORTED_ZERO_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_,
                                INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, array, index, value, node);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* only-active doIntArray(JSDynamicObject, AbstractIntArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, SetSupportedProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            int state_0 = state_0_;
            return Introspection.Provider.create(new Object[] {
                            0,
                            new Object[] {
                                            "doIntArray",
                                            (state_0 & 0b1) != 0 ? Byte.valueOf((byte) 1) /* active */ : Byte.valueOf((byte) 0) /* inactive */,
                                            (state_0 & 0b1) == 0 ? null : new ArrayList<>(
                                                            Arrays.asList(new Object[] {
                                                                            Arrays.asList(new Object[] {
                                                                                            INLINED_INT_VALUE_BRANCH_,
                                                                                            INLINED_DOUBLE_VALUE_BRANCH_,
                                                                                            INLINED_OBJECT_VALUE_BRANCH_,
                                                                                            INLINED_IN_BOUNDS_FAST_IF_,
                                                                                            INLINED_IN_BOUNDS_IF_,
                                                                                            INLINED_SUPPORTED_NON_ZERO_IF_,
                                                                                            INLINED_SUPPORTED_ZERO_IF_,
                                                                                            INLINED_SUPPORTED_CONTIGUOUS_IF_,
                                                                                            INLINED_SUPPORTED_HOLES_IF_,
                                                                                            INLINED_NEED_PROTOTYPE_BRANCH_,
                                                                                            INLINED_SET_SUPPORTED_PROFILE_
                                                                            })
                                                            }))
                            }
            });
        }

        @NeverDefault
        public static WriteElementNode.IntArrayWriteElementCacheNode create() {
            return new IntArrayWriteElementCacheNodeGen();
        }

    }

    @GeneratedBy(WriteElementNode.ConstantArrayWriteElementCacheNode.class)
    static final class ConstantArrayWriteElementCacheNodeGen extends WriteElementNode.ConstantArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_ConstantArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)}));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)}));
        private static final InlinedBranchProfile INLINED_JS_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)}));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(4, 1)}));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)}));
        private static final ScriptArray.CreateWritableProfileAccess INLINED_CREATE_WRITABLE_PROFILE_ = ScriptArray.CreateWritableProfileAccess.inline(
                        InlineSupport.InlineTarget.create(ScriptArray.CreateWritableProfileAccess.class,
                                        new InlineSupport.InlinableField[] {ConstantArrayWriteElementCacheNodeGen.STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(7, 8)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private ConstantArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-state_0 doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, CreateWritableProfileAccess) */) {
                if (array instanceof AbstractConstantArray) {
                    AbstractConstantArray constantArray = (AbstractConstantArray) array;
                    return doConstantArray(target, constantArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_,
                                    INLINED_IN_BOUNDS_IF_, INLINED_CREATE_WRITABLE_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof AbstractConstantArray) {
                AbstractConstantArray constantArray = (AbstractConstantArray) array;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, CreateWritableProfileAccess) */;
                return doConstantArray(target, constantArray, index, value, node, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_,
                                INLINED_IN_BOUNDS_IF_, INLINED_CREATE_WRITABLE_PROFILE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, array, index, value, node);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* only-active doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, WriteElementNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, CreateWritableProfileAccess) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            int state_0 = state_0_;
            return Introspection.Provider.create(new Object[] {
                            0,
                            new Object[] {
                                            "doConstantArray",
                                            (state_0 & 0b1) != 0 ? Byte.valueOf((byte) 1) /* active */ : Byte.valueOf((byte) 0) /* inactive */,
                                            (state_0 & 0b1) == 0 ? null : new ArrayList<>(
                                                            Arrays.asList(new Object[] {
                                                                            Arrays.asList(new Object[] {
                                                                                            INLINED_INT_VALUE_BRANCH_,
                                                                                            INLINED_DOUBLE_VALUE_BRANCH_,
                                                                                            INLINED_JS_OBJECT_VALUE_BRANCH_,
                                                                                            INLINED_OBJECT_VALUE_BRANCH_,
                                                                                            INLINED_IN_BOUNDS_IF_,
                                                                                            INLINED_CREATE_WRITABLE_PROFILE_
                                                                            })
                                                            }))
                            }
            });
        }

        @NeverDefault
        public static WriteElementNode.ConstantArrayWriteElementCacheNode create() {
            return new ConstantArrayWriteElementCacheNodeGen();
        }

    }

}
