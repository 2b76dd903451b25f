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
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantEmptyArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    @GeneratedBy(ReadElementNode.EmptyArrayReadElementCacheNode.class)
    static final class EmptyArrayReadElementCacheNodeGen extends ReadElementNode.EmptyArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * The state word is shared: bit 0 marks doEmptyArray as active, and the inlined profile
         * below takes its bits through this updater. Profile bits must never overlap the
         * activation bit.
         */
        private static final InlineSupport.StateField STATE_0_EmptyArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Each inlined condition profile takes two bits of state_0_. subUpdater(1, 2) gives it
         * bits 1 and 2, just above the activation bit.
         */
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_EmptyArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));

        /**
         * Compiled code reads this field as a constant, so any write must come after
         * transferToInterpreterAndInvalidate. The inlined profile also writes it through the
         * updater, which is why it carries the unsafe-access marker.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private EmptyArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            // The fast path needs both the activation bit and the type check. Any other
            // ScriptArray type drops to the slow path even when the bit is set.
            if ((state_0 & 0b1) != 0 /* is-active doEmptyArray(JSDynamicObject, ConstantEmptyArray, long, Object, Object, JSContext, InlinedConditionProfile) */ && array instanceof ConstantEmptyArray) {
                return doEmptyArray(object, (ConstantEmptyArray) array, index, receiver, defaultValue, context, INLINED_NEED_GET_PROPERTY_);
            }
            // Compiled code relied on the old state_0_, so it is invalidated before
            // executeAndSpecialize changes that field.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            if (array instanceof ConstantEmptyArray) {
                // Nothing ever clears bit 0. Once a ConstantEmptyArray has been seen, the node
                // stays monomorphic.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doEmptyArray(JSDynamicObject, ConstantEmptyArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                return doEmptyArray(object, (ConstantEmptyArray) array, index, receiver, defaultValue, context, INLINED_NEED_GET_PROPERTY_);
            }
            // This is reached only for arrays that are not ConstantEmptyArray. The six nulls line
            // up with the six arguments, none of which comes from a child node.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Cost depends only on bit 0. Profile bits changed by later executions do not affect
            // it.
            if ((state_0 & 0b1) == 0 /* is-not-active doEmptyArray(JSDynamicObject, ConstantEmptyArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            // data[0] is always 0. data[1] describes the single specialization as {name, state
            // byte, cached values}.
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = this.state_0_;
            Object[] s = new Object[3];
            s[0] = "doEmptyArray";
            if ((state_0 & 0b1) != 0 /* is-active doEmptyArray(JSDynamicObject, ConstantEmptyArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                // A state byte of 1 means active. The cached list then holds one entry per active
                // instance, and each entry lists that instance's profiles.
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            // An inactive specialization leaves s[1] unset, so it becomes 0 here and s[2] stays
            // null.
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        /**
         * Each call builds a new node, so the result is never null.
         */
        @NeverDefault
        public static ReadElementNode.EmptyArrayReadElementCacheNode create() {
            return new EmptyArrayReadElementCacheNodeGen();
        }

    }

    @GeneratedBy(ReadElementNode.ConstantObjectArrayReadElementCacheNode.class)
    static final class ConstantObjectArrayReadElementCacheNodeGen extends ReadElementNode.ConstantObjectArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Bit 0 marks doConstantObjectArray as active. The four profiles below take bits 1–2, 3–4,
         * 5–6 and 7–8, so together they fill bits 0 to 8.
         */
        private static final InlineSupport.StateField STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_ARRAY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)));
        /**
         * Every profile is two bits wide, so each offset is the previous offset plus 2. Adding a
         * profile means continuing at 9.
         */
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(7, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private ConstantObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            // Both the activation bit and the ConstantObjectArray check must hold. Otherwise the
            // call falls back to the slow path.
            if ((state_0 & 0b1) != 0 /* is-active doConstantObjectArray(JSDynamicObject, ConstantObjectArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof ConstantObjectArray) {
                return doConstantObjectArray(object, (ConstantObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_ARRAY_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // state_0_ is about to change, and compiled code assumed its current value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            if (array instanceof ConstantObjectArray) {
                // The bit is only ever set, never cleared, so this specialization cannot be
                // replaced once it is active.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doConstantObjectArray(JSDynamicObject, ConstantObjectArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                return doConstantObjectArray(object, (ConstantObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_ARRAY_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Reached only when the array is not a ConstantObjectArray.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doConstantObjectArray(JSDynamicObject, ConstantObjectArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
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
            s[0] = "doConstantObjectArray";
            if ((state_0 & 0b1) != 0 /* is-active doConstantObjectArray(JSDynamicObject, ConstantObjectArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                // All four profiles are reported as one instance, in the same order they are
                // passed to doConstantObjectArray.
                cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_ARRAY_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.ConstantObjectArrayReadElementCacheNode create() {
            return new ConstantObjectArrayReadElementCacheNodeGen();
        }

    }

    @GeneratedBy(ReadElementNode.LazyRegexResultArrayReadElementCacheNode.class)
    static final class LazyRegexResultArrayReadElementCacheNodeGen extends ReadElementNode.LazyRegexResultArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Bit 0 marks doLazyRegexResultArray as active. The two profiles take bits 1–2 and 3–4.
         */
        private static final InlineSupport.StateField STATE_0_LazyRegexResultArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyRegexResultArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            // Both the activation bit and the LazyRegexResultArray check must hold. Otherwise the
            // call goes to the slow path.
            if ((state_0 & 0b1) != 0 /* is-active doLazyRegexResultArray(JSDynamicObject, LazyRegexResultArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof LazyRegexResultArray) {
                return doLazyRegexResultArray(object, (LazyRegexResultArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_);
            }
            // Invalidate first, because executeAndSpecialize writes the compilation-final
            // state_0_.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state_0 = this.state_0_;
            if (array instanceof LazyRegexResultArray) {
                // The bit is permanent once set.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doLazyRegexResultArray(JSDynamicObject, LazyRegexResultArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                return doLazyRegexResultArray(object, (LazyRegexResultArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_);
            }
            // Reached only when the array is not a LazyRegexResultArray.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, object, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doLazyRegexResultArray(JSDynamicObject, LazyRegexResultArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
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
            s[0] = "doLazyRegexResultArray";
            if ((state_0 & 0b1) != 0 /* is-active doLazyRegexResultArray(JSDynamicObject, LazyRegexResultArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.LazyRegexResultArrayReadElementCacheNode create() {
            return new LazyRegexResultArrayReadElementCacheNodeGen();
        }

    }

    @GeneratedBy(ReadElementNode.LazyRegexResultIndicesArrayReadElementCacheNode.class)
    static final class LazyRegexResultIndicesArrayReadElementCacheNodeGen extends ReadElementNode.LazyRegexResultIndicesArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * This node has no activation bit, so its profiles start at bit 0: bits 0–1 and bits 2–3.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyRegexResultIndicesArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            // There is no guard and no specialization step here. Every ScriptArray is passed as is
            // to doLazyRegexResultIndicesArray, and state_0_ holds only profile bits.
            return doLazyRegexResultIndicesArray(object, array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_);
        }

        @Override
        public NodeCost getCost() {
            // The single specialization needs no activation, so the node always reports itself as
            // monomorphic, even before its first execution.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            Object[] s = new Object[3];
            s[0] = "doLazyRegexResultIndicesArray";
            // Always reported as active, because nothing here can leave the specialization
            // inactive.
            s[1] = (byte) 1;
            ArrayList<Object> cached = new ArrayList<>();
            cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_));
            s[2] = cached;
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.LazyRegexResultIndicesArrayReadElementCacheNode create() {
            return new LazyRegexResultIndicesArrayReadElementCacheNodeGen();
        }

    }

    @GeneratedBy(ReadElementNode.LazyArrayReadElementCacheNode.class)
    static final class LazyArrayReadElementCacheNodeGen extends ReadElementNode.LazyArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_LazyArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * As with the indices node, there is no activation bit, so the two profiles take bits 0–1
         * and 2–3 of state_0_.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private LazyArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            // There is no type check and no slow path. Every ScriptArray goes straight to
            // doLazyArray with both profiles.
            return doLazyArray(object, array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_);
        }

        @Override
        public NodeCost getCost() {
            // Always monomorphic, because there is no uninitialized state to report.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            Object[] s = new Object[3];
            s[0] = "doLazyArray";
            // Always reported as active, and the cached list always holds both profiles.
            s[1] = (byte) 1;
            ArrayList<Object> cached = new ArrayList<>();
            cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NEED_GET_PROPERTY_));
            s[2] = cached;
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.LazyArrayReadElementCacheNode create() {
            // Each call builds a new node, so the result is never null.
            return new LazyArrayReadElementCacheNodeGen();
        }

    }

}
