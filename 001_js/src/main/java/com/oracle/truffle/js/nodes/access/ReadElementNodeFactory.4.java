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
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;

@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    @GeneratedBy(ReadElementNode.WritableArrayReadElementCacheNode.class)
    static final class WritableArrayReadElementCacheNodeGen extends ReadElementNode.WritableArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Layout of state_0_: bit 0 marks doWritableArrayInt active and bit 1 marks it excluded.
         * Bits 2 and 3 do the same for doWritableArrayDouble, and bit 4 marks doWritableArray
         * active. The two inlined profiles own bits 5-6 and 7-8, so adding a state bit means
         * moving those profile offsets.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profiles keep their counts inside state_0_ through sub-updaters rather than in
         * fields of their own, so they share the one state int with the specialization bits.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, WritableArrayReadElementCacheNodeGen.STATE_0_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, WritableArrayReadElementCacheNodeGen.STATE_0_UPDATER.subUpdater(7, 2)));

        /**
         * The field must keep the name "state_0_", because the updater above looks it up by that
         * name when the class is initialized.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private WritableArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray arrayLocal, long targetLocal, Object receiverLocal, Object keyLocal, JSContext contextLocal) {
            int state_0 = state_0_;
            if ((state_0 & 0b10101) != 0 /* is-active doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                if ((state_0 & 0b00001) != 0 /* is-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    // The active bit only records that this specialization was chosen before, so
                    // the current array's type is checked again on every call.
                    if (arrayLocal instanceof AbstractWritableArray) {
                        AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) arrayLocal;
                        try {
                            return doWritableArrayInt(object, writableArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                        } catch (UnexpectedResultException ex) {
                            // state_0_ is compilation-final, so compiled code must be invalidated
                            // before the field is rewritten. Otherwise that code would keep
                            // running with the old state folded in as a constant.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // The int path met a value it could not return as an int. This clears
                            // its active bit and sets its excluded bit, so it is never chosen
                            // again. The value is still returned boxed, so this call keeps its
                            // result.
                            state_0_ = state_0 = state_0_ & 0xfffffffe | 0b00010 /* add-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0b00100) != 0 /* is-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    if (arrayLocal instanceof AbstractWritableArray) {
                        AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) arrayLocal;
                        try {
                            return doWritableArrayDouble(object, writableArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                        } catch (UnexpectedResultException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Same step one level wider: clearing bit 2 and setting bit 3 leaves
                            // only doWritableArray for the next specialization.
                            state_0_ = state_0 = state_0_ & 0xfffffffb | 0b01000 /* add-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                            return ex.getResult();
                        }
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    if (arrayLocal instanceof AbstractWritableArray) {
                        AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) arrayLocal;
                        return doWritableArray(object, writableArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    }
                }
            }
            // This point is reached when no specialization is active, or when the array is not an
            // AbstractWritableArray. Both cases go to the interpreter so a specialization can be
            // picked or the input rejected.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal);
        }

        @Override
        protected double executeArrayGetDouble(JSDynamicObject object, ScriptArray arrayLocal, long targetLocal, Object receiverLocal, Object keyLocal, JSContext contextLocal) throws UnexpectedResultException {
            int state_0 = state_0_;
            // Once the generic path is active, the typed paths are already inactive. The Object
            // path is used and its result narrowed, so a value that is not a double reaches the
            // caller as UnexpectedResultException.
            if ((state_0 & 0b10000) != 0 /* is-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return JSTypesGen.expectDouble(executeArrayGet(object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal));
            }
            if ((state_0 & 0b00100) != 0 /* is-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                if (arrayLocal instanceof AbstractWritableArray) {
                    AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) arrayLocal;
                    try {
                        return doWritableArrayDouble(object, writableArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0_ = state_0 = state_0_ & 0xfffffffb | 0b01000 /* add-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        // The double path has just been excluded, but this call still returns its
                        // value. A value that is not a double goes back to the caller as
                        // UnexpectedResultException.
                        return JSTypesGen.expectDouble(ex.getResult());
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Specializing may pick a path whose result is not a double; the narrowing then throws
            // to the caller instead of returning a wrong type.
            return JSTypesGen.expectDouble(executeAndSpecialize(object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal));
        }

        @Override
        protected int executeArrayGetInt(JSDynamicObject object, ScriptArray arrayLocal, long targetLocal, Object receiverLocal, Object keyLocal, JSContext contextLocal) throws UnexpectedResultException {
            int state_0 = state_0_;
            // As in the double variant: with the generic path active, the Object result is
            // narrowed, and a non-int value reaches the caller as UnexpectedResultException.
            if ((state_0 & 0b10000) != 0 /* is-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                return JSTypesGen.expectInteger(executeArrayGet(object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal));
            }
            if ((state_0 & 0b00001) != 0 /* is-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                if (arrayLocal instanceof AbstractWritableArray) {
                    AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) arrayLocal;
                    try {
                        return doWritableArrayInt(object, writableArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0_ = state_0 = state_0_ & 0xfffffffe | 0b00010 /* add-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        // The int path has just been excluded, but this call still returns its
                        // value. A value that is not an int goes back to the caller as
                        // UnexpectedResultException.
                        return JSTypesGen.expectInteger(ex.getResult());
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Specializing may pick a path whose result is not an int; the narrowing then throws
            // to the caller instead of returning a wrong type.
            return JSTypesGen.expectInteger(executeAndSpecialize(object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal));
        }

        /**
         * Chooses a specialization for the current array, records it in state_0_, and runs it. It
         * is only entered after the transfer to the interpreter.
         */
        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray arrayLocal, long targetLocal, Object receiverLocal, Object keyLocal, JSContext contextLocal) {
            int state_0 = state_0_;
            if (arrayLocal instanceof AbstractWritableArray) {
                AbstractWritableArray writableArrayCast0 = (AbstractWritableArray) arrayLocal;
                // Specializations are tried from narrowest to widest (int, then double, then
                // generic), each only while it is not excluded. A node therefore only moves
                // towards the generic path and never back.
                if ((state_0 & 0b00010) == 0 /* is-not-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    state_0_ = state_0 = state_0 | 0b00001 /* add-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    try {
                        return doWritableArrayInt(object, writableArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0_ = state_0 = state_0_ & 0xfffffffe | 0b00010 /* add-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        return ex.getResult();
                    }
                } else if ((state_0 & 0b01000) == 0 /* is-not-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    state_0_ = state_0 = state_0 | 0b00100 /* add-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    try {
                        return doWritableArrayDouble(object, writableArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                    } catch (UnexpectedResultException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0_ = state_0 = state_0_ & 0xfffffffb | 0b01000 /* add-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                        return ex.getResult();
                    }
                } else {
                    // This is reached only after both typed paths are excluded. Exclusion cleared
                    // their active bits, so bit 4 is then the only active specialization bit.
                    state_0_ = state_0 = state_0 | 0b10000 /* add-state_0 doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */;
                    return doWritableArray(object, writableArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
                }
            }
            // Only AbstractWritableArray instances are handled, and any other ScriptArray is
            // rejected here. The node has no children, so the six node slots (one per argument)
            // are all null.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null}, object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b10101) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is zero only when at most one bit of x is set. For example 0b00100 &
                // 0b00011 = 0 gives monomorphic, while 0b00101 & 0b00100 = 0b00100 would give
                // polymorphic.
                if ((state_0 & 0b10101 & (state_0 & 0b10101) - 1) == 0 /* is-single-active doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) || doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            // data[0] is 0, followed by one entry per specialization: its name, a state byte and
            // its cached profiles. Byte 1 means active, 2 means inactive but still selectable, and
            // 0 means excluded.
            Object[] data = new Object[4];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doWritableArrayInt";
            if ((state_0 & 0b00001) != 0 /* is-active doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY));
                s[2] = cached;
            }
            if (s[1] == null) {
                if ((state_0 & 0b00010) == 0 /* is-not-state_0 doWritableArrayInt(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[1] = s;
            s = new Object[3];
            s[0] = "doWritableArrayDouble";
            if ((state_0 & 0b00100) != 0 /* is-active doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY));
                s[2] = cached;
            }
            if (s[1] == null) {
                if ((state_0 & 0b01000) == 0 /* is-not-state_0 doWritableArrayDouble(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                    s[1] = (byte) 2;
                } else {
                    s[1] = (byte) 0;
                }
            }
            data[2] = s;
            s = new Object[3];
            s[0] = "doWritableArray";
            if ((state_0 & 0b10000) != 0 /* is-active doWritableArray(JSDynamicObject, AbstractWritableArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY));
                s[2] = cached;
            }
            // doWritableArray has no exclusion bit, so here 0 only means it has not been chosen
            // yet.
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[3] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.WritableArrayReadElementCacheNode create() {
            return new WritableArrayReadElementCacheNodeGen();
        }

    }
    @GeneratedBy(ReadElementNode.HolesIntArrayReadElementCacheNode.class)
    static final class HolesIntArrayReadElementCacheNodeGen extends ReadElementNode.HolesIntArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Layout of state_0_: bit 0 marks doHolesIntArray active. The in-bounds, not-hole and
         * need-get-property profiles own bits 1-2, 3-4 and 5-6.
         */
        private static final InlineSupport.StateField STATE_0_HolesIntArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesIntArrayReadElementCacheNodeGen.STATE_0_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesIntArrayReadElementCacheNodeGen.STATE_0_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesIntArrayReadElementCacheNodeGen.STATE_0_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private HolesIntArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray arrayLocal, long targetLocal, Object receiverLocal, Object keyLocal, JSContext contextLocal) {
            int state_0 = state_0_;
            // There is a single specialization with no exclusion. Any array other than a
            // HolesIntArray goes through invalidation into executeAndSpecialize and fails there.
            if ((state_0 & 0b001) != 0 /* is-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                if (arrayLocal instanceof HolesIntArray) {
                    HolesIntArray holesIntArrayCast0 = (HolesIntArray) arrayLocal;
                    return doHolesIntArray(object, holesIntArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray arrayLocal, long targetLocal, Object receiverLocal, Object keyLocal, JSContext contextLocal) {
            int state_0 = state_0_;
            // Once set, bit 0 is never cleared, so the node stays on doHolesIntArray for its
            // lifetime.
            if (arrayLocal instanceof HolesIntArray) {
                HolesIntArray holesIntArrayCast0 = (HolesIntArray) arrayLocal;
                state_0_ = state_0 = state_0 | 0b001 /* add-state_0 doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                return doHolesIntArray(object, holesIntArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Only HolesIntArray is accepted; the six null slots match the six arguments of a node
            // without children.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null}, object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b001) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public Introspection getIntrospectionData() {
            // data[0] is 0, followed by one entry: the name, byte 1 when active or 0 when not yet
            // used, and the three cached profiles.
            Object[] data = new Object[2];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] s = new Object[3];
            s[0] = "doHolesIntArray";
            if ((state_0 & 0b001) != 0 /* is-active doHolesIntArray(JSDynamicObject, HolesIntArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.HolesIntArrayReadElementCacheNode create() {
            return new HolesIntArrayReadElementCacheNodeGen();
        }

    }
    @GeneratedBy(ReadElementNode.HolesDoubleArrayReadElementCacheNode.class)
    static final class HolesDoubleArrayReadElementCacheNodeGen extends ReadElementNode.HolesDoubleArrayReadElementCacheNode implements Introspection.Provider {

        /**
         * Same layout as the int variant: bit 0 marks doHolesDoubleArray active, and the three
         * profiles own bits 1-2, 3-4 and 5-6.
         */
        private static final InlineSupport.StateField STATE_0_HolesDoubleArrayReadElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesDoubleArrayReadElementCacheNodeGen.STATE_0_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesDoubleArrayReadElementCacheNodeGen.STATE_0_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, HolesDoubleArrayReadElementCacheNodeGen.STATE_0_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(5, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private HolesDoubleArrayReadElementCacheNodeGen() {
        }

        @Override
        protected Object executeArrayGet(JSDynamicObject object, ScriptArray arrayLocal, long targetLocal, Object receiverLocal, Object keyLocal, JSContext contextLocal) {
            int state_0 = state_0_;
            // There is a single specialization with no exclusion. Any array other than a
            // HolesDoubleArray goes through invalidation into executeAndSpecialize and fails
            // there.
            if ((state_0 & 0b001) != 0 /* is-active doHolesDoubleArray(JSDynamicObject, HolesDoubleArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                if (arrayLocal instanceof HolesDoubleArray) {
                    HolesDoubleArray holesDoubleArrayCast0 = (HolesDoubleArray) arrayLocal;
                    return doHolesDoubleArray(object, holesDoubleArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal);
        }

        private Object executeAndSpecialize(JSDynamicObject object, ScriptArray arrayLocal, long targetLocal, Object receiverLocal, Object keyLocal, JSContext contextLocal) {
            int state_0 = state_0_;
            if (arrayLocal instanceof HolesDoubleArray) {
                HolesDoubleArray holesDoubleArrayCast0 = (HolesDoubleArray) arrayLocal;
                state_0_ = state_0 = state_0 | 0b001 /* add-state_0 doHolesDoubleArray(JSDynamicObject, HolesDoubleArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */;
                return doHolesDoubleArray(object, holesDoubleArrayCast0, targetLocal, receiverLocal, keyLocal, contextLocal, INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_);
            }
            // Only HolesDoubleArray is accepted; the six null slots match the six arguments of a
            // node without children.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null}, object, arrayLocal, targetLocal, receiverLocal, keyLocal, contextLocal);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b001) == 0) {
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
            s[0] = "doHolesDoubleArray";
            if ((state_0 & 0b001) != 0 /* is-active doHolesDoubleArray(JSDynamicObject, HolesDoubleArray, long, Object, Object, JSContext, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile) */) {
                s[1] = (byte) 1;
                ArrayList<Object> cached = new ArrayList<>();
                cached.add(Arrays.asList(INLINED_IN_BOUNDS_, INLINED_NOT_HOLE_VALUE_, INLINED_NEED_GET_PROPERTY_));
                s[2] = cached;
            }
            if (s[1] == null) {
                s[1] = (byte) 0;
            }
            data[1] = s;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.HolesDoubleArrayReadElementCacheNode create() {
            return new HolesDoubleArrayReadElementCacheNodeGen();
        }

    }
}
