package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    @GeneratedBy(ReadElementNode.HolesJSObjectArrayReadElementCacheNode.class)
    static final class HolesJSObjectArrayReadElementCacheNodeGen extends ReadElementNode.HolesJSObjectArrayReadElementCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_HolesJSObjectArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Three condition profiles share state_0_ with the specialization bit. Bit 0 marks
         * doHolesJSObjectArray as active, and the profiles own two bits each: 1-2, 3-4 and 5-6.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesJSObjectArrayReadElementCacheNodeGen.STATE_0_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)}));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesJSObjectArrayReadElementCacheNodeGen.STATE_0_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)}));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesJSObjectArrayReadElementCacheNodeGen.STATE_0_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private HolesJSObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if ((state & 0b1) != 0 && array instanceof HolesJSObjectArray) {
                return doHolesJSObjectArray(target, (HolesJSObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // state_0_ is compilation-final, so compiled code must be invalidated before the
            // specialization bit changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if (array instanceof HolesJSObjectArray) {
                state = state | 0b1;
                state_0_ = state;
                return doHolesJSObjectArray(target, (HolesJSObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Reached only when the array is not a HolesJSObjectArray. The node has no child
            // nodes, so the node array holds only nulls, one per argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, target, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            // Layout: a leading 0, then one entry per specialization. Each entry holds the
            // specialization name, a state byte and, only when it is active, its cached profiles.
            Object[] parts = new Object[2];
            parts[0] = 0;
            int state = state_0_;
            Object[] parts0 = new Object[3];
            parts0[0] = "doHolesJSObjectArray";
            if ((state & 0b1) != 0) {
                parts0[1] = (byte) 1;
                ArrayList<Object> cached0 = new ArrayList<>();
                cached0.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_}));
                parts0[2] = cached0;
            } else {
                parts0[1] = (byte) 0;
            }
            parts[1] = parts0;
            return Introspection.Provider.create(parts);
        }

        /**
         * Never returns null.
         */
        @NeverDefault
        public static ReadElementNode.HolesJSObjectArrayReadElementCacheNode create() {
            return new HolesJSObjectArrayReadElementCacheNodeGen();
        }
    }

    @GeneratedBy(ReadElementNode.HolesObjectArrayReadElementCacheNode.class)
    static final class HolesObjectArrayReadElementCacheNodeGen extends ReadElementNode.HolesObjectArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Same layout as the HolesJSObjectArray node: bit 0 is the specialization, and bits 1-2,
         * 3-4 and 5-6 are the three profiles.
         */
        private static final InlineSupport.StateField STATE_0_HolesObjectArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayReadElementCacheNodeGen.STATE_0_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)}));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayReadElementCacheNodeGen.STATE_0_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)}));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{HolesObjectArrayReadElementCacheNodeGen.STATE_0_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private HolesObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if ((state & 0b1) != 0 && array instanceof HolesObjectArray) {
                return doHolesObjectArray(target, (HolesObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // state_0_ is compilation-final, so compiled code must be invalidated before the
            // specialization bit changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, receiver, defaultValue, context);
        }

        private Object executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if (array instanceof HolesObjectArray) {
                state = state | 0b1;
                state_0_ = state;
                return doHolesObjectArray(target, (HolesObjectArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Reached only when the array is not a HolesObjectArray.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, target, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] parts = new Object[2];
            parts[0] = 0;
            int state = state_0_;
            Object[] parts0 = new Object[3];
            parts0[0] = "doHolesObjectArray";
            if ((state & 0b1) != 0) {
                parts0[1] = (byte) 1;
                ArrayList<Object> cached0 = new ArrayList<>();
                cached0.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_}));
                parts0[2] = cached0;
            } else {
                parts0[1] = (byte) 0;
            }
            parts[1] = parts0;
            return Introspection.Provider.create(parts);
        }

        @NeverDefault
        public static ReadElementNode.HolesObjectArrayReadElementCacheNode create() {
            return new HolesObjectArrayReadElementCacheNodeGen();
        }
    }

    @GeneratedBy(ReadElementNode.TypedIntArrayReadElementCacheNode.class)
    static final class TypedIntArrayReadElementCacheNodeGen extends ReadElementNode.TypedIntArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Layout of state_0_: bit 0 means the int path is active and bit 1 that it is excluded.
         * Bit 2 means the double path is active and bit 3 that it is excluded. Bit 4 means the
         * generic path is active. Bits 5 and 6 belong to the in-bounds profile, so new flags must
         * not use them.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile keeps its two bits inside state_0_ starting at bit 5, so every write of
         * state_0_ must carry them over unchanged.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{TypedIntArrayReadElementCacheNodeGen.STATE_0_UPDATER.subUpdater(5, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        private TypedIntArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            // The fast path is taken only if some path is active and the array has the expected
            // type. The paths are checked in the same order that executeAndSpecialize enables
            // them.
            if ((state & 0b10101) != 0 && array instanceof TypedArray.TypedIntArray) {
                if ((state & 0b1) != 0) {
                    try {
                        return doTypedIntArrayInt(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // The field is read again instead of reusing the local copy. The call may
                        // have updated the profile bits, and writing back the stale value would
                        // lose them.
                        state = state_0_;
                        state = state & (~0b1);
                        state = state | 0b10;
                        state_0_ = state;
                        return ex.getResult();
                    }
                }
                if ((state & 0b100) != 0) {
                    try {
                        return doTypedIntArrayDouble(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        state = state & (~0b100);
                        state = state | 0b1000;
                        state_0_ = state;
                        return ex.getResult();
                    }
                }
                if ((state & 0b10000) != 0) {
                    return doTypedIntArray(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, receiver, defaultValue, context);
        }

        @Override
        protected double executeArrayGetDouble(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state = state_0_;
            // Once the generic path is active, the call goes through executeArrayGet so that every
            // active path is considered. expectDouble throws UnexpectedResultException to the
            // caller when the result is not a Double.
            if ((state & 0b10000) != 0) {
                return JSTypesGen.expectDouble(executeArrayGet(target, array, index, receiver, defaultValue, context));
            }
            if ((state & 0b100) != 0 && array instanceof TypedArray.TypedIntArray) {
                try {
                    return doTypedIntArrayDouble(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state = state_0_;
                    {
                        state = state & (~0b100);
                        state = state | 0b1000;
                        state_0_ = state;
                        return JSTypesGen.expectDouble(ex.getResult());
                    }
                }
            }
            // executeAndSpecialize may still choose the int path and return an Integer. In that
            // case expectDouble throws to the caller instead of converting the value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectDouble(executeAndSpecialize(target, array, index, receiver, defaultValue, context));
        }

        @Override
        protected int executeArrayGetInt(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            int state = state_0_;
            // Same routing as executeArrayGetDouble. A result that is not an Integer makes
            // expectInteger throw UnexpectedResultException.
            if ((state & 0b10000) != 0) {
                return JSTypesGen.expectInteger(executeArrayGet(target, array, index, receiver, defaultValue, context));
            }
            if ((state & 0b1) != 0 && array instanceof TypedArray.TypedIntArray) {
                try {
                    return doTypedIntArrayInt(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state = state_0_;
                    {
                        state = state & (~0b1);
                        state = state | 0b10;
                        state_0_ = state;
                        return JSTypesGen.expectInteger(ex.getResult());
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(target, array, index, receiver, defaultValue, context));
        }

        /**
         * Picks the narrowest path that is not excluded, in the order int, double, generic. An
         * exclude bit is only ever set, never cleared. Once a path has failed with
         * UnexpectedResultException it is not tried again, and later calls go to the next wider
         * path.
         */
        private Object executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            int state = state_0_;
            if (array instanceof TypedArray.TypedIntArray) {
                // The int path is tried only if it has not failed before.
                if ((state & 0b10) == 0) {
                    state = state | 0b1;
                    state_0_ = state;
                    try {
                        return doTypedIntArrayInt(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        {
                            state = state & (~0b1);
                            state = state | 0b10;
                            // The value carried by the exception is returned as is, so the element
                            // is not read a second time.
                            state_0_ = state;
                            return ex.getResult();
                        }
                    }
                }
                if ((state & 0b1000) == 0) {
                    state = state | 0b100;
                    state_0_ = state;
                    try {
                        return doTypedIntArrayDouble(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        {
                            state = state & (~0b100);
                            state = state | 0b1000;
                            state_0_ = state;
                            return ex.getResult();
                        }
                    }
                }
                // The generic path accepts every TypedIntArray and has no exclude bit, so it is
                // the final fallback. Any int or double active bits that are already set stay set
                // next to it.
                state = state | 0b10000;
                state_0_ = state;
                return doTypedIntArray(target, (TypedArray.TypedIntArray) array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, target, array, index, receiver, defaultValue, context);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b10101) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // At most one of the three active bits (0b10101) is set exactly when clearing the
                // lowest set bit leaves zero. For example, 0b00101 & 0b00100 is 0b00100, so the
                // int and double paths together count as polymorphic, while 0b10000 alone counts
                // as monomorphic.
                if ((state & 0b10101 & ((state & 0b10101) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] parts = new Object[4];
            parts[0] = 0;
            int state = state_0_;
            Object[] parts0 = new Object[3];
            parts0[0] = "doTypedIntArrayInt";
            if ((state & 0b1) != 0) {
                parts0[1] = (byte) 1;
                ArrayList<Object> cached0 = new ArrayList<>();
                cached0.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS}));
                parts0[2] = cached0;
            } else if ((state & 0b10) != 0) {
                parts0[1] = (byte) 0;
            } else {
                parts0[1] = (byte) 2;
            }
            parts[1] = parts0;
            Object[] parts1 = new Object[3];
            parts1[0] = "doTypedIntArrayDouble";
            if ((state & 0b100) != 0) {
                parts1[1] = (byte) 1;
                ArrayList<Object> cached1 = new ArrayList<>();
                cached1.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS}));
                parts1[2] = cached1;
            } else if ((state & 0b1000) != 0) {
                parts1[1] = (byte) 0;
            } else {
                parts1[1] = (byte) 2;
            }
            parts[2] = parts1;
            Object[] parts2 = new Object[3];
            parts2[0] = "doTypedIntArray";
            if ((state & 0b10000) != 0) {
                parts2[1] = (byte) 1;
                ArrayList<Object> cached2 = new ArrayList<>();
                cached2.add(Arrays.asList(new Object[]{INLINED_IN_BOUNDS}));
                parts2[2] = cached2;
            } else {
                parts2[1] = (byte) 0;
            }
            parts[3] = parts2;
            return Introspection.Provider.create(parts);
        }

        /**
         * Never returns null; arrayType is passed unchanged to the superclass constructor.
         */
        @NeverDefault
        public static ReadElementNode.TypedIntArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedIntArrayReadElementCacheNodeGen(arrayType);
        }

    }

}
