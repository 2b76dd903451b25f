package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    @GeneratedBy(WriteElementNode.SymbolWriteElementTypeCacheNode.class)
    static final class SymbolWriteElementTypeCacheNodeGen extends WriteElementNode.SymbolWriteElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private JSToPropertyKeyNode symbol1_indexToPropertyKeyNode_;

        private SymbolWriteElementTypeCacheNodeGen() {
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode inliningTarget) {
            int state_ = state_0_;
            if (state_ != 0 /* is-active */) {
                if ((state_ & 0b1) != 0 /* is-state_0 doSymbol(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doSymbol(target, indexLong, value, receiver, inliningTarget);
                    return;
                }
                if ((state_ & 0b10) != 0 /* is-state_0 doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode = this.symbol1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode != null) {
                        doSymbol(target, index, value, receiver, inliningTarget, indexToPropertyKeyNode);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, inliningTarget);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode inliningTarget) {
            int state_ = state_0_;
            if (index instanceof Long) {
                long indexLong = (long) index;
                state_ |= 0b1; /* add-active doSymbol(Object, long, Object, Object, WriteElementNode) */
                state_0_ = state_;
                doSymbol(target, indexLong, value, receiver, inliningTarget);
                return;
            }
            JSToPropertyKeyNode indexToPropertyKeyNode = this.insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode, "Specialization 'doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.symbol1_indexToPropertyKeyNode_ = indexToPropertyKeyNode;
            state_ |= 0b10; /* add-active doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */
            state_0_ = state_;
            doSymbol(target, index, value, receiver, inliningTarget, indexToPropertyKeyNode);
        }

        @Override
        public com.oracle.truffle.api.nodes.NodeCost getCost() {
            int state_ = state_0_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_ & (state_ - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static WriteElementNode.SymbolWriteElementTypeCacheNode create() {
            return new SymbolWriteElementTypeCacheNodeGen();
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_ = state_0_;
            Object[] s = new Object[3];
            s[0] = "doSymbol";
            s[1] = (state_ & 0b1) != 0 /* is-state_0 doSymbol(Object, long, Object, Object, WriteElementNode) */ ? (byte) 1 : (byte) 0;
            data[1] = s;
            s = new Object[3];
            s[0] = "doSymbol";
            s[1] = (byte) 0;
            if ((state_ & 0b10) != 0 /* is-state_0 doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                JSToPropertyKeyNode indexToPropertyKeyNode = this.symbol1_indexToPropertyKeyNode_;
                if (indexToPropertyKeyNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{indexToPropertyKeyNode}));
                    s[2] = cached;
                }
            }
            data[2] = s;
            return Introspection.Provider.create(data);
        }
    }

    @GeneratedBy(WriteElementNode.BigIntWriteElementTypeCacheNode.class)
    static final class BigIntWriteElementTypeCacheNodeGen extends WriteElementNode.BigIntWriteElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private JSToPropertyKeyNode bigInt_indexToPropertyKeyNode_;

        private BigIntWriteElementTypeCacheNodeGen() {
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode inliningTarget) {
            int state_ = state_0_;
            if (state_ != 0 /* is-active */) {
                if ((state_ & 0b1) != 0 /* is-state_0 doBigIntIntegerIndex(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexLong = (long) index;
                    doBigIntIntegerIndex(target, indexLong, value, receiver, inliningTarget);
                    return;
                }
                if ((state_ & 0b10) != 0 /* is-state_0 doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode = this.bigInt_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode != null) {
                        doBigInt(target, index, value, receiver, inliningTarget, indexToPropertyKeyNode);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, inliningTarget);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode inliningTarget) {
            int state_ = state_0_;
            if (index instanceof Long) {
                long indexLong = (long) index;
                state_ |= 0b1; /* add-active doBigIntIntegerIndex(Object, long, Object, Object, WriteElementNode) */
                state_0_ = state_;
                doBigIntIntegerIndex(target, indexLong, value, receiver, inliningTarget);
                return;
            }
            JSToPropertyKeyNode indexToPropertyKeyNode = this.insert(JSToPropertyKeyNode.create());
            Objects.requireNonNull(indexToPropertyKeyNode, "Specialization 'doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.bigInt_indexToPropertyKeyNode_ = indexToPropertyKeyNode;
            state_ |= 0b10; /* add-active doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */
            state_0_ = state_;
            doBigInt(target, index, value, receiver, inliningTarget, indexToPropertyKeyNode);
        }

        @Override
        public com.oracle.truffle.api.nodes.NodeCost getCost() {
            int state_ = state_0_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_ & (state_ - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static WriteElementNode.BigIntWriteElementTypeCacheNode create() {
            return new BigIntWriteElementTypeCacheNodeGen();
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_ = state_0_;
            Object[] s = new Object[3];
            s[0] = "doBigIntIntegerIndex";
            s[1] = (state_ & 0b1) != 0 /* is-state_0 doBigIntIntegerIndex(Object, long, Object, Object, WriteElementNode) */ ? (byte) 1 : (byte) 0;
            data[1] = s;
            s = new Object[3];
            s[0] = "doBigInt";
            s[1] = (byte) 0;
            if ((state_ & 0b10) != 0 /* is-state_0 doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                JSToPropertyKeyNode indexToPropertyKeyNode = this.bigInt_indexToPropertyKeyNode_;
                if (indexToPropertyKeyNode != null) {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(new Object[]{indexToPropertyKeyNode}));
                    s[2] = cached;
                }
            }
            data[2] = s;
            return Introspection.Provider.create(data);
        }
    }

    @GeneratedBy(WriteElementNode.ForeignObjectWriteElementTypeCacheNode.class)
    static final class ForeignObjectWriteElementTypeCacheNodeGen extends WriteElementNode.ForeignObjectWriteElementTypeCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedExactClassProfile INLINED_CLASS_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, STATE_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classProfile__field1_", Class.class)));
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(2, 1)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> classProfile__field1_;

        private ForeignObjectWriteElementTypeCacheNodeGen() {
        }

        @Override
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode inliningTarget) {
            doForeignObject(target, index, value, receiver, inliningTarget, INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_);
        }

        @Override
        public com.oracle.truffle.api.nodes.NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static WriteElementNode.ForeignObjectWriteElementTypeCacheNode create() {
            return new ForeignObjectWriteElementTypeCacheNodeGen();
        }

        @Override
        public Introspection getIntrospectionData() {
            ArrayList<Object> cached = new ArrayList<>();
            cached.add(Arrays.asList(new Object[]{INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_}));
            return Introspection.Provider.create(new Object[]{0, new Object[]{"doForeignObject", (byte) 1, cached}});
        }

    }
}
