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

@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    /**
     * Dispatches to doSymbol with two state bits. 0b1 is the variant that takes a long index. 0b10
     * is the variant that takes an Object index and holds a cached JSToPropertyKeyNode. State 0
     * means nothing has run yet. Both bits can be set at once.
     */
    @GeneratedBy(ReadElementNode.SymbolReadElementTypeCacheNode.class)
    static final class SymbolReadElementTypeCacheNodeGen extends ReadElementNode.SymbolReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private JSToPropertyKeyNode symbol1_indexToPropertyKeyNode_;

        private SymbolReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object frame, Object context, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                // The long variant is checked first. A Long index keeps using it even after the
                // generic variant has also been activated. Any other index type falls through to
                // bit 0b10.
                if ((state_0 & 0b1) != 0 /* is-active doSymbol(Object, long, Object, Object, ReadElementNode) */ && index instanceof Long) {
                    long indexLong__ = (long) index;
                    return doSymbol(target, indexLong__, frame, context, readNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode__ = this.symbol1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode__ != null) {
                        return doSymbol(target, index, frame, context, readNode, indexToPropertyKeyNode__);
                    }
                }
            }
            // state_0_ is compilation-final, so compiled code must be invalidated before
            // executeAndSpecialize changes it. Otherwise compiled code would keep running with the
            // old set of active bits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, frame, context, readNode);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object frame, Object context, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doSymbol(Object, long, Object, Object, ReadElementNode) */) {
                    return doSymbol(target, index, frame, context, readNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode__ = this.symbol1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode__ != null) {
                        // The generic variant takes an Object, so the primitive index is boxed
                        // here. This branch is reached only when bit 0b1 is clear.
                        return doSymbol(target, Long.valueOf(index), frame, context, readNode, indexToPropertyKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The long argument is boxed to a Long here. executeAndSpecialize will therefore
            // always activate the long variant for it, never the generic one.
            return executeAndSpecialize(target, index, frame, context, readNode);
        }

        /**
         * Runs only in the interpreter. It adds exactly one state bit per call and never clears
         * any. A Long index adds 0b1 without creating a child. Any other index, null included,
         * inserts a new JSToPropertyKeyNode and adds 0b10.
         */
        private Object executeAndSpecialize(Object target, Object index, Object frame, Object context, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (index instanceof Long) {
                long indexLong__ = (long) index;
                {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSymbol(Object, long, Object, Object, ReadElementNode) */;
                    return doSymbol(target, indexLong__, frame, context, readNode);
                }
            }
            {
                // insert adopts the new node as a child of this node before it is stored into the
                // @Child field.
                JSToPropertyKeyNode indexToPropertyKeyNode__ = (JSToPropertyKeyNode) this.insert((JSToPropertyKeyNode.create()));
                // The cached value is declared never-default. A null from create() is rejected
                // here rather than being stored, which would leave bit 0b10 set with no node to
                // call.
                Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes sure the inserted child is fully visible before the field and
                // state bit that publish it. A fast path that sees bit 0b10 then reads a usable
                // node. The fast path still null-checks the field, so a torn read falls through to
                // respecialization instead of failing.
                VarHandle.storeStoreFence();
                this.symbol1_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */;
                return doSymbol(target, index, frame, context, readNode, indexToPropertyKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Clearing the lowest set bit leaves zero only when one bit is set. For example,
                // 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Layout is data[0] = 0, then one entry per variant in declaration order. Each entry is
         * {name, active as byte 1 or 0, list of cached values or null}. Both entries are named
         * "doSymbol", so only their position tells them apart.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = this.state_0_;
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doSymbol";
                if ((state_0 & 0b1) != 0 /* is-active doSymbol(Object, long, Object, Object, ReadElementNode) */) {
                    specializationData_[1] = (byte) 1;
                }
                if (specializationData_[1] == null) {
                    specializationData_[1] = (byte) 0;
                }
                data[1] = specializationData_;
            }
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doSymbol";
                // A variant counts as active only when its bit is set and its cached node is
                // present. This matches the condition the fast path uses.
                if ((state_0 & 0b10) != 0 /* is-active doSymbol(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */ && this.symbol1_indexToPropertyKeyNode_ != null) {
                    specializationData_[1] = (byte) 1;
                    ArrayList<Object> cached_ = new ArrayList<>();
                    cached_.add(Arrays.asList(new Object[]{this.symbol1_indexToPropertyKeyNode_}));
                    specializationData_[2] = cached_;
                }
                if (specializationData_[1] == null) {
                    specializationData_[1] = (byte) 0;
                }
                data[2] = specializationData_;
            }
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.SymbolReadElementTypeCacheNode create() {
            return new SymbolReadElementTypeCacheNodeGen();
        }

    }

    /**
     * Same layout as SymbolReadElementTypeCacheNodeGen, dispatching to doBigInt instead. Bit 0b1
     * is the long-index variant, bit 0b10 is the Object-index variant with a cached
     * JSToPropertyKeyNode.
     */
    @GeneratedBy(ReadElementNode.BigIntReadElementTypeCacheNode.class)
    static final class BigIntReadElementTypeCacheNodeGen extends ReadElementNode.BigIntReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private JSToPropertyKeyNode bigInt1_indexToPropertyKeyNode_;

        private BigIntReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object frame, Object context, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                // The long variant is tried first, so Long indices stay on it once both bits are
                // set.
                if ((state_0 & 0b1) != 0 /* is-active doBigInt(Object, long, Object, Object, ReadElementNode) */ && index instanceof Long) {
                    long indexLong__ = (long) index;
                    return doBigInt(target, indexLong__, frame, context, readNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode__ = this.bigInt1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode__ != null) {
                        return doBigInt(target, index, frame, context, readNode, indexToPropertyKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, frame, context, readNode);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object frame, Object context, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doBigInt(Object, long, Object, Object, ReadElementNode) */) {
                    return doBigInt(target, index, frame, context, readNode);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode__ = this.bigInt1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode__ != null) {
                        return doBigInt(target, Long.valueOf(index), frame, context, readNode, indexToPropertyKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The index is boxed to a Long, so respecializing from this overload activates only
            // bit 0b1.
            return executeAndSpecialize(target, index, frame, context, readNode);
        }

        private Object executeAndSpecialize(Object target, Object index, Object frame, Object context, ReadElementNode readNode) {
            int state_0 = this.state_0_;
            if (index instanceof Long) {
                long indexLong__ = (long) index;
                {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doBigInt(Object, long, Object, Object, ReadElementNode) */;
                    return doBigInt(target, indexLong__, frame, context, readNode);
                }
            }
            {
                JSToPropertyKeyNode indexToPropertyKeyNode__ = (JSToPropertyKeyNode) this.insert((JSToPropertyKeyNode.create()));
                Objects.requireNonNull(indexToPropertyKeyNode__, "Specialization 'doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the child before the field and state bit, so a reader that sees 0b10
                // finds an initialized node.
                VarHandle.storeStoreFence();
                this.bigInt1_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */;
                return doBigInt(target, index, frame, context, readNode, indexToPropertyKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = this.state_0_;
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doBigInt";
                if ((state_0 & 0b1) != 0 /* is-active doBigInt(Object, long, Object, Object, ReadElementNode) */) {
                    specializationData_[1] = (byte) 1;
                }
                if (specializationData_[1] == null) {
                    specializationData_[1] = (byte) 0;
                }
                data[1] = specializationData_;
            }
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doBigInt";
                if ((state_0 & 0b10) != 0 /* is-active doBigInt(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */ && this.bigInt1_indexToPropertyKeyNode_ != null) {
                    specializationData_[1] = (byte) 1;
                    ArrayList<Object> cached_ = new ArrayList<>();
                    cached_.add(Arrays.asList(new Object[]{this.bigInt1_indexToPropertyKeyNode_}));
                    specializationData_[2] = cached_;
                }
                if (specializationData_[1] == null) {
                    specializationData_[1] = (byte) 0;
                }
                data[2] = specializationData_;
            }
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.BigIntReadElementTypeCacheNode create() {
            return new BigIntReadElementTypeCacheNodeGen();
        }

    }

    /**
     * Has a single unconditional specialization, so no bits guard dispatch. state_0_ holds only
     * the state of the two inlined profiles.
     */
    @GeneratedBy(ReadElementNode.ForeignObjectReadElementTypeCacheNode.class)
    static final class ForeignObjectReadElementTypeCacheNodeGen extends ReadElementNode.ForeignObjectReadElementTypeCacheNode implements Introspection.Provider {

        /**
         * These fields are written through the field updaters below, not by plain assignment, so
         * they carry the unsafe-access marker.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> classProfile__field1_;

        private static final InlineSupport.StateField STATE_0_ForeignObjectReadElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The class profile owns bits 0-1 of state_0_ and keeps the profiled class in
         * classProfile__field1_. The branch profile owns bit 2. The two bit ranges must not
         * overlap, or the profiles would corrupt each other's state.
         */
        private static final InlinedExactClassProfile INLINED_CLASS_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class,
                        STATE_0_ForeignObjectReadElementTypeCacheNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classProfile__field1_", Class.class)));
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                        STATE_0_ForeignObjectReadElementTypeCacheNode_UPDATER.subUpdater(2, 1)));

        private ForeignObjectReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object frame, Object context, ReadElementNode readNode) {
            // Both overloads pass the same shared static profile descriptors. Per-node profile
            // state lives in this instance's fields, not in the descriptors.
            return this.doForeignObject(target, index, frame, context, readNode, INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object frame, Object context, ReadElementNode readNode) {
            // The long index is boxed to call doForeignObject.
            return this.doForeignObject(target, index, frame, context, readNode, INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_);
        }

        @Override
        public NodeCost getCost() {
            // With only one specialization, the node always reports MONOMORPHIC, even before its
            // first execution.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            {
                Object[] specializationData_ = new Object[3];
                specializationData_[0] = "doForeignObject";
                // Always reported as active, since nothing in state_0_ records activation for this
                // specialization.
                specializationData_[1] = (byte) 1;
                ArrayList<Object> cached_ = new ArrayList<>();
                cached_.add(Arrays.asList(new Object[]{INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_}));
                specializationData_[2] = cached_;
                data[1] = specializationData_;
            }
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.ForeignObjectReadElementTypeCacheNode create() {
            return new ForeignObjectReadElementTypeCacheNodeGen();
        }

    }
}
