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
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    /**
     * Read cache for Uint32 typed arrays. Three specializations are tried in order:
     * doTypedUint32Array, then doTypedUint32ArrayDouble, then doTypedUint32ArrayGet. A
     * specialization that throws UnexpectedResultException is excluded for good, and later reads
     * move on to the next, more general one.
     */
    @GeneratedBy(ReadElementNode.Uint32ArrayReadElementCacheNode.class)
    static final class Uint32ArrayReadElementCacheNodeGen extends ReadElementNode.Uint32ArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * All node state is packed into one int. Bit 0 marks doTypedUint32Array active and bit 1
         * marks it excluded. Bits 2 and 3 do the same for doTypedUint32ArrayDouble. Bit 4 marks
         * doTypedUint32ArrayGet active. The two inlined profiles below use bits 5 and up, so new
         * flags must not overlap them.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The in-bounds profile keeps its two bits at offsets 5-6 of state_0_.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(5, 2)));
        /**
         * The not-negative profile keeps its two bits at offsets 7-8 of state_0_, directly after
         * the in-bounds profile.
         */
        private static final InlinedConditionProfile INLINED_NOT_NEGATIVE = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(7, 2)));

        /**
         * Compiled code treats this field as a constant, so every write is preceded by
         * transferToInterpreterAndInvalidate. The inlined profiles also write to it through
         * STATE_0_UPDATER.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private Uint32ArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        /**
         * Runs the first active specialization whose array type matches. If none is active or none
         * matches, it deoptimizes and falls back to executeAndSpecialize.
         */
        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) {
            int state_0 = state_0_;
            // 0x15 is bits 0, 2 and 4, the three "active" flags. The exclude bits 1 and 3 are left
            // out on purpose, so a node that only has exclusions still counts as uninitialized
            // here.
            if ((state_0 & 0x15) != 0 /* is-active doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) || doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                if ((state_0 & 0x1) != 0) /* is-active doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.AbstractUint32Array typedArray_) {
                        try {
                            return doTypedUint32Array(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Re-read the field instead of using the local copy, because the
                            // inlined profiles may have changed their bits during the failed call.
                            // Writing back the stale local would lose those updates.
                            state_0 = state_0_;
                            // Clearing bit 0 and setting bit 1 stops executeAndSpecialize from
                            // ever installing doTypedUint32Array again.
                            state_0 = state_0 & 0xfffffffe /* remove doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                            state_0 = state_0 | 0x2 /* exclude doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                            state_0_ = state_0;
                            // The value carried by the exception is still the correct result, so
                            // this call completes. Only later calls take the new path.
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0x4) != 0) /* is-active doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.AbstractUint32Array typedArray_) {
                        try {
                            return doTypedUint32ArrayDouble(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_0 = state_0_;
                            state_0 = state_0 & 0xfffffffb /* remove doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                            state_0 = state_0 | 0x8 /* exclude doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                            state_0_ = state_0;
                            return ex.getResult();
                        }
                    }
                }
                // This is the most general specialization. It has no exclude bit, so it is never
                // removed once active.
                if ((state_0 & 0x10) != 0) /* is-active doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.AbstractUint32Array typedArray_) {
                        return doTypedUint32ArrayGet(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                    }
                }
            }
            // Reached when no active specialization accepts the array. The state is about to
            // change, so compiled code relying on it is invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, key, context);
        }

        /**
         * Double-returning entry point. If the generic specialization is active, it goes through
         * executeArrayGet and expectDouble. expectDouble throws UnexpectedResultException to the
         * caller when the boxed result is not a Double.
         */
        @Override
        protected double executeArrayGetDouble(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0x10) != 0 /* is-active doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                // The generic check comes first. Once bit 4 is set, the double-only path is
                // bypassed even if bit 2 is also set.
                return JSTypesGen.expectDouble(executeArrayGet(object, array, index, receiver, key, context));
            } else if ((state_0 & 0x4) != 0 /* is-active doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */ && array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array typedArray_ = (TypedArray.AbstractUint32Array) array;
                try {
                    return doTypedUint32ArrayDouble(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffffb /* remove doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0 = state_0 | 0x8 /* exclude doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    // After excluding the double specialization, the boxed result must still pass
                    // expectDouble, or UnexpectedResultException propagates.
                    return JSTypesGen.expectDouble(ex.getResult());
                }
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return JSTypesGen.expectDouble(executeAndSpecialize(object, array, index, receiver, key, context));
            }
        }

        /**
         * Int-returning entry point. Only doTypedUint32Array can produce an int directly. When
         * neither it nor the generic specialization is active, each call deoptimizes and goes
         * through executeAndSpecialize, then expectInteger.
         */
        @Override
        protected int executeArrayGetInt(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0x10) != 0 /* is-active doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                // expectInteger throws UnexpectedResultException when the generic result is not an
                // Integer.
                return JSTypesGen.expectInteger(executeArrayGet(object, array, index, receiver, key, context));
            } else if ((state_0 & 0x1) != 0 /* is-active doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array typedArray_ = (TypedArray.AbstractUint32Array) array;
                try {
                    return doTypedUint32Array(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffffe /* remove doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0 = state_0 | 0x2 /* exclude doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return JSTypesGen.expectInteger(ex.getResult());
                }
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return JSTypesGen.expectInteger(executeAndSpecialize(object, array, index, receiver, key, context));
            }
        }

        /**
         * Installs the first specialization that is not excluded and runs it once. It writes the
         * "add" bit before calling, so a recursive or following execution already sees the new
         * state.
         */
        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array typedArray_ = (TypedArray.AbstractUint32Array) array;
                // Bit 1 is set only after doTypedUint32Array has failed once. From then on this
                // branch is skipped permanently.
                if ((state_0 & 0x2) == 0 /* is-not-excluded doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    state_0 = state_0 | 0x1 /* add doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    try {
                        return doTypedUint32Array(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = state_0 & 0xfffffffe /* remove doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        state_0 = state_0 | 0x2 /* exclude doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return ex.getResult();
                    }
                } else if ((state_0 & 0x8) == 0 /* is-not-excluded doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                    state_0 = state_0 | 0x4 /* add doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    try {
                        return doTypedUint32ArrayDouble(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = state_0 & 0xfffffffb /* remove doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                        state_0 = state_0 | 0x8 /* exclude doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return ex.getResult();
                    }
                } else {
                    // Final fallback. It is added without a try block because it declares no
                    // UnexpectedResultException.
                    state_0 = state_0 | 0x10 /* add doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return doTypedUint32ArrayGet(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
                }
            }
            // Any array that is not an AbstractUint32Array ends up here. The six nulls stand for
            // the six arguments, none of which come from child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, object, array, index, receiver, key, context);
        }

        /**
         * Reports cost from the active bits only. Exclude and profile bits do not count.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x15) == 0 /* is-uninitialized doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) || doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0x15 & (state_0 & 0x15) - 1) == 0 /* only one specialization active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * data[0] is 0, and data[1..3] hold one entry per specialization in install order. s[1] is
         * 1 when the specialization is active, 2 when it is inactive but can still be installed,
         * and 0 when it is excluded or unused. s[2] lists its cached profiles.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[4];
            data[0] = 0;
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedUint32Array";
                if ((state_0 & 0x1) != 0) /* is-active doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    if ((state_0 & 0x2) == 0 /* is-not-excluded doTypedUint32Array(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                        s[1] = (byte) 2;
                    } else {
                        s[1] = (byte) 0;
                    }
                }
                data[1] = s;
            }
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedUint32ArrayDouble";
                if ((state_0 & 0x4) != 0) /* is-active doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    if ((state_0 & 0x8) == 0 /* is-not-excluded doTypedUint32ArrayDouble(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                        s[1] = (byte) 2;
                    } else {
                        s[1] = (byte) 0;
                    }
                }
                data[2] = s;
            }
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedUint32ArrayGet";
                if ((state_0 & 0x10) != 0) /* is-active doTypedUint32ArrayGet(JSDynamicObject, AbstractUint32Array, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE));
                    s[2] = cached;
                }
                // doTypedUint32ArrayGet has no exclude bit, so it is reported as either active (1)
                // or unused (0), never 2.
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[3] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * Never returns null, as the annotation declares.
         */
        @NeverDefault
        public static ReadElementNode.Uint32ArrayReadElementCacheNode create(TypedArray arrayType) {
            return new Uint32ArrayReadElementCacheNodeGen(arrayType);
        }

    }

    /**
     * Read cache for float typed arrays. doTypedFloatArrayDouble is tried first. After it throws
     * UnexpectedResultException once, it is excluded and doTypedFloatArray is used from then on.
     */
    @GeneratedBy(ReadElementNode.TypedFloatArrayReadElementCacheNode.class)
    static final class TypedFloatArrayReadElementCacheNodeGen extends ReadElementNode.TypedFloatArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Bit 0 marks doTypedFloatArrayDouble active, bit 1 marks it excluded, and bit 2 marks
         * doTypedFloatArray active. The in-bounds profile owns bits 3-4.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(3, 2)));

        /**
         * This is a compilation-final field that is also written by the inlined profile. Changes
         * to the specialization bits must be preceded by transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private TypedFloatArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) {
            int state_0 = state_0_;
            // 0x5 covers the two "active" bits 0 and 2 and skips the exclude bit 1.
            if ((state_0 & 0x5) != 0 /* is-active doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) || doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                if ((state_0 & 0x1) != 0) /* is-active doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.TypedFloatArray) {
                        TypedArray.TypedFloatArray typedArray_ = (TypedArray.TypedFloatArray) array;
                        try {
                            return doTypedFloatArrayDouble(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Re-read the field so that profile bits updated during the failed
                            // call are kept.
                            state_0 = state_0_;
                            state_0 = state_0 & 0xfffffffe /* remove doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                            state_0 = state_0 | 0x2 /* exclude doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                            state_0_ = state_0;
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0x4) != 0) /* is-active doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    if (array instanceof TypedArray.TypedFloatArray) {
                        TypedArray.TypedFloatArray typedArray_ = (TypedArray.TypedFloatArray) array;
                        return doTypedFloatArray(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, key, context);
        }

        /**
         * If doTypedFloatArray is active, the read goes through the boxed path and expectDouble.
         * Otherwise the double specialization is called directly, provided it is still active and
         * the array type matches.
         */
        @Override
        protected double executeArrayGetDouble(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0x4) != 0 /* is-active doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                return JSTypesGen.expectDouble(executeArrayGet(object, array, index, receiver, key, context));
            } else if ((state_0 & 0x1) != 0 /* is-active doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ && array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray typedArray_ = (TypedArray.TypedFloatArray) array;
                try {
                    return doTypedFloatArrayDouble(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS);
                } catch (UnexpectedResultException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffffe /* remove doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0 = state_0 | 0x2 /* exclude doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return JSTypesGen.expectDouble(ex.getResult());
                }
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return JSTypesGen.expectDouble(executeAndSpecialize(object, array, index, receiver, key, context));
            }
        }

        /**
         * Installs doTypedFloatArrayDouble unless it is excluded, otherwise doTypedFloatArray. The
         * "add" bit is stored before the call runs.
         */
        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray typedArray_ = (TypedArray.TypedFloatArray) array;
                // Bit 1 is never cleared again, so after the first failure this always falls
                // through to doTypedFloatArray.
                if ((state_0 & 0x2) == 0 /* is-not-excluded doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                    state_0 = state_0 | 0x1 /* add doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    try {
                        return doTypedFloatArrayDouble(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = state_0 & 0xfffffffe /* remove doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                        state_0 = state_0 | 0x2 /* exclude doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return ex.getResult();
                    }
                } else {
                    // doTypedFloatArray declares no UnexpectedResultException, so it stays
                    // installed permanently.
                    state_0 = state_0 | 0x4 /* add doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return doTypedFloatArray(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS);
                }
            }
            // Reached only when the array is not a TypedFloatArray.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, object, array, index, receiver, key, context);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x5) == 0 /* is-uninitialized doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) || doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0x5 & (state_0 & 0x5) - 1) == 0 /* only one specialization active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * data[1] describes doTypedFloatArrayDouble and can report 0, 1 or 2. data[2] describes
         * doTypedFloatArray, which has no exclude bit and reports only 0 or 1.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedFloatArrayDouble";
                if ((state_0 & 0x1) != 0) /* is-active doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    if ((state_0 & 0x2) == 0 /* is-not-excluded doTypedFloatArrayDouble(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                        s[1] = (byte) 2;
                    } else {
                        s[1] = (byte) 0;
                    }
                }
                data[1] = s;
            }
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedFloatArray";
                if ((state_0 & 0x4) != 0) /* is-active doTypedFloatArray(JSDynamicObject, TypedFloatArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.TypedFloatArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedFloatArrayReadElementCacheNodeGen(arrayType);
        }

    }

    /**
     * Read cache for BigInt typed arrays, with a single specialization. Nothing is excluded, so
     * there is no rewrite on exceptions.
     */
    @GeneratedBy(ReadElementNode.TypedBigIntArrayReadElementCacheNode.class)
    static final class TypedBigIntArrayReadElementCacheNodeGen extends ReadElementNode.TypedBigIntArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Bit 0 marks doTypedBigIntArray active, and the in-bounds profile owns bits 1-2.
         */
        private static final InlineSupport.StateField STATE_0_TypedBigIntArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_TypedBigIntArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private TypedBigIntArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        /**
         * The fast path is taken only when bit 0 is set and the array is a TypedBigIntArray.
         * Anything else deoptimizes and goes through executeAndSpecialize, which throws for other
         * array types.
         */
        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) {
            int state_0 = state_0_;
            if ((state_0 & 0x1) != 0 /* is-active doTypedBigIntArray(JSDynamicObject, TypedBigIntArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                if (array instanceof TypedArray.TypedBigIntArray) {
                    TypedArray.TypedBigIntArray typedArray_ = (TypedArray.TypedBigIntArray) array;
                    return doTypedBigIntArray(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, array, index, receiver, key, context);
        }

        /**
         * Sets bit 0 before running doTypedBigIntArray, so once the node has seen one
         * TypedBigIntArray it stays monomorphic.
         */
        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray array, long index, Object receiver, Object key, JSContext context) {
            int state_0 = state_0_;
            if (array instanceof TypedArray.TypedBigIntArray) {
                TypedArray.TypedBigIntArray typedArray_ = (TypedArray.TypedBigIntArray) array;
                state_0 = state_0 | 0x1 /* add doTypedBigIntArray(JSDynamicObject, TypedBigIntArray, long, Object, Object, JSContext, InlinedConditionProfile) */;
                state_0_ = state_0;
                return doTypedBigIntArray(object, typedArray_, index, receiver, key, context, INLINED_IN_BOUNDS_);
            }
            // The six nulls stand for the six arguments, none of which come from child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, object, array, index, receiver, key, context);
        }

        /**
         * With only one specialization, the cost is either UNINITIALIZED or MONOMORPHIC, never
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x1) == 0 /* is-uninitialized doTypedBigIntArray(JSDynamicObject, TypedBigIntArray, long, Object, Object, JSContext, InlinedConditionProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * A single entry for doTypedBigIntArray. It has no exclude bit, so the state is 1 when
         * active and 0 otherwise.
         */
        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[2];
            data[0] = 0;
            {
                int state_0 = state_0_;
                Object[] s = new Object[3];
                s[0] = "doTypedBigIntArray";
                if ((state_0 & 0x1) != 0) /* is-active doTypedBigIntArray(JSDynamicObject, TypedBigIntArray, long, Object, Object, JSContext, InlinedConditionProfile) */ {
                    s[1] = (byte) 1;
                    ArrayList<Object> cached = new ArrayList<>();
                    cached.add(Arrays.asList(INLINED_IN_BOUNDS_));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
            }
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.TypedBigIntArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedBigIntArrayReadElementCacheNodeGen(arrayType);
        }

    }

}
