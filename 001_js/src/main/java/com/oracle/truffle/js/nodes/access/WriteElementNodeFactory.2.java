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
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultIndicesArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    @GeneratedBy(WriteElementNode.ArrayWriteElementCacheDispatchNode.class)
    static final class ArrayWriteElementCacheDispatchNodeGen extends WriteElementNode.ArrayWriteElementCacheDispatchNode implements Introspection.Provider {

        static final InlineSupport.ReferenceField<DispatchData> DISPATCH_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dispatch_cache", DispatchData.class);

        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private DispatchData dispatch_cache;

        private ArrayWriteElementCacheDispatchNodeGen() {
        }

        @Override
        @ExplodeLoop
        protected boolean executeSetArray(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                for (DispatchData s0_ = dispatch_cache; s0_ != null; s0_ = s0_.next_) {
                    if (array == s0_.cachedArrayType_) {
                        return WriteElementNode.ArrayWriteElementCacheDispatchNode.doDispatch(target, array, index, value, writeNode, s0_.cachedArrayType_, s0_.handler_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, target, array, index, value, writeNode);
        }

        private boolean executeAndSpecialize(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            DispatchData s0_;
            // Prepend a cache entry for this array type unless one exists; retry if another thread changed the head.
            while (true) {
                int count0_ = 0;
                s0_ = DISPATCH_CACHE_UPDATER.getVolatile(this);
                DispatchData s0_original = s0_;
                for (; s0_ != null && array != s0_.cachedArrayType_; s0_ = s0_.next_) {
                    count0_++;
                }
                if (s0_ != null || count0_ >= Integer.MAX_VALUE) {
                    break;
                }
                s0_ = insert(new DispatchData(s0_original));
                s0_.cachedArrayType_ = array;
                s0_.handler_ = s0_.insert(WriteElementNode.ArrayWriteElementCacheDispatchNode.makeHandler(target, s0_.cachedArrayType_));
                if (DISPATCH_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                    state_0 |= 1;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s0_ != null) {
                return WriteElementNode.ArrayWriteElementCacheDispatchNode.doDispatch(target, array, index, value, writeNode, s0_.cachedArrayType_, s0_.handler_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null }, new Object[] { node, target, array, index, value, writeNode });
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0) {
                DispatchData data = this.dispatch_cache;
                if (data == null || data.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doDispatch";
            if (state_0 != 0) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                for (DispatchData s0_ = dispatch_cache; s0_ != null; s0_ = s0_.next_) {
                    cached.add(Arrays.asList(new Object[]{s0_.cachedArrayType_, s0_.handler_}));
                }
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static WriteElementNode.ArrayWriteElementCacheDispatchNode create() {
            return new ArrayWriteElementCacheDispatchNodeGen();
        }

        @NeverDefault
        public static WriteElementNode.ArrayWriteElementCacheDispatchNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new ArrayWriteElementCacheDispatchNodeGen.Inlined(target);
        }

        @GeneratedBy(WriteElementNode.ArrayWriteElementCacheDispatchNode.class)
        @DenyReplace
        private static final class Inlined extends WriteElementNode.ArrayWriteElementCacheDispatchNode implements Introspection.Provider {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<DispatchData> dispatch_cache;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(WriteElementNode.ArrayWriteElementCacheDispatchNode.class);
                this.state_0_ = inlineTarget.getState(0, 1);
                this.dispatch_cache = inlineTarget.getReference(1, DispatchData.class);
            }

            @Override
            @ExplodeLoop
            protected boolean executeSetArray(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
                int state_0 = this.state_0_.get(node);
                if (state_0 != 0) {
                    for (DispatchData s0_ = this.dispatch_cache.get(node); s0_ != null; s0_ = s0_.next_) {
                        if (array == s0_.cachedArrayType_) {
                            return WriteElementNode.ArrayWriteElementCacheDispatchNode.doDispatch(target, array, index, value, writeNode, s0_.cachedArrayType_, s0_.handler_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, target, array, index, value, writeNode);
            }

            private boolean executeAndSpecialize(Node node, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
                int state_0 = this.state_0_.get(node);
                DispatchData s0_;
                while (true) {
                    int count0_ = 0;
                    s0_ = this.dispatch_cache.getVolatile(node);
                    DispatchData s0_original = s0_;
                    for (; s0_ != null && array != s0_.cachedArrayType_; s0_ = s0_.next_) {
                        count0_++;
                    }
                    if (s0_ != null || count0_ >= Integer.MAX_VALUE) {
                        break;
                    }
                    s0_ = node.insert(new DispatchData(s0_original));
                    s0_.cachedArrayType_ = array;
                    s0_.handler_ = s0_.insert(WriteElementNode.ArrayWriteElementCacheDispatchNode.makeHandler(target, s0_.cachedArrayType_));
                    if (this.dispatch_cache.compareAndSet(node, s0_original, s0_)) {
                        state_0 |= 1;
                        this.state_0_.set(node, state_0);
                        break;
                    }
                }
                if (s0_ != null) {
                    return WriteElementNode.ArrayWriteElementCacheDispatchNode.doDispatch(target, array, index, value, writeNode, s0_.cachedArrayType_, s0_.handler_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null }, new Object[] { node, target, array, index, value, writeNode });
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public Introspection getIntrospectionData(Node node) {
                Object[] data = new Object[2];
                data[0] = 0;
                int state_0 = this.state_0_.get(node);
                Object[] s = new Object[3];
                s[0] = "doDispatch";
                if (state_0 != 0) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    for (DispatchData s0_ = this.dispatch_cache.get(node); s0_ != null; s0_ = s0_.next_) {
                        cached.add(Arrays.asList(new Object[]{s0_.cachedArrayType_, s0_.handler_}));
                    }
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
                return Introspection.Provider.create(data);
            }

        }

        @GeneratedBy(WriteElementNode.ArrayWriteElementCacheDispatchNode.class)
        @DenyReplace
        private static final class DispatchData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child DispatchData next_;
            @CompilerDirectives.CompilationFinal ScriptArray cachedArrayType_;
            @Node.Child WriteElementNode.ArrayWriteElementCacheNode handler_;

            DispatchData(DispatchData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

    }

    @GeneratedBy(WriteElementNode.LazyRegexResultArrayWriteElementCacheNode.class)
    static final class LazyRegexResultArrayWriteElementCacheNodeGen extends WriteElementNode.LazyRegexResultArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_LazyRegexResultArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                new InlineSupport.InlinableField[]{LazyRegexResultArrayWriteElementCacheNodeGen.STATE_0_LazyRegexResultArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyRegexResultArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 && (array instanceof LazyRegexResultArray)) {
                LazyRegexResultArray arrayCast0 = (LazyRegexResultArray) array;
                return doLazyRegexResultArray(target, arrayCast0, index, value, writeNode, INLINED_IN_BOUNDS_IF_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, writeNode);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if (array instanceof LazyRegexResultArray) {
                LazyRegexResultArray arrayCast0 = (LazyRegexResultArray) array;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return doLazyRegexResultArray(target, arrayCast0, index, value, writeNode, INLINED_IN_BOUNDS_IF_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, new Object[] { target, array, index, value, writeNode });
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doLazyRegexResultArray";
            if ((state_0 & 0b1) != 0) {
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
        public static WriteElementNode.LazyRegexResultArrayWriteElementCacheNode create() {
            return new LazyRegexResultArrayWriteElementCacheNodeGen();
        }

    }

    @GeneratedBy(WriteElementNode.LazyRegexResultIndicesArrayWriteElementCacheNode.class)
    static final class LazyRegexResultIndicesArrayWriteElementCacheNodeGen extends WriteElementNode.LazyRegexResultIndicesArrayWriteElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_LazyRegexResultIndicesArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                new InlineSupport.InlinableField[]{LazyRegexResultIndicesArrayWriteElementCacheNodeGen.STATE_0_LazyRegexResultIndicesArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyRegexResultIndicesArrayWriteElementCacheNodeGen() {
        }

        @Override
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 && (array instanceof LazyRegexResultIndicesArray)) {
                LazyRegexResultIndicesArray arrayCast0 = (LazyRegexResultIndicesArray) array;
                return doLazyRegexREsultIndicesArray(target, arrayCast0, index, value, writeNode, INLINED_IN_BOUNDS_IF_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, writeNode);
        }

        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode writeNode) {
            int state_0 = state_0_;
            if (array instanceof LazyRegexResultIndicesArray) {
                LazyRegexResultIndicesArray arrayCast0 = (LazyRegexResultIndicesArray) array;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return doLazyRegexREsultIndicesArray(target, arrayCast0, index, value, writeNode, INLINED_IN_BOUNDS_IF_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, new Object[] { target, array, index, value, writeNode });
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doLazyRegexREsultIndicesArray";
            if ((state_0 & 0b1) != 0) {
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
        public static WriteElementNode.LazyRegexResultIndicesArrayWriteElementCacheNode create() {
            return new LazyRegexResultIndicesArrayWriteElementCacheNodeGen();
        }

    }

}
