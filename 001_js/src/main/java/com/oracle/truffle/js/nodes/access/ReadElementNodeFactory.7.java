package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * This class holds the specializing implementations of the ReadElementNode type caches, one per
 * target kind: string, number and boolean.
 */
@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {

    /**
     * This node specializes string targets. Bit 0 of state_0_ marks doStringLongIndex and bit 1
     * marks doString, and both may be active at once. Bits 2-5 belong to the two inlined condition
     * profiles.
     */
    @GeneratedBy(ReadElementNode.StringReadElementTypeCacheNode.class)
    static final class StringReadElementTypeCacheNodeGen extends ReadElementNode.StringReadElementTypeCacheNode implements Introspection.Provider {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Both updaters wrap the same int field state_0_. Bits 0-1 record which specializations
         * are active. subUpdater(2, 2) gives bits 2-3 to the in-bounds profile, and subUpdater(4,
         * 2) gives bits 4-5 to the array-index profile. Moving either window onto bits 0-1 would
         * corrupt the specialization flags.
         */
        private static final InlineSupport.StateField STATE_0_StringReadElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_STRING_INDEX_IN_BOUNDS = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ReadElementNodeFactory.StringReadElementTypeCacheNodeGen.STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_STRING_ARRAY_INDEX_IF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ReadElementNodeFactory.StringReadElementTypeCacheNodeGen.STATE_0_StringReadElementTypeCacheNode_UPDATER.subUpdater(4, 2)));

        /**
         * The inlined profiles write bits 2-5 of this field through the StateField updaters rather
         * than by plain assignment. Compilation-final lets compiled code treat all of its bits as
         * constants until invalidation.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private JSToPropertyKeyNode string_indexToPropertyKeyNode_;

        private StringReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, Object indexObject, Object defaultValue, Object target, ReadElementNode root) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) || doString(Object, Object, Object, Object, ReadElementNode) */) {
                // The Long guard is required because bit 0 alone says nothing about this call's
                // index type. A non-Long index with only bit 0 set falls through to
                // respecialization, which then adds bit 1.
                if ((state_0 & 0b1) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) */ && ((indexObject instanceof Long))) {
                    long indexObject_long = (long) indexObject;
                    return doStringLongIndex(targetObject, indexObject_long, defaultValue, target, root, INLINED_STRING_INDEX_IN_BOUNDS);
                }
                if ((state_0 & 0b10) != 0 /* is-active doString(Object, Object, Object, Object, ReadElementNode) */) {
                    JSToPropertyKeyNode stringIndexKeyNode__ = this.string_indexToPropertyKeyNode_;
                    if (stringIndexKeyNode__ != null) {
                        return doString(targetObject, indexObject, defaultValue, target, root, INLINED_STRING_ARRAY_INDEX_IF_, INLINED_STRING_INDEX_IN_BOUNDS, stringIndexKeyNode__);
                    }
                }
            }
            // The state is compilation-final, so compiled code that folded the old bits must be
            // discarded before executeAndSpecialize changes them.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(targetObject, indexObject, defaultValue, target, root);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, long indexLong, Object defaultValue, Object target, ReadElementNode root) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) || doString(Object, Object, Object, Object, ReadElementNode) */) {
                // With bit 0 set, a long index always takes doStringLongIndex. If only bit 1 is
                // set, a long index goes through doString and bit 0 is never added, so once the
                // generic case is active, long indices stay on it.
                if ((state_0 & 0b1) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) */) {
                    return doStringLongIndex(targetObject, indexLong, defaultValue, target, root, INLINED_STRING_INDEX_IN_BOUNDS);
                }
                if ((state_0 & 0b10) != 0 /* is-active doString(Object, Object, Object, Object, ReadElementNode) */) {
                    JSToPropertyKeyNode stringIndexKeyNode__ = this.string_indexToPropertyKeyNode_;
                    if (stringIndexKeyNode__ != null) {
                        return doString(targetObject, indexLong, defaultValue, target, root, INLINED_STRING_ARRAY_INDEX_IF_, INLINED_STRING_INDEX_IN_BOUNDS, stringIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Boxing the long to Long here means executeAndSpecialize always takes its Long branch
            // and activates only doStringLongIndex.
            return executeAndSpecialize(targetObject, indexLong, defaultValue, target, root);
        }

        private Object executeAndSpecialize(Object targetObject, Object indexObject, Object defaultValue, Object target, ReadElementNode root) {
            int state_0 = state_0_;
            // Long indices get the long specialization. Any other index object falls to doString,
            // which converts it with a property-key node.
            if (((indexObject instanceof Long))) {
                long indexLong = (long) (((long) indexObject));
                state_0 = state_0 | 0b1 /* add-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) */;
                this.state_0_ = state_0;
                return doStringLongIndex(targetObject, indexLong, defaultValue, target, root, INLINED_STRING_INDEX_IN_BOUNDS);
            }
            {
                // insert adopts the new node as a child of this node before it is stored in the
                // @Child field.
                JSToPropertyKeyNode stringIndexKeyNode__ = (JSToPropertyKeyNode) insert(JSToPropertyKeyNode.create());
                // A null initializer result fails here, at specialization time. Otherwise bit 1
                // would be set with a null child, and every call would miss the fast path and
                // respecialize.
                Objects.requireNonNull(stringIndexKeyNode__, "Specialization 'doString(Object, Object, Object, Object, ReadElementNode, InlinedConditionProfile, InlinedConditionProfile, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child node's construction before its publication in the
                // field, so a thread that reads a non-null field sees a fully built node. The
                // field is written before the state bit, yet the fast path still null-checks it.
                VarHandle.storeStoreFence();
                this.string_indexToPropertyKeyNode_ = stringIndexKeyNode__;

                state_0 = state_0 | 0b10 /* add-active doString(Object, Object, Object, Object, ReadElementNode) */;
                this.state_0_ = state_0;
                return doString(targetObject, indexObject, defaultValue, target, root, INLINED_STRING_ARRAY_INDEX_IF_, INLINED_STRING_INDEX_IN_BOUNDS, stringIndexKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) && doString(Object, Object, Object, Object, ReadElementNode) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (0b11 & (state_0 - 1))) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            // Slot 0 holds 0. Slots 1 and 2 each describe one specialization as {name, active flag
            // as byte 1 or 0, list of cached values or null}.
            data[0] = 0;
            int state_0 = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "doStringLongIndex";
                if ((state_0 & 0b1) != 0 /* is-active doStringLongIndex(Object, long, Object, Object, ReadElementNode) */) {
                    s[1] = (byte) (1);
                    ArrayList<Object> cached = new ArrayList<>();
                    // The inlined profile is listed as the cached value even though its state
                    // lives in bits 2-3 of state_0_.
                    cached.add(Arrays.asList(INLINED_STRING_INDEX_IN_BOUNDS));
                    s[2] = cached;
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doString";
                if ((state_0 & 0b10) != 0 /* is-active doString(Object, Object, Object, Object, ReadElementNode) */) {
                    JSToPropertyKeyNode stringIndexKeyNode__ = this.string_indexToPropertyKeyNode_;
                    // A set bit with a still-null child is reported as inactive.
                    if (stringIndexKeyNode__ != null) {
                        s[1] = (byte) (1);
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(INLINED_STRING_ARRAY_INDEX_IF_, INLINED_STRING_INDEX_IN_BOUNDS, stringIndexKeyNode__));
                        s[2] = cached;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            return Introspection.Provider.create(data);
        }

        /**
         * Each call returns a new node whose state starts at 0, which getCost reports as
         * UNINITIALIZED until the first execution.
         */
        @NeverDefault
        public static ReadElementNode.StringReadElementTypeCacheNode create() {
            return new ReadElementNodeFactory.StringReadElementTypeCacheNodeGen();
        }

    }

    /**
     * This node uses the same two-bit scheme for number targets, without inlined profiles. Bit 0
     * marks the long-index doNumber and bit 1 the variant that converts the index with a
     * property-key node.
     */
    @GeneratedBy(ReadElementNode.NumberReadElementTypeCacheNode.class)
    static final class NumberReadElementTypeCacheNodeGen extends ReadElementNode.NumberReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private JSToPropertyKeyNode number1_indexToPropertyKeyNode_;

        /**
         * arrayType is handed to the superclass unchanged.
         */
        private NumberReadElementTypeCacheNodeGen(Class<?> arrayType) {
            super(arrayType);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, Object indexObject, Object defaultValue, Object target, ReadElementNode root) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) || doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                if ((state & 0b1) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) */ && ((indexObject instanceof Long))) {
                    long indexObject_long = (long) indexObject;
                    return doNumber(targetObject, indexObject_long, defaultValue, target, root);
                }
                if ((state & 0b10) != 0 /* is-active doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode numberIndexKeyNode__ = this.number1_indexToPropertyKeyNode_;
                    if (numberIndexKeyNode__ != null) {
                        return doNumber(targetObject, indexObject, defaultValue, target, root, numberIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(targetObject, indexObject, defaultValue, target, root);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, long indexLong, Object defaultValue, Object target, ReadElementNode root) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) || doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                if ((state & 0b1) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) */) {
                    return doNumber(targetObject, indexLong, defaultValue, target, root);
                }
                if ((state & 0b10) != 0 /* is-active doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode numberIndexKeyNode__ = this.number1_indexToPropertyKeyNode_;
                    if (numberIndexKeyNode__ != null) {
                        // The long is boxed explicitly because this variant takes its index as
                        // Object.
                        return doNumber(targetObject, Long.valueOf(indexLong), defaultValue, target, root, numberIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The long is boxed on the way in, so respecialization always takes its Long branch.
            return executeAndSpecialize(targetObject, indexLong, defaultValue, target, root);
        }

        private Object executeAndSpecialize(Object targetObject, Object indexObject, Object defaultValue, Object target, ReadElementNode root) {
            int state = state_0_;
            if (((indexObject instanceof Long))) {
                long indexLong = (long) (((long) indexObject));
                state = state | 0b1 /* add-active doNumber(Object, long, Object, Object, ReadElementNode) */;
                this.state_0_ = state;
                return doNumber(targetObject, indexLong, defaultValue, target, root);
            }
            {
                JSToPropertyKeyNode numberIndexKeyNode__ = (JSToPropertyKeyNode) insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(numberIndexKeyNode__, "Specialization 'doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.number1_indexToPropertyKeyNode_ = numberIndexKeyNode__;

                state = state | 0b10 /* add-active doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */;
                this.state_0_ = state;
                return doNumber(targetObject, indexObject, defaultValue, target, root, numberIndexKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Unlike the string node, this field holds only the two specialization bits, so the
            // whole value can be tested without masking.
            if (state == 0 /* is-not-active doNumber(Object, long, Object, Object, ReadElementNode) && doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "doNumber";
                // The long-index variant caches nothing, so s[2] stays null even when it is
                // active.
                if ((state & 0b1) != 0 /* is-active doNumber(Object, long, Object, Object, ReadElementNode) */) {
                    s[1] = (byte) (1);
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doNumber";
                if ((state & 0b10) != 0 /* is-active doNumber(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode numberIndexKeyNode__ = this.number1_indexToPropertyKeyNode_;
                    if (numberIndexKeyNode__ != null) {
                        s[1] = (byte) (1);
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(numberIndexKeyNode__));
                        s[2] = cached;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.NumberReadElementTypeCacheNode create(Class<?> arrayType) {
            return new ReadElementNodeFactory.NumberReadElementTypeCacheNodeGen(arrayType);
        }

    }

    /**
     * This is the boolean counterpart of the number node, with the same bit layout: bit 0 for the
     * long-index doBoolean and bit 1 for the variant with a property-key node.
     */
    @GeneratedBy(ReadElementNode.BooleanReadElementTypeCacheNode.class)
    static final class BooleanReadElementTypeCacheNodeGen extends ReadElementNode.BooleanReadElementTypeCacheNode implements Introspection.Provider {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private JSToPropertyKeyNode boolean1_indexToPropertyKeyNode_;

        private BooleanReadElementTypeCacheNodeGen() {
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, Object indexObject, Object defaultValue, Object target, ReadElementNode root) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) || doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                if ((state & 0b1) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) */ && ((indexObject instanceof Long))) {
                    long indexObject_long = (long) indexObject;
                    return doBoolean(targetObject, indexObject_long, defaultValue, target, root);
                }
                if ((state & 0b10) != 0 /* is-active doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode booleanIndexKeyNode__ = this.boolean1_indexToPropertyKeyNode_;
                    if (booleanIndexKeyNode__ != null) {
                        return doBoolean(targetObject, indexObject, defaultValue, target, root, booleanIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(targetObject, indexObject, defaultValue, target, root);
        }

        @Override
        protected Object executeWithTargetAndIndexUnchecked(Object targetObject, long indexLong, Object defaultValue, Object target, ReadElementNode root) {
            int state = state_0_;
            if ((state & 0b11) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) || doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                if ((state & 0b1) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) */) {
                    return doBoolean(targetObject, indexLong, defaultValue, target, root);
                }
                if ((state & 0b10) != 0 /* is-active doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode booleanIndexKeyNode__ = this.boolean1_indexToPropertyKeyNode_;
                    if (booleanIndexKeyNode__ != null) {
                        // The long is boxed explicitly because this variant takes its index as
                        // Object.
                        return doBoolean(targetObject, Long.valueOf(indexLong), defaultValue, target, root, booleanIndexKeyNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(targetObject, indexLong, defaultValue, target, root);
        }

        private Object executeAndSpecialize(Object targetObject, Object indexObject, Object defaultValue, Object target, ReadElementNode root) {
            int state = state_0_;
            if (((indexObject instanceof Long))) {
                long indexLong = (long) (((long) indexObject));
                state = state | 0b1 /* add-active doBoolean(Object, long, Object, Object, ReadElementNode) */;
                this.state_0_ = state;
                return doBoolean(targetObject, indexLong, defaultValue, target, root);
            }
            {
                // The new child is adopted and checked before the field is set, and the field is
                // set before bit 1, matching the string and number nodes.
                JSToPropertyKeyNode booleanIndexKeyNode__ = (JSToPropertyKeyNode) insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(booleanIndexKeyNode__, "Specialization 'doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode)' cache 'indexToPropertyKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.boolean1_indexToPropertyKeyNode_ = booleanIndexKeyNode__;

                state = state | 0b10 /* add-active doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */;
                this.state_0_ = state;
                return doBoolean(targetObject, indexObject, defaultValue, target, root, booleanIndexKeyNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0 /* is-not-active doBoolean(Object, long, Object, Object, ReadElementNode) && doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            Object[] data = new Object[3];
            data[0] = 0;
            int state = state_0_;
            {
                Object[] s = new Object[3];
                s[0] = "doBoolean";
                if ((state & 0b1) != 0 /* is-active doBoolean(Object, long, Object, Object, ReadElementNode) */) {
                    s[1] = (byte) (1);
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[1] = s;
            }
            {
                Object[] s = new Object[3];
                s[0] = "doBoolean";
                if ((state & 0b10) != 0 /* is-active doBoolean(Object, Object, Object, Object, ReadElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode booleanIndexKeyNode__ = this.boolean1_indexToPropertyKeyNode_;
                    if (booleanIndexKeyNode__ != null) {
                        s[1] = (byte) (1);
                        ArrayList<Object> cached = new ArrayList<>();
                        cached.add(Arrays.asList(booleanIndexKeyNode__));
                        s[2] = cached;
                    }
                }
                if (s[1] == null) {
                    s[1] = (byte) 0;
                }
                data[2] = s;
            }
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ReadElementNode.BooleanReadElementTypeCacheNode create() {
            return new ReadElementNodeFactory.BooleanReadElementTypeCacheNodeGen();
        }

    }
}
