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
import com.oracle.truffle.js.nodes.cast.JSToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSToInt32Node;
import com.oracle.truffle.js.nodes.cast.JSToNumberNode;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    @GeneratedBy(WriteElementNode.HolesObjectArrayWriteElementCacheNode.class)
    static final class HolesObjectArrayWriteElementCacheNodeGen extends WriteElementNode.HolesObjectArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        // Bit 0 of state_0_ marks the active specialization; the following bits hold the inlined profiles.
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)}));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)}));
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)}));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(9, 1)}));
        private static final AbstractWritableArray.SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = AbstractWritableArray.SetSupportedProfileAccess.inline(
                        InlineSupport.InlineTarget.create(AbstractWritableArray.SetSupportedProfileAccess.class,
                                        new InlineSupport.InlinableField[]{HolesObjectArrayWriteElementCacheNodeGen.STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(10, 21)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private HolesObjectArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode ws) {
            int state_0 = state_0_;
            if ((state_0 & 1) != 0 && array instanceof HolesObjectArray holesArray) {
                return doHolesObjectArray(target, holesArray, index, value, ws,
                                INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_,
                                INLINED_SUPPORTED_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, ws);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode ws) {
            int state_0 = state_0_;
            if (array instanceof HolesObjectArray holesArray) {
                state_0 |= 1;
                state_0_ = state_0;
                return doHolesObjectArray(target, holesArray, index, value, ws,
                                INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_,
                                INLINED_SUPPORTED_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{target, array, index, value, ws});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doHolesObjectArray";
            if ((state_0 & 1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_,
                                INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_IF_, INLINED_NEED_PROTOTYPE_BRANCH_,
                                INLINED_SET_SUPPORTED_PROFILE_}));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.HolesObjectArrayWriteElementCacheNode create() {
            return new HolesObjectArrayWriteElementCacheNodeGen();
        }
    }

    @GeneratedBy(WriteElementNode.TypedIntArrayWriteElementCacheNode.class)
    static final class TypedIntArrayWriteElementCacheNodeGen extends WriteElementNode.TypedIntArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        // Bits 0-3 of state_0_ mark the active specializations; bits 4-5 hold the in-bounds profile.
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{TypedIntArrayWriteElementCacheNodeGen.STATE_0_UPDATER.subUpdater(4, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @Child private JSToInt32Node typedIntArray0_toIntNode_;
        @Child private JSToNumberNode typedIntArray1_toNumberNode_;
        @Child private JSToDoubleNode typedIntArray2_toDoubleNode_;

        private TypedIntArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode ws) {
            int state_0 = state_0_;
            if ((state_0 & 0xf) != 0) {
                if ((state_0 & 3) != 0 && array instanceof TypedArray.TypedIntArray intArray) {
                    if ((state_0 & 1) != 0 && value instanceof Integer) {
                        int intValue = (Integer) value;
                        return doTypedIntArrayIntValue(target, intArray, index, intValue, ws, INLINED_IN_BOUNDS_IF);
                    }
                    if ((state_0 & 2) != 0) {
                        JSToInt32Node toIntNode = typedIntArray0_toIntNode_;
                        if (toIntNode != null && !WriteElementNode.TypedIntArrayWriteElementCacheNode.isSpecial(intArray)) {
                            return doTypedIntArray(target, intArray, index, value, ws, toIntNode, INLINED_IN_BOUNDS_IF);
                        }
                    }
                }
                if ((state_0 & 0xc) != 0) {
                    if ((state_0 & 4) != 0 && array instanceof TypedArray.AbstractUint32Array uint32Array) {
                        JSToNumberNode toNumberNode = typedIntArray1_toNumberNode_;
                        if (toNumberNode != null) {
                            return doTypedIntArray(target, uint32Array, index, value, ws, toNumberNode, INLINED_IN_BOUNDS_IF);
                        }
                    }
                    if ((state_0 & 8) != 0 && array instanceof TypedArray.AbstractUint8ClampedArray clampedArray) {
                        JSToDoubleNode toDoubleNode = typedIntArray2_toDoubleNode_;
                        if (toDoubleNode != null) {
                            return doTypedIntArray(target, clampedArray, index, value, ws, toDoubleNode, INLINED_IN_BOUNDS_IF);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, ws);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode ws) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedIntArray intArray) {
                if ((state_0 & 0xe) == 0 && value instanceof Integer) {
                    int intValue = (Integer) value;
                    state_0 |= 1;
                    state_0_ = state_0;
                    return doTypedIntArrayIntValue(target, intArray, index, intValue, ws, INLINED_IN_BOUNDS_IF);
                }
                if (!WriteElementNode.TypedIntArrayWriteElementCacheNode.isSpecial(intArray)) {
                    JSToInt32Node toIntNode = (JSToInt32Node) insert(JSToInt32Node.create());
                    Objects.requireNonNull(toIntNode,
                                    "Specialization 'doTypedIntArray(JSDynamicObject, TypedIntArray, long, Object, WriteElementNode, JSToInt32Node, InlinedConditionProfile)' cache 'toIntNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    typedIntArray0_toIntNode_ = toIntNode;
                    state_0 &= ~1;
                    state_0 |= 2;
                    state_0_ = state_0;
                    return doTypedIntArray(target, intArray, index, value, ws, toIntNode, INLINED_IN_BOUNDS_IF);
                }
            }
            if (array instanceof TypedArray.AbstractUint32Array uint32Array) {
                JSToNumberNode toNumberNode = (JSToNumberNode) insert(JSToNumberNode.create());
                Objects.requireNonNull(toNumberNode,
                                "Specialization 'doTypedIntArray(JSDynamicObject, AbstractUint32Array, long, Object, WriteElementNode, JSToNumberNode, InlinedConditionProfile)' cache 'toNumberNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                typedIntArray1_toNumberNode_ = toNumberNode;
                state_0 &= ~1;
                state_0 |= 4;
                state_0_ = state_0;
                return doTypedIntArray(target, uint32Array, index, value, ws, toNumberNode, INLINED_IN_BOUNDS_IF);
            }
            if (array instanceof TypedArray.AbstractUint8ClampedArray clampedArray) {
                JSToDoubleNode toDoubleNode = (JSToDoubleNode) insert(JSToDoubleNode.create());
                Objects.requireNonNull(toDoubleNode,
                                "Specialization 'doTypedIntArray(JSDynamicObject, AbstractUint8ClampedArray, long, Object, WriteElementNode, JSToDoubleNode, InlinedConditionProfile)' cache 'toDoubleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                typedIntArray2_toDoubleNode_ = toDoubleNode;
                state_0 &= ~1;
                state_0 |= 8;
                state_0_ = state_0;
                return doTypedIntArray(target, clampedArray, index, value, ws, toDoubleNode, INLINED_IN_BOUNDS_IF);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{target, array, index, value, ws});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0xf) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & 0xf & (state_0 & 0xf) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[5];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doTypedIntArrayIntValue";
            if ((state_0 & 1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_IF}));
                s[2] = cached;
            }
            if (s[1] == null) {
                if ((state_0 & 0xe) != 0) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doTypedIntArray";
            if ((state_0 & 2) != 0) {
                JSToInt32Node toIntNode = typedIntArray0_toIntNode_;
                if (toIntNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{typedIntArray0_toIntNode_, INLINED_IN_BOUNDS_IF}));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            s = new Object[3];
            s[0] = "doTypedIntArray";
            if ((state_0 & 4) != 0) {
                JSToNumberNode toNumberNode = typedIntArray1_toNumberNode_;
                if (toNumberNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{typedIntArray1_toNumberNode_, INLINED_IN_BOUNDS_IF}));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[3] = s;
            s = new Object[3];
            s[0] = "doTypedIntArray";
            if ((state_0 & 8) != 0) {
                JSToDoubleNode toDoubleNode = typedIntArray2_toDoubleNode_;
                if (toDoubleNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{typedIntArray2_toDoubleNode_, INLINED_IN_BOUNDS_IF}));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[4] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.TypedIntArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedIntArrayWriteElementCacheNodeGen(arrayType);
        }
    }

    @GeneratedBy(WriteElementNode.TypedBigIntArrayWriteElementCacheNode.class)
    static final class TypedBigIntArrayWriteElementCacheNodeGen extends WriteElementNode.TypedBigIntArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_TypedBigIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        // Bit 0 of state_0_ marks the active specialization; bits 1-2 hold the in-bounds profile.
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{TypedBigIntArrayWriteElementCacheNodeGen.STATE_0_TypedBigIntArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private TypedBigIntArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode ws) {
            int state_0 = state_0_;
            if ((state_0 & 1) != 0 && array instanceof TypedArray.TypedBigIntArray bigIntArray) {
                return doBigIntArray(target, bigIntArray, index, value, ws, INLINED_IN_BOUNDS_IF_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, ws);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode ws) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedBigIntArray bigIntArray) {
                state_0 |= 1;
                state_0_ = state_0;
                return doBigIntArray(target, bigIntArray, index, value, ws, INLINED_IN_BOUNDS_IF_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{target, array, index, value, ws});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doBigIntArray";
            if ((state_0 & 1) != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_IF_}));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.TypedBigIntArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedBigIntArrayWriteElementCacheNodeGen(arrayType);
        }
    }

}
