package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractConstantArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Holds the specialized node classes for ReadElementNode's element-read caches. Each class keeps
 * its active specializations as bits in an int field named state_0_.
 */
@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    /**
     * Bits of state_0_: bit 0 is doLongIndex and bit 1 is doObjectIndex. Bit 2 belongs to the
     * inlined array dispatch. Bits 3-4 belong to the array profile and bits 5-6 to the array-index
     * profile. Moving any of these breaks the subUpdater offsets below.
     */
    @GeneratedBy(ReadElementNode.JSObjectReadElementTypeCacheNode.class)
    static final class JSObjectReadElementTypeCacheNodeGen extends ReadElementNode.JSObjectReadElementTypeCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_JSObjectReadElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined dispatcher needs one state bit (offset 2) and one child reference. Its cache
         * list is stored in arrayDispatch_field1_ of this node.
         */
        private static final ReadElementNode.ArrayReadElementCacheDispatchNode INLINED_ARRAY_DISPATCH = ArrayReadElementCacheDispatchNodeGen.inline(InlineSupport.InlineTarget.create(ReadElementNode.ArrayReadElementCacheDispatchNode.class, JSObjectReadElementTypeCacheNodeGen.STATE_JSObjectReadElementTypeCacheNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayDispatch_field1_", Node.class)));
        /**
         * Each inlined condition profile takes two state bits. They must not overlap bits 0-2.
         */
        private static final InlinedConditionProfile INLINED_ARRAY_IF = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, JSObjectReadElementTypeCacheNodeGen.STATE_JSObjectReadElementTypeCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_ARRAY_INDEX_IF = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, JSObjectReadElementTypeCacheNodeGen.STATE_JSObjectReadElementTypeCacheNode_UPDATER.subUpdater(5, 2)));

        /**
         * The field is compilation-final, so compiled code treats its value as a constant. Every
         * change must first deoptimize, which is why each slow path starts with
         * transferToInterpreterAndInvalidate.
         */
        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @SuppressWarnings("unused") @Node.Child @InlineSupport.UnsafeAccessedField private Node arrayDispatch_field1_;

        /**
         * Set only while doLongIndex is active. It is reset to null when doObjectIndex replaces
         * that specialization.
         */
        @SuppressWarnings("unused") @Node.Child private TruffleString.FromLongNode longIndex_fromLong_;

        private JSObjectReadElementTypeCacheNodeGen() {
        }

        /**
         * Fast path for a boxed index. Anything that matches no active specialization falls
         * through to executeAndSpecialize.
         */
        @Override
        protected Object executeExpectReturn(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doLongIndex || doObjectIndex */) {
                if ((state & 0b1) != 0 /* is-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */ && index instanceof Long) {
                    long indexLong__ = (long) index;
                    TruffleString.FromLongNode fromLong__ = this.longIndex_fromLong_;
                    // The state bit can be seen before the child field is published by another
                    // thread. A null here falls back to the slow path instead of calling
                    // doLongIndex with null.
                    if (fromLong__ != null) {
                        return doLongIndex(target, indexLong__, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF, fromLong__);
                    }
                }
                // doObjectIndex accepts any index, including a Long, once doLongIndex has been
                // dropped.
                if ((state & 0b10) != 0 /* is-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                    return doObjectIndex(target, index, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node, level);
        }

        /**
         * Same dispatch for a primitive long index. The instanceof test is not needed here. If
         * only doObjectIndex is active, the index is boxed for it.
         */
        @Override
        protected Object executeExpectReturn(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doLongIndex || doObjectIndex */) {
                if ((state & 0b1) != 0 /* is-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */) {
                    TruffleString.FromLongNode fromLong__ = this.longIndex_fromLong_;
                    if (fromLong__ != null) {
                        return doLongIndex(target, index, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF, fromLong__);
                    }
                }
                if ((state & 0b10) != 0 /* is-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                    return doObjectIndex(target, index, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node, level);
        }

        /**
         * Slow path. It runs in the interpreter, updates state_0_ and calls the chosen
         * specialization.
         */
        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, int level) {
            int state = state_0_;
            // doLongIndex is chosen only for a Long index and only while doObjectIndex has never
            // been activated. Once doObjectIndex is active, the node never returns to the
            // long-only path.
            if ((state & 0b10) == 0 /* is-not doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */ && index instanceof Long) {
                long indexLong__ = (long) index;
                TruffleString.FromLongNode fromLong__ = super.insert(TruffleString.FromLongNode.create());
                Objects.requireNonNull(fromLong__, "Specialization 'doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode)' cache 'fromLong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the fully constructed FromLongNode before its reference. A thread that
                // sees the field as non-null then also sees an initialized node.
                VarHandle.storeStoreFence();
                this.longIndex_fromLong_ = fromLong__;
                state |= 0b1 /* add-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */;
                state_0_ = state;
                return doLongIndex(target, indexLong__, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF, fromLong__);
            }
            // doObjectIndex covers everything doLongIndex did, so the long path and its cached
            // node are removed. This keeps at most one of bits 0 and 1 set.
            this.longIndex_fromLong_ = null;
            state = state & ~0b1 /* remove-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */;
            state |= 0b10 /* add-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */;
            state_0_ = state;
            return doObjectIndex(target, index, receiver, defaultValue, node, level, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
        }

        /**
         * Reports UNINITIALIZED, MONOMORPHIC or POLYMORPHIC from bits 0-1 only.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b11) == 0 /* is-not doLongIndex || doObjectIndex */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b11 & (state & 0b11) - 1) == 0 /* is-single-active doLongIndex || doObjectIndex */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * info[1] per specialization is 1 when active, 0 when inactive, and for doLongIndex 2 when
         * doObjectIndex has taken its place. info[2] lists the cached values of an active
         * specialization.
         */
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state = state_0_;
            Object[] info = new Object[3];
            info[0] = "doLongIndex";
            if ((state & 0b1) != 0 /* is-active doLongIndex(Object, long, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile, FromLongNode) */) {
                TruffleString.FromLongNode fromLong__ = this.longIndex_fromLong_;
                if (fromLong__ != null) {
                    info[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF, this.longIndex_fromLong_}));
                    info[2] = cached;
                }
            }
            // doLongIndex is not active here. It is reported as 2 if doObjectIndex replaced it,
            // else as 0.
            if (info[1] == null) {
                if ((state & 0b10) != 0 /* is-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                    info[1] = (byte) 2;
                } else {
                    info[1] = (byte) 0;
                }
            }
            data[1] = info;
            info = new Object[3];
            info[0] = "doObjectIndex";
            if ((state & 0b10) != 0 /* is-active doObjectIndex(Object, Object, Object, Object, ReadElementNode, int, ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                info[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF}));
                info[2] = cached;
            }
            if (info[1] == null) {
                info[1] = (byte) 0;
            }
            data[2] = info;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.JSObjectReadElementTypeCacheNode create() {
            return new JSObjectReadElementTypeCacheNodeGen();
        }
    }

    /**
     * There is only one specialization and it needs no guard, so every call goes straight to
     * doDispatch. State bit 0 is used only by the inlined dispatcher.
     */
    @GeneratedBy(ReadElementNode.ReadElementArrayDispatchNode.class)
    public static final class ReadElementArrayDispatchNodeGen extends ReadElementNode.ReadElementArrayDispatchNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_ReadElementArrayDispatchNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final ReadElementNode.ArrayReadElementCacheDispatchNode INLINED_DISPATCHER = ArrayReadElementCacheDispatchNodeGen.inline(InlineSupport.InlineTarget.create(ReadElementNode.ArrayReadElementCacheDispatchNode.class, ReadElementArrayDispatchNodeGen.STATE_ReadElementArrayDispatchNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dispatcher__field1_", Node.class)));

        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @SuppressWarnings("unused") @Node.Child @InlineSupport.UnsafeAccessedField private Node dispatcher__field1_;

        private ReadElementArrayDispatchNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            return doDispatch(target, array, index, receiver, defaultValue, context, INLINED_DISPATCHER);
        }

        /**
         * Always MONOMORPHIC, because doDispatch is the only specialization.
         */
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            Object[] info = new Object[3];
            info[0] = "doDispatch";
            info[1] = (byte) 1;
            ArrayList<Object> cached = new ArrayList<>();
            cached.add(Arrays.asList(new Object[]{INLINED_DISPATCHER}));
            info[2] = cached;
            data[1] = info;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.ReadElementArrayDispatchNode create() {
            return new ReadElementArrayDispatchNodeGen();
        }
    }

    /**
     * Builds an ArrayReadElementCacheDispatchNode whose state lives inside a host node. The host
     * must provide one state bit and one Node reference field.
     */
    @GeneratedBy(ReadElementNode.ArrayReadElementCacheDispatchNode.class)
    public static final class ArrayReadElementCacheDispatchNodeGen {

        @NeverDefault
        public static ReadElementNode.ArrayReadElementCacheDispatchNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * This object holds only accessors. Every call passes the host node, and both state and
         * cache are read from that node.
         */
        @GeneratedBy(ReadElementNode.ArrayReadElementCacheDispatchNode.class)
        @DenyReplace
        private static final class Inlined extends ReadElementNode.ArrayReadElementCacheDispatchNode implements Introspection.Provider {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<DispatchData> dispatchCache;

            private Inlined(InlineSupport.InlineTarget target) {
                // The target must describe this dispatch node type, or the state bit and reference
                // field would belong to something else.
                assert target.getTargetClass().isAssignableFrom(ReadElementNode.ArrayReadElementCacheDispatchNode.class);
                this.state_0_ = target.getState(0, 1);
                this.dispatchCache = target.getReference(1, DispatchData.class);
            }

            /**
             * Walks the cached entries and matches the array by identity. The loop is unrolled for
             * compilation, so the list length sets the size of the compiled code.
             */
            @Override
            @ExplodeLoop
            protected Object executeExpectReturn(Node node, JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context, int level) {
                int state = state_0_.get(node);
                if (state != 0 /* is-active doDispatch(JSDynamicObject, ScriptArray, long, Object, Object, JSContext, int, ScriptArray, ArrayReadElementCacheNode) */) {
                    // Entries are prepended, so the newest array type is checked first.
                    for (DispatchData s0 = dispatchCache.get(node); s0 != null; s0 = s0.next_) {
                        if (array == s0.cachedArrayType_) {
                            return ReadElementNode.ArrayReadElementCacheDispatchNode.doDispatch(target, array, index, receiver, defaultValue, context, level, s0.cachedArrayType_, s0.handler_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, target, array, index, receiver, defaultValue, context, level);
            }

            /**
             * Adds a cache entry for an unseen array type without a lock. A compare-and-set on the
             * head of the list publishes it.
             */
            private Object executeAndSpecialize(Node node, JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context, int level) {
                int state = state_0_.get(node);
                DispatchData s0;
                // Retry until the new cache entry is published or an existing one is found.
                while (true) {
                    int offset = 0;
                    // A volatile read, so entries published by other threads are seen before a
                    // duplicate is built.
                    s0 = dispatchCache.getVolatile(node);
                    DispatchData s0_original = s0;
                    while (s0 != null) {
                        if (array == s0.cachedArrayType_) {
                            break;
                        }
                        s0 = s0.next_;
                        offset++;
                    }
                    // An existing entry ends the loop. So does reaching the Integer.MAX_VALUE
                    // entry limit, which leaves s0 null and leads to the exception below.
                    if (s0 != null || offset >= 2147483647) {
                        break;
                    }
                    // The new entry points at the old head. Inserting it into the host adopts it
                    // as a child before it becomes visible.
                    s0 = node.insert(new DispatchData(s0_original));
                    // The array type and handler are set before the compare-and-set, so readers
                    // never see a half-filled entry.
                    s0.cachedArrayType_ = array;
                    s0.handler_ = s0.insert((ReadElementNode.ArrayReadElementCacheDispatchNode.makeHandler(target, s0.cachedArrayType_)));
                    // If another thread changed the head meanwhile, this entry is discarded and
                    // the search repeats on the new list.
                    if (dispatchCache.compareAndSet(node, s0_original, s0)) {
                        state |= 0b1 /* add-active doDispatch(JSDynamicObject, ScriptArray, long, Object, Object, JSContext, int, ScriptArray, ArrayReadElementCacheNode) */;
                        state_0_.set(node, state);
                        break;
                    }
                }
                if (s0 != null) {
                    return ReadElementNode.ArrayReadElementCacheDispatchNode.doDispatch(target, array, index, receiver, defaultValue, context, level, s0.cachedArrayType_, s0.handler_);
                }
                // Reached only when no entry exists and the entry limit stops a new one from being
                // added.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null}, new Object[] {node, target, array, index, receiver, defaultValue, context, level});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public Introspection getIntrospectionData(Node node) {
                Object[] data = new Object[2];
                data[0] = 0;
                int state = state_0_.get(node);
                Object[] info = new Object[3];
                info[0] = "doDispatch";
                if (state != 0 /* is-active doDispatch(JSDynamicObject, ScriptArray, long, Object, Object, JSContext, int, ScriptArray, ArrayReadElementCacheNode) */) {
                    info[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    for (DispatchData cur = this.dispatchCache.get(node); cur != null; cur = cur.next_) {
                        cached.add(Arrays.asList(new Object[]{cur.cachedArrayType_, cur.handler_}));
                    }
                    info[2] = cached;
                }
                if (info[1] == null) {
                    info[1] = (byte) 0;
                }
                data[1] = info;
                return Introspection.Provider.create(data);
            }

        }

        /**
         * One cache entry, linking an array type to its handler. The entries form a singly linked
         * list through next_.
         */
        @GeneratedBy(ReadElementNode.ArrayReadElementCacheDispatchNode.class)
        @DenyReplace
        private static final class DispatchData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child DispatchData next_;
            /**
             * Compilation-final, so after compilation the identity check compares against a
             * constant.
             */
            @CompilerDirectives.CompilationFinal ScriptArray cachedArrayType_;
            @Node.Child ReadElementNode.ArrayReadElementCacheNode handler_;

            DispatchData(DispatchData next_) {
                this.next_ = next_;
            }

            /**
             * NONE, because the entry only holds cached data and does no work itself.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

    /**
     * Bit 0 of state_0_ is doConstantArray. Bits 1-2 are the in-bounds profile and bits 3-4 the
     * need-get-property profile.
     */
    @GeneratedBy(ReadElementNode.ConstantArrayReadElementCacheNode.class)
    static final class ConstantArrayReadElementCacheNodeGen extends ReadElementNode.ConstantArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_ConstantArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ConstantArrayReadElementCacheNodeGen.STATE_ConstantArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ConstantArrayReadElementCacheNodeGen.STATE_ConstantArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));

        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private ConstantArrayReadElementCacheNodeGen() {
        }

        /**
         * Only AbstractConstantArray instances are handled. Any other array reaches
         * executeAndSpecialize and fails there.
         */
        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if ((state & 0b1) != 0 /* is-active doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof AbstractConstantArray) {
                AbstractConstantArray arrayCast__ = (AbstractConstantArray) array;
                return doConstantArray(target, arrayCast__, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, receiver, defaultValue, context);
        }

        /**
         * The only specialization needs no cached values, so activating it just sets bit 0.
         */
        private Object executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if (array instanceof AbstractConstantArray) {
                AbstractConstantArray arrayCast__ = (AbstractConstantArray) array;
                state |= 0b1 /* add-active doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                state_0_ = state;
                return doConstantArray(target, arrayCast__, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            // Any array that is not an AbstractConstantArray has no matching specialization.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, new Object[] {target, array, index, receiver, defaultValue, context});
        }

        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0 /* is-not doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state = state_0_;
            Object[] info = new Object[3];
            info[0] = "doConstantArray";
            if ((state & 0b1) != 0 /* is-active doConstantArray(JSDynamicObject, AbstractConstantArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                info[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY}));
                info[2] = cached;
            }
            if (info[1] == null) {
                info[1] = (byte) 0;
            }
            data[1] = info;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.ConstantArrayReadElementCacheNode create() {
            return new ConstantArrayReadElementCacheNodeGen();
        }
    }
}
