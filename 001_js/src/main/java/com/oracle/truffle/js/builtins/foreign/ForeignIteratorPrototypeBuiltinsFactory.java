/*
 * Implements the node behind a foreign-iterator prototype builtin. It evaluates one argument node
 * and passes the value and the current frame to the inherited next method. Along with them go
 * three cached helpers (an InteropLibrary, a CreateIterResultObjectNode built for this builtin's
 * context, and an ImportValueNode) plus a branch profile kept in the node's state bits. Until bit
 * 0 of state_0_ is set, execute leaves compiled code and runs executeAndSpecialize, which creates,
 * adopts and publishes the three helpers, sets the bit and answers the call. getCost and
 * getIntrospectionData report that state without changing it.
 */
package com.oracle.truffle.js.builtins.foreign;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.Introspection;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.CreateIterResultObjectNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.interop.ImportValueNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

@GeneratedBy(ForeignIteratorPrototypeBuiltins.class)
public final class ForeignIteratorPrototypeBuiltinsFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(ForeignIteratorPrototypeBuiltins.NextNode.class)
    public static final class NextNodeGen extends ForeignIteratorPrototypeBuiltins.NextNode implements Introspection.Provider {

        /**
         * Resolves state_0_ by name for the inlined profile below, so renaming the field would
         * break this lookup.
         */
        private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile owns bit 1 of state_0_, so the specialization flag is bit 0. For example,
         * 0b01 is specialized with the profile untouched and 0b11 is specialized with the profile
         * entered.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_NextNode_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode arguments0_;

        /**
         * Compiled code may constant-fold this field, which is why every write happens only after
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * The three helper children are all null before specialization and are each set once by
         * executeAndSpecialize.
         */
        @Child private InteropLibrary interop_;
        @Child private CreateIterResultObjectNode createIterResult_;
        @Child private ImportValueNode importValue_;

        private NextNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // Keeps only the first argument node; a null or empty array leaves the child null, and
            // any further entries are ignored.
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // A new one-element array is returned each time, wrapping the single child.
            return new JavaScriptNode[] {arguments0_};
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            // Evaluated once before any state check, so a cold node hands the same value to the
            // slow path rather than running the child twice.
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // The fast path needs the flag and all three helpers non-null. If any field is still
            // unseen, control drops to the slow path instead of passing a null helper to next.
            if ((state_0 & 0b1) != 0 /* is-state_0 next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile) */) {
                InteropLibrary interopValue = this.interop_;
                if (interopValue != null) {
                    CreateIterResultObjectNode createIterResultValue = this.createIterResult_;
                    if (createIterResultValue != null) {
                        ImportValueNode importValueValue = this.importValue_;
                        if (importValueValue != null) {
                            // The frame is forwarded unchanged, together with the helpers read
                            // from their fields in this call.
                            return next(frameValue, arguments0Value_, interopValue, createIterResultValue, importValueValue, INLINED_ERROR_BRANCH_);
                        }
                    }
                }
            }
            // Leaves compiled code and invalidates it, so recompilation sees the new children and
            // state bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arguments0Value_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // Executes the builtin and discards the iterator result object.
            this.execute(frameValue);
        }

        private JSObject executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
            int state_0 = state_0_;
            // insert adopts the library into this node's tree; the dispatched library specializes
            // for at most 5 receiver types.
            InteropLibrary interopValue = this.insert(INTEROP_LIBRARY_.createDispatched(5));
            Objects.requireNonNull(interopValue, "Specialization 'next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Each fence makes the helper's construction writes visible before the field write
            // that publishes it, so another thread never reads a half-built child.
            VarHandle.storeStoreFence();
            this.interop_ = interopValue;
            // The result-object helper is bound to the context given at construction, read back
            // through getContext.
            CreateIterResultObjectNode createIterResultValue = this.insert(CreateIterResultObjectNode.create(this.getContext()));
            Objects.requireNonNull(createIterResultValue, "Specialization 'next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile)' cache 'createIterResult' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.createIterResult_ = createIterResultValue;
            // Created and published after the other two; the flag is set only once all three are
            // stored.
            ImportValueNode importValueValue = this.insert(ImportValueNode.create());
            Objects.requireNonNull(importValueValue, "Specialization 'next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile)' cache 'importValue' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.importValue_ = importValueValue;
            // ORing into the state read at entry keeps the profile's bit 1 as it was; for example
            // 0b10 becomes 0b11.
            state_0 = state_0 | 0b1 /* add-active-next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile) */;
            this.state_0_ = state_0;
            return next(frameValue, arguments0Value, interopValue, createIterResultValue, importValueValue, INLINED_ERROR_BRANCH_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // With bit 0 clear, the node has never specialized; otherwise it has exactly one
            // active specialization, so it reports MONOMORPHIC.
            if ((state_0 & 0b1) == 0 /* is-not-active-next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Introspection getIntrospectionData() {
            // Slot 1 carries the sole specialization's record of name, active flag and list of
            // cached values.
            Object[] statesArray_ = new Object[2];
            statesArray_[0] = 0;
            int state_0 = state_0_;
            Object[] values0_ = new Object[3];
            values0_[0] = "next";
            if ((state_0 & 0b1) != 0 /* is-active-next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile) */) {
                InteropLibrary interopValue = this.interop_;
                if (interopValue != null) {
                    CreateIterResultObjectNode createIterResultValue = this.createIterResult_;
                    if (createIterResultValue != null) {
                        ImportValueNode importValueValue = this.importValue_;
                        if (importValueValue != null) {
                            values0_[1] = (byte)1 /* is-active-next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile) */;
                            ArrayList<Object> cached0_ = new ArrayList<>();
                            // Lists the cached helpers in the same order as next receives them,
                            // profile last.
                            cached0_.add(Arrays.asList(this.interop_, this.createIterResult_, this.importValue_, INLINED_ERROR_BRANCH_));
                            values0_[2] = cached0_;
                        }
                    }
                }
            }
            // A cleared flag, or any helper still null, is reported as 0.
            if (values0_[1] == null) {
                values0_[1] = (byte)0 /* is-disabled-next(VirtualFrame, Object, InteropLibrary, CreateIterResultObjectNode, ImportValueNode, InlinedBranchProfile) */;
            }
            statesArray_[1] = values0_;
            return Introspection.Provider.create(statesArray_);
        }

        @NeverDefault
        public static ForeignIteratorPrototypeBuiltins.NextNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new NextNodeGen(context, builtin, arguments);
        }

    }
}
