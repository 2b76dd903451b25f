/*
 * Implements the next step of a for-in iterator, with one argument node supplying the receiver.
 * The node runs next when the receiver is a JSForInIteratorObject and invalidReceiver for any
 * other value. The low two bits of state_0_ record which of the two paths have been seen, and the
 * same int holds the bits of the five inlined profiles that next uses. The first call, and any
 * call whose value matches no active path, leaves compiled code and goes through
 * executeAndSpecialize. That method sets a bit, creates the list and shape helper nodes for next,
 * and answers directly; later calls reuse those helpers from execute.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.js.builtins.helper.ListGetNode;
import com.oracle.truffle.js.builtins.helper.ListGetNodeGen;
import com.oracle.truffle.js.builtins.helper.ListSizeNode;
import com.oracle.truffle.js.builtins.helper.ListSizeNodeGen;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.HasOnlyShapePropertiesNode;
import com.oracle.truffle.js.nodes.access.HasOnlyShapePropertiesNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSForInIteratorObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ForInIteratorPrototypeBuiltins.class)
public final class ForInIteratorPrototypeBuiltinsFactory {

    @GeneratedBy(ForInIteratorPrototypeBuiltins.ForInIteratorPrototypeNextNode.class)
    public static final class ForInIteratorPrototypeNextNodeGen extends ForInIteratorPrototypeBuiltins.ForInIteratorPrototypeNextNode implements Introspection.Provider {

        /**
         * One int is shared by the two path flags in bits 0 and 1 and by the profile bits above
         * them. The name must match the field state_0_.
         */
        private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_ForInIteratorPrototypeNextNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Condition profiles take two bits each and branch profiles take one. The offsets start at
         * 2, so they never overlap the path flags.
         */
        private static final com.oracle.truffle.api.profiles.InlinedConditionProfile INLINED_NEXT_VALUES_PROFILE_ = com.oracle.truffle.api.profiles.InlinedConditionProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(com.oracle.truffle.api.profiles.InlinedConditionProfile.class, ForInIteratorPrototypeNextNodeGen.STATE_0_ForInIteratorPrototypeNextNode_UPDATER.subUpdater(2, 2)));
        private static final com.oracle.truffle.api.profiles.InlinedBranchProfile INLINED_NEXT_ERROR_BRANCH_ = com.oracle.truffle.api.profiles.InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(com.oracle.truffle.api.profiles.InlinedBranchProfile.class, ForInIteratorPrototypeNextNodeGen.STATE_0_ForInIteratorPrototypeNextNode_UPDATER.subUpdater(4, 1)));
        /**
         * The error branch uses bit 4 and the grow branch uses bit 5.
         */
        private static final com.oracle.truffle.api.profiles.InlinedBranchProfile INLINED_NEXT_GROW_PROFILE_ = com.oracle.truffle.api.profiles.InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(com.oracle.truffle.api.profiles.InlinedBranchProfile.class, ForInIteratorPrototypeNextNodeGen.STATE_0_ForInIteratorPrototypeNextNode_UPDATER.subUpdater(5, 1)));
        private static final com.oracle.truffle.api.profiles.InlinedConditionProfile INLINED_NEXT_FAST_OWN_KEYS_PROFILE_ = com.oracle.truffle.api.profiles.InlinedConditionProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(com.oracle.truffle.api.profiles.InlinedConditionProfile.class, ForInIteratorPrototypeNextNodeGen.STATE_0_ForInIteratorPrototypeNextNode_UPDATER.subUpdater(6, 2)));
        /**
         * Bits 8 and 9 are the highest in use, so the profiles and flags fill the low ten bits of
         * state_0_.
         */
        private static final com.oracle.truffle.api.profiles.InlinedConditionProfile INLINED_NEXT_SAME_SHAPE_PROFILE_ = com.oracle.truffle.api.profiles.InlinedConditionProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(com.oracle.truffle.api.profiles.InlinedConditionProfile.class, ForInIteratorPrototypeNextNodeGen.STATE_0_ForInIteratorPrototypeNextNode_UPDATER.subUpdater(8, 2)));

        @Child private JavaScriptNode arguments0_;

        /**
         * CompilationFinal lets compiled code treat the flags as constants. Every change to them
         * therefore has to follow the invalidating transfer in execute.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * These three helpers are created once, on the first iterator receiver, and are reused by
         * every later next call. Null means next has not been specialized yet.
         */
        @Child private ListGetNode next_listGet_;
        @Child private ListSizeNode next_listSize_;
        @Child private HasOnlyShapePropertiesNode next_hasOnlyShapePropertiesNode_;

        private ForInIteratorPrototypeNextNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // A slot missing from a short or null array stays null.
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {arguments0_};
        }

        /**
         * Returns false only when the receiver is a for-in iterator and next is not yet active.
         * This keeps the invalidReceiver path from taking an iterator, which goes to
         * executeAndSpecialize and activates next instead. Example: with state 0b10 and an
         * iterator argument the guard gives false and bit 0 gets added; once the state is 0b11 it
         * gives true.
         */
        private boolean fallbackGuard_(int state_0, Object arguments0Value) {
            if ((state_0 & 0b1) == 0 /* is-not next */ && arguments0Value instanceof JSForInIteratorObject) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // The mask 0b11 looks only at the path flags and ignores the profile bits above them.
            if ((state_0 & 0b11) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active next(VirtualFrame, JSForInIteratorObject, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, ListGetNode, ListSizeNode, HasOnlyShapePropertiesNode) */ && arguments0Value_ instanceof JSForInIteratorObject) {
                    JSForInIteratorObject arguments0Value__ = (JSForInIteratorObject) arguments0Value_;
                    ListGetNode listGet__ = this.next_listGet_;
                    // The helpers are stored before bit 0 is set. These checks also make sure next
                    // is never handed a helper that has not been assigned.
                    if (listGet__ != null) {
                        ListSizeNode listSize__ = this.next_listSize_;
                        if (listSize__ != null) {
                            HasOnlyShapePropertiesNode hasOnlyShapePropertiesNode__ = this.next_hasOnlyShapePropertiesNode_;
                            if (hasOnlyShapePropertiesNode__ != null) {
                                return next(frameValue, arguments0Value__, INLINED_NEXT_VALUES_PROFILE_, INLINED_NEXT_ERROR_BRANCH_, INLINED_NEXT_GROW_PROFILE_, INLINED_NEXT_FAST_OWN_KEYS_PROFILE_, INLINED_NEXT_SAME_SHAPE_PROFILE_, listGet__, listSize__, hasOnlyShapePropertiesNode__);
                            }
                        }
                    }
                }
                // Reached for a receiver that is not an iterator, or for an iterator that did not
                // take the next path above.
                if ((state_0 & 0b10) != 0 /* is-active invalidReceiver(Object) */ && fallbackGuard_(state_0, arguments0Value_)) {
                    return invalidReceiver(arguments0Value_);
                }
            }
            // Discards compiled code that had the old state as a constant; without this, the bits
            // set below would go unseen by that code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue,arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private JSObject executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
            int state_0 = state_0_;
            if (arguments0Value instanceof JSForInIteratorObject) {
                JSForInIteratorObject arguments0Value_ = (JSForInIteratorObject) arguments0Value;
                // insert adopts the new helper as a child of this node before it is stored in the
                // field.
                ListGetNode listGet__ = this.insert(ListGetNodeGen.create());
                Objects.requireNonNull(listGet__, "Specialization 'next(VirtualFrame, JSForInIteratorObject, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, ListGetNode, ListSizeNode, HasOnlyShapePropertiesNode)' cache 'listGet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the helper's construction visible before the field write. A
                // thread that reads the field then sees a fully built node.
                VarHandle.storeStoreFence();
                this.next_listGet_ = listGet__;
                ListSizeNode listSize__ = this.insert(ListSizeNodeGen.create());
                Objects.requireNonNull(listSize__, "Specialization 'next(VirtualFrame, JSForInIteratorObject, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, ListGetNode, ListSizeNode, HasOnlyShapePropertiesNode)' cache 'listSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.next_listSize_ = listSize__;
                HasOnlyShapePropertiesNode hasOnlyShapePropertiesNode__ = this.insert(HasOnlyShapePropertiesNodeGen.create());
                Objects.requireNonNull(hasOnlyShapePropertiesNode__, "Specialization 'next(VirtualFrame, JSForInIteratorObject, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, ListGetNode, ListSizeNode, HasOnlyShapePropertiesNode)' cache 'hasOnlyShapePropertiesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.next_hasOnlyShapePropertiesNode_ = hasOnlyShapePropertiesNode__;
                // Bit 0 is set only after all three helper fields are stored, so any reader that
                // sees the bit finds them ready.
                state_0 = state_0 | 0b1 /* add-active next(VirtualFrame, JSForInIteratorObject, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, InlinedConditionProfile, ListGetNode, ListSizeNode, HasOnlyShapePropertiesNode) */;
                state_0_ = state_0;
                // The first call answers with the same profiles and helpers that later fast-path
                // calls use.
                return next(frameValue, arguments0Value_, INLINED_NEXT_VALUES_PROFILE_, INLINED_NEXT_ERROR_BRANCH_, INLINED_NEXT_GROW_PROFILE_, INLINED_NEXT_FAST_OWN_KEYS_PROFILE_, INLINED_NEXT_SAME_SHAPE_PROFILE_, listGet__, listSize__, hasOnlyShapePropertiesNode__);
            }
            // Any other receiver adds bit 1 without clearing bit 0, so both paths can be active at
            // the same time.
            state_0 = state_0 | 0b10 /* add-active invalidReceiver(Object) */;
            state_0_ = state_0;
            return invalidReceiver(arguments0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1) & 0b11) == 0 /* only-active one */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            // A leading 0, then next in data[1] and invalidReceiver in data[2]. Each entry holds
            // the name, an active byte and, for next once its helpers exist, its profiles and
            // helpers.
            Object[] data = new Object[3];
            data[0] = 0;
            int state_0 = state_0_;
            Object[] specialization = new Object[3];
            specialization[0] = "next";
            if ((state_0 & 0b1) != 0 /* is-active */) {
                ListGetNode listGet__ = this.next_listGet_;
                if (listGet__ != null) {
                    ListSizeNode listSize__ = this.next_listSize_;
                    if (listSize__ != null) {
                        HasOnlyShapePropertiesNode hasOnlyShapePropertiesNode__ = this.next_hasOnlyShapePropertiesNode_;
                        if (hasOnlyShapePropertiesNode__ != null) {
                        specialization[1] = (byte) 1;
                        java.util.ArrayList<Object> cached = new java.util.ArrayList<>();
                        cached.add(java.util.Arrays.asList(INLINED_NEXT_VALUES_PROFILE_, INLINED_NEXT_ERROR_BRANCH_, INLINED_NEXT_GROW_PROFILE_, INLINED_NEXT_FAST_OWN_KEYS_PROFILE_, INLINED_NEXT_SAME_SHAPE_PROFILE_, next_listGet_, next_listSize_, next_hasOnlyShapePropertiesNode_));
                        specialization[2] = cached;
                        }
                    }
                }
            }
            // An unset flag means the specialization is inactive and is reported as 0.
            if (specialization[1] == null) {
                specialization[1] = (byte) 0;
            }
            data[1] = specialization;
            specialization = new Object[3];
            // invalidReceiver caches nothing, so its entry carries only the name and the active
            // byte.
            specialization[0] = "invalidReceiver";
            if ((state_0 & 0b10) != 0 /* is-active */) {
            specialization[1] = (byte) 1;
            }
            if (specialization[1] == null) {
                specialization[1] = (byte) 0;
            }
            data[2] = specialization;
            return Introspection.Provider.create(data);
        }

        @NeverDefault
        public static ForInIteratorPrototypeBuiltins.ForInIteratorPrototypeNextNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ForInIteratorPrototypeNextNodeGen(context, builtin, arguments);
        }

    }
}
