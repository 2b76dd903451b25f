package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.cast.JSToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.ToArrayIndexNode;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    @GeneratedBy(WriteElementNode.TypedFloatArrayWriteElementCacheNode.class)
    static final class TypedFloatArrayWriteElementCacheNodeGen extends WriteElementNode.TypedFloatArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_TypedFloatArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_TypedFloatArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private JSToDoubleNode toDouble_;

        private TypedFloatArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-state_0 doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode) */ && array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray typedArray = (TypedArray.TypedFloatArray) array;
                JSToDoubleNode toDoubleNode__ = toDouble_;
                if (toDoubleNode__ != null) {
                    return doTypedFloatArray(target, typedArray, index, value, node, INLINED_IN_BOUNDS_IF_, toDoubleNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, node);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode node) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray typedArray = (TypedArray.TypedFloatArray) array;
                JSToDoubleNode toDoubleNode__ = insert(JSToDoubleNode.create());
                Objects.requireNonNull(toDoubleNode__, "Specialization 'doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode)' cache 'toDouble' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                toDouble_ = toDoubleNode__;
                state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode) */;
                return doTypedFloatArray(target, typedArray, index, value, node, INLINED_IN_BOUNDS_IF_, toDoubleNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, target, array, index, value, node);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-state_0 doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public com.oracle.truffle.api.dsl.Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doTypedFloatArray";
            if ((state_0 & 0b1) != 0 /* is-state_0 doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, JSToDoubleNode) */) {
                if (toDouble_ != null) {
                    s[1] = (byte) 1;
                    List<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS_IF_, toDouble_));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return com.oracle.truffle.api.dsl.Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.TypedFloatArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedFloatArrayWriteElementCacheNodeGen(arrayType);
        }
    }

    @GeneratedBy(WriteElementNode.StringWriteElementTypeCacheNode.class)
    static final class StringWriteElementTypeCacheNodeGen extends WriteElementNode.StringWriteElementTypeCacheNode implements Introspection.Provider {

        private StringWriteElementTypeCacheNodeGen() {
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doStringIntegerIndex(target, indexLong, value, receiver, node, INLINED_IS_IMMUTABLE);
                    return;
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                    if (string_toArrayIndexNode_ != null && string_indexToPropertyKeyNode_ != null) {
                        doString(target, index, value, receiver, node, INLINED_IS_IMMUTABLE, INLINED_STRING_IS_INDEX_PROFILE_, string_toArrayIndexNode_, string_indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */ && index instanceof Long) {
                long indexLong = (long) index;
                state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */;
                doStringIntegerIndex(target, indexLong, value, receiver, node, INLINED_IS_IMMUTABLE);
                return;
            }
            ToArrayIndexNode toArrayIndexNode__ = insert(ToArrayIndexNode.createNoToPropertyKey());
            Objects.requireNonNull(toArrayIndexNode__, "Specialization 'doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode)' cache 'toArrayIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            string_toArrayIndexNode_ = toArrayIndexNode__;
            JSToPropertyKeyNode indexToPropertyKeyNode__ = insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            string_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */;
            state_0_ = state_0 = state_0 | 0b10 /* add-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */;
            doString(target, index, value, receiver, node, INLINED_IS_IMMUTABLE, INLINED_STRING_IS_INDEX_PROFILE_, toArrayIndexNode__, indexToPropertyKeyNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else // is-active doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode)
            if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* has-exactly-1-states doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public com.oracle.truffle.api.dsl.Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doStringIntegerIndex";
            if ((state_0 & 0b1) != 0 /* is-state_0 doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                List<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IS_IMMUTABLE));
                s[2] = cached;
            }
            if (s[1] == null) {
                if ((state_0 & 0b10) != 0 /* is-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doString";
            if ((state_0 & 0b10) != 0 /* is-state_0 doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ToArrayIndexNode, JSToPropertyKeyNode) */) {
                if (string_toArrayIndexNode_ != null && string_indexToPropertyKeyNode_ != null) {
                    s[1] = (byte) 1;
                    List<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IS_IMMUTABLE, INLINED_STRING_IS_INDEX_PROFILE_, string_toArrayIndexNode_, string_indexToPropertyKeyNode_));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return com.oracle.truffle.api.dsl.Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.StringWriteElementTypeCacheNode create() {
            return new StringWriteElementTypeCacheNodeGen();
        }

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_0_StringWriteElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IS_IMMUTABLE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_STRING_IS_INDEX_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_StringWriteElementTypeCacheNode_UPDATER.subUpdater(4, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private ToArrayIndexNode string_toArrayIndexNode_;
        @Node.Child private JSToPropertyKeyNode string_indexToPropertyKeyNode_;
    }

    @GeneratedBy(WriteElementNode.NumberWriteElementTypeCacheNode.class)
    static final class NumberWriteElementTypeCacheNodeGen extends WriteElementNode.NumberWriteElementTypeCacheNode implements Introspection.Provider {

        private NumberWriteElementTypeCacheNodeGen(Class<?> numberClass) {
            super(numberClass);
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if (state_0 != 0) /* is-active doNumber(Object, long, Object, Object, WriteElementNode) || doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */ {
                if ((state_0 & 0b1) != 0 /* is-state_0 doNumber(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doNumber(target, indexLong, value, receiver, node);
                    return;
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    if (number1_indexToPropertyKeyNode_ != null) {
                        doNumber(target, index, value, receiver, node, number1_indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if (index instanceof Long) {
                long indexLong = (long) index;
                state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doNumber(Object, long, Object, Object, WriteElementNode) */;
                doNumber(target, indexLong, value, receiver, node);
                return;
            }
            JSToPropertyKeyNode indexToPropertyKeyNode__ = insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            number1_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
            state_0_ = state_0 = state_0 | 0b10 /* add-state_0 doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */;
            doNumber(target, index, value, receiver, node, indexToPropertyKeyNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-state_0 doNumber(Object, long, Object, Object, WriteElementNode) || doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else // is-active doNumber(Object, long, Object, Object, WriteElementNode) || doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)
            if ((state_0 & (state_0 - 1)) == 0 /* has-exactly-1-states doNumber(Object, long, Object, Object, WriteElementNode) || doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public com.oracle.truffle.api.dsl.Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doNumber";
            if ((state_0 & 0b1) != 0 /* is-state_0 doNumber(Object, long, Object, Object, WriteElementNode) */) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doNumber";
            if ((state_0 & 0b10) != 0 /* is-state_0 doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                if (number1_indexToPropertyKeyNode_ != null) {
                    s[1] = (byte) 1;
                    List<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(number1_indexToPropertyKeyNode_));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return com.oracle.truffle.api.dsl.Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.NumberWriteElementTypeCacheNode create(Class<?> numberClass) {
            return new NumberWriteElementTypeCacheNodeGen(numberClass);
        }

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private JSToPropertyKeyNode number1_indexToPropertyKeyNode_;
    }

    @GeneratedBy(WriteElementNode.BooleanWriteElementTypeCacheNode.class)
    static final class BooleanWriteElementTypeCacheNodeGen extends WriteElementNode.BooleanWriteElementTypeCacheNode implements Introspection.Provider {

        private BooleanWriteElementTypeCacheNodeGen() {
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if (state_0 != 0) /* is-active doBoolean(Object, long, Object, Object, WriteElementNode) || doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */ {
                if ((state_0 & 0b1) != 0 /* is-state_0 doBoolean(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doBoolean(target, indexLong, value, receiver, node);
                    return;
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    if (boolean1_indexToPropertyKeyNode_ != null) {
                        doBoolean(target, index, value, receiver, node, boolean1_indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, node);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode node) {
            int state_0 = state_0_;
            if (index instanceof Long) {
                long indexLong = (long) index;
                state_0_ = state_0 = state_0 | 0b1 /* add-state_0 doBoolean(Object, long, Object, Object, WriteElementNode) */;
                doBoolean(target, indexLong, value, receiver, node);
                return;
            }
            JSToPropertyKeyNode indexToPropertyKeyNode__ = insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            boolean1_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
            state_0_ = state_0 = state_0 | 0b10 /* add-state_0 doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */;
            doBoolean(target, index, value, receiver, node, indexToPropertyKeyNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-state_0 doBoolean(Object, long, Object, Object, WriteElementNode) || doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else // is-active doBoolean(Object, long, Object, Object, WriteElementNode) || doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)
            if ((state_0 & (state_0 - 1)) == 0 /* has-exactly-1-states doBoolean(Object, long, Object, Object, WriteElementNode) || doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public com.oracle.truffle.api.dsl.Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doBoolean";
            if ((state_0 & 0b1) != 0 /* is-state_0 doBoolean(Object, long, Object, Object, WriteElementNode) */) {
                s[1] = (byte) 1;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doBoolean";
            if ((state_0 & 0b10) != 0 /* is-state_0 doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                if (boolean1_indexToPropertyKeyNode_ != null) {
                    s[1] = (byte) 1;
                    List<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(boolean1_indexToPropertyKeyNode_));
                    s[2] = cached;
                }
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[2] = s;
            return com.oracle.truffle.api.dsl.Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.BooleanWriteElementTypeCacheNode create() {
            return new BooleanWriteElementTypeCacheNodeGen();
        }

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private JSToPropertyKeyNode boolean1_indexToPropertyKeyNode_;
    }
}
